/*
 * Lists a member's treatment plans. Each row shows a title, the goods in that plan and, when
 * present, the plan text. upData replaces the plans and redraws. onBindViewHolder gives type "1" a
 * fixed title and titles other plans by their formatted add time. It rebuilds the goods rows in
 * ll_goodsinfo and shows the change button only on the last row. Tapping that button passes the
 * row's plan to the listener set through setOnChangeClickListener.
 */
package com.dorvezo.dyw.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvezo.dyw.R;
import com.dorvezo.dyw.model.bean.VipToningListBean;
import com.dorvezo.dyw.utils.DateUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 会员档案调理方案列表
 */
public class VipArchiveToningAdapter extends RecyclerView.Adapter<VipArchiveToningAdapter.ViewHolder> {

    private final Context mContext;
    List<VipToningListBean.CureListBean> infos = new ArrayList<>();
    private OnChangeClickListener onChangeClickListener;

    public VipArchiveToningAdapter(Context context) {
        this.mContext = context;
    }

    //刷新数据源的方法
    public void upData(List<VipToningListBean.CureListBean> datas) {
        infos.clear();
        // A null list leaves the adapter empty instead of throwing.
        if (datas != null) {
            infos.addAll(datas);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the list, so the item root's own layout width and height apply.
        View itemInflate = LayoutInflater.from(mContext).inflate(R.layout.item_vip_archivetoning, parent, false);
        return new ViewHolder(itemInflate);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewholder, int position) {
        VipToningListBean.CureListBean toningBean = infos.get(position);
        // The type is compared as text, so only the exact string "1" gets the fixed title, and a
        // null type throws.
        if (toningBean.getType().equals("1")) {
            viewholder.tv_tv_planName.setText("首次调理方案");
        } else {
            // addtime is parsed as a long and formatted by DateUtil into the title's prefix. Empty
            // or non-numeric text throws NumberFormatException.
            viewholder.tv_tv_planName.setText(DateUtil.getStringDateOnlyFromMillisHanzi(Long.parseLong(toningBean.getAddtime())) + "调理方案");
        }
        // A recycled row still holds the goods views of its previous plan, so they are removed
        // before this plan's goods are added.
        viewholder.ll_goodsinfo.removeAllViews();
        // Only the last plan, at index size - 1, shows the change button; with 3 plans that is
        // position 2. Other rows set it to GONE, so a recycled row does not keep a visible button.
        if (position == infos.size() - 1) {
            viewholder.tv_change.setVisibility(View.VISIBLE);
        } else {
            viewholder.tv_change.setVisibility(View.GONE);
        }
        //添加商品
        List<VipToningListBean.CureListBean.GoodsInfoBean> goods_info = toningBean.getGoods_info();
        for (int i = 0; i < goods_info.size(); i++) {
            // Inflated with no parent, so each goods row's root layout params are dropped and
            // ll_goodsinfo gives it default ones.
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_customer_fristtreat, null);
            TextView name = view.findViewById(R.id.tv_name);
            TextView num = view.findViewById(R.id.tv_num);
            name.setText(goods_info.get(i).getGoods_name());
            num.setText(goods_info.get(i).getNum());
            viewholder.ll_goodsinfo.addView(view);
        }

        // Null or empty plan text hides the view entirely, so no blank line is left.
        if (TextUtils.isEmpty(toningBean.getCure_plan())) {
            viewholder.tv_methons_content.setVisibility(View.GONE);
        } else {
            viewholder.tv_methons_content.setVisibility(View.VISIBLE);
            viewholder.tv_methons_content.setText(toningBean.getCure_plan());
        }
    }

    @Override
    public int getItemCount() {
        return infos.size();
    }

    public void setOnChangeClickListener(OnChangeClickListener onClickListener) {
        onChangeClickListener = onClickListener;
    }

    public interface OnChangeClickListener {
        void onClickChange(VipToningListBean.CureListBean cureListBean);
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView tv_tv_planName;
        TextView tv_change;
        LinearLayout ll_goodsinfo;
        TextView tv_methons_content;

        public ViewHolder(View itemView) {
            super(itemView);
            //一般在ViewHolder的构造器中写view的id属性
            tv_tv_planName = itemView.findViewById(R.id.tv_tv_planName);
            tv_change = itemView.findViewById(R.id.tv_change);
            ll_goodsinfo = itemView.findViewById(R.id.ll_goodsinfo);
            tv_methons_content = itemView.findViewById(R.id.tv_methons_content);
            // Only tv_change is routed to this holder's onClick, so the switch below handles one
            // id.
            tv_change.setOnClickListener(this);

        }

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.tv_change:
                    if (onChangeClickListener != null) {
                        // The plan is looked up by the holder's adapter position at the moment of
                        // the tap.
                        onChangeClickListener.onClickChange(infos.get(getAdapterPosition()));
                    }
                    break;
            }
        }

    }

}

/*
 * Edits a treatment plan as a list of product rows followed by one trailing free-text row for the
 * treatment methods. Row data lives in the plans list, which starts empty, grows through AddPlans
 * and shrinks when a row's delete icon is tapped. The methods text is mirrored into lastMethons by
 * a text watcher. Picking a product and checking stock are handed to two listener interfaces
 * together with the row position. upDataItemName and checkResuault write results back into the row
 * at a given position and refresh only that row.
 */
package com.dorvezo.dyw.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvezo.dyw.R;
import com.dorvezo.dyw.model.bean.AddTreatPlanBean;
import com.dorvezo.dyw.utils.ToastUtils;
import com.google.common.base.Strings;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

public class AddFristTraetPlanAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context mContext;
    /**
     * Product rows in display order. A product row's adapter position equals its index here,
     * because the methods row always comes last.
     */
    List<AddTreatPlanBean> plans = new ArrayList<>();
    private SelectProductListener selectProductName;
    private CheckKuCunListener checkKuCunListener;
    /**
     * Latest treatment-methods text, set by AddPlans or by typing in the methods field; null until
     * either one sets it.
     */
    private String lastMethons;

    public AddFristTraetPlanAdapter(Context context) {
        mContext = context;
    }

    /**
     * Appends to the existing rows rather than replacing them. A non-empty methods text replaces
     * the current one and appears in the trailing row on its next bind.
     */
    public void AddPlans(List<AddTreatPlanBean> plan, String methons) {
        if (!TextUtils.isEmpty(methons)) this.lastMethons = methons;
        plans.addAll(plan);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // View type 1 is a product row and 0 is the methods row, matching getItemViewType.
        if (viewType == 1) {
            View itemInflate = View.inflate(mContext, R.layout.item_addtreatplan, null);
            holder = new ViewHolder(itemInflate);
        } else if (viewType == 0) {
            View itemMethods = View.inflate(mContext, R.layout.item_addtreatmethods, null);
            // There is only ever one methods row; its field's text is kept in lastMethons, which
            // getEditMethons reads, so it holds even when the row was never created.
            methodsViewHolder = new MethodsViewHoder(itemMethods);
            holder = methodsViewHolder;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The last position is the methods row. E.g. with two plans getItemCount is 3, so
        // positions 0 and 1 bind product rows from plans and position 2 binds the methods field.
        if (position == getItemCount() - 1 && !(holder instanceof ViewHolder)) {
            if (holder instanceof MethodsViewHoder) {
                // Only a non-empty methods text is written, so an empty value leaves whatever is
                // already in the field. lastMethons follows what the user types.
                if (!TextUtils.isEmpty(lastMethons))
                    ((MethodsViewHoder) holder).editText.setText(lastMethons);
            }
        } else {
            AddTreatPlanBean addTreatPlanBean = plans.get(position);
            ((ViewHolder) holder).tvName.setText(addTreatPlanBean.getGoods_name());
            ((ViewHolder) holder).tv_num.setText(addTreatPlanBean.getNum() + "");
            // With a single plan the delete icon is hidden so that at least one product row
            // remains; the delete click handler checks the same size.
            if (plans.size() == 1) {
                ((ViewHolder) holder).iv_delete.setVisibility(View.GONE);
            } else {
                ((ViewHolder) holder).iv_delete.setVisibility(View.VISIBLE);
            }

        }
    }

    @Override
    public int getItemViewType(int position) {
        // getItemCount() - 1 equals plans.size(), so the methods row always follows every product
        // row.
        return position == getItemCount() - 1 ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        // One more than plans, for the methods row, so even an empty plan list shows one row: the
        // methods field at position 0.
        return plans.size() + 1;
    }

    public List<AddTreatPlanBean> getTreatPlans() {
        // Returns the live list, so changes made through it skip the adapter's notifications.
        return plans;
    }

    public String getEditMethons() {
        // Guava's nullToEmpty turns a never-set value into an empty string, so callers never
        // receive null.
        return Strings.nullToEmpty(lastMethons);
    }

    /**
     * Applies a picked product to the row at position. It copies goods_name, goods_id, money, dw,
     * goods_img and kucun into the existing bean and leaves num untouched. If any row, including
     * the target row itself, already has the same goods id, a toast is shown and nothing changes.
     * E.g. re-picking the product a row already holds is rejected.
     */
    public void upDataItemName(AddTreatPlanBean product, int position) {
        for (int i = 0; i < plans.size(); i++) {
            AddTreatPlanBean addTreatPlanBean = plans.get(i);
            Logger.e(product.getGoods_id()+"--"+addTreatPlanBean.getGoods_id());
            if (product.getGoods_id()==addTreatPlanBean.getGoods_id()){
                ToastUtils.showToast(mContext,"不可以重复添加商品");
                return;
            }
        }
        AddTreatPlanBean addTreatPlanBean = plans.get(position);
        addTreatPlanBean.setGoods_name(product.getGoods_name());
        addTreatPlanBean.setGoods_id(product.getGoods_id());
        addTreatPlanBean.setMoney(product.getMoney());
        addTreatPlanBean.setDw(product.getDw());
        addTreatPlanBean.setGoods_img(product.getGoods_img());
        addTreatPlanBean.setKucun(product.getKucun());

        plans.set(position, addTreatPlanBean);
        notifyItemChanged(position);
        Logger.e(plans.toString());
    }

    /**
     * Replaces the row's bean outright and redraws only that row; position must still point at a
     * product row, not the methods row.
     */
    public void checkResuault(AddTreatPlanBean checkTreatPlan, int position) {
        plans.set(position, checkTreatPlan);
        notifyItemChanged(position);
        Logger.e("--" + plans.toString());
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView iv_reduce;
        public TextView tvName;
        public ImageView iv_add;
        public TextView tv_num;
        public ImageView ivarrow;
        public ImageView iv_delete;

        public ViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_planName);
            ivarrow = itemView.findViewById(R.id.iv_arrow);
            iv_reduce = itemView.findViewById(R.id.iv_reduce);
            iv_add = itemView.findViewById(R.id.iv_add);
            iv_delete = itemView.findViewById(R.id.iv_delete);
            tv_num = itemView.findViewById(R.id.tv_num);

            tv_num.setOnClickListener(this);
            tvName.setOnClickListener(this);
            ivarrow.setOnClickListener(this);
            iv_reduce.setOnClickListener(this);
            iv_add.setOnClickListener(this);
            iv_delete.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Tapping the count falls through to the add and reduce cases, so all three start the
            // same stock check; this handler never changes num itself.
            switch (view.getId()) {
                case R.id.tv_num:

                case R.id.iv_add:
                case R.id.iv_reduce:
                    showSelectAmount();
                    break;
                case R.id.tv_planName:
                case R.id.iv_arrow:
                    // With no listener set, tapping the name or arrow does nothing.
                    if (selectProductName != null) {//调用接口
                        selectProductName.showSelectProductDialog(tvName, getAdapterPosition());
                    }
                    break;


                case R.id.iv_delete:
                    // Keeps the last remaining row. Otherwise the row at its current adapter
                    // position is removed and everything is rebound, so the delete icons show or
                    // hide according to the new size.
                    if (plans.size() == 1) {
                        return;
                    }
                    plans.remove(getAdapterPosition());
                    notifyDataSetChanged();
                    Logger.e("--" + plans.toString());
                    break;
            }
        }


        /**
         * 检查库存
         */
        private void showSelectAmount() {
            // A row counts as unselected if its goods name is null or empty or its goods id is 0.
            // Only a selected row is sent, with its position, to the stock-check listener.
            AddTreatPlanBean addTreatPlanBean = plans.get(getAdapterPosition());
            if (Strings.isNullOrEmpty(addTreatPlanBean.getGoods_name()) || addTreatPlanBean.getGoods_id() == 0) {
                ToastUtils.showToast(mContext, "请先选择商品名称");
            } else {
                if (checkKuCunListener != null)
                    checkKuCunListener.checkListener(addTreatPlanBean, getAdapterPosition());
            }
        }

    }

    private MethodsViewHoder methodsViewHolder;

    class MethodsViewHoder extends RecyclerView.ViewHolder {

        public EditText editText;

        public MethodsViewHoder(View itemView) {
            super(itemView);
            editText = itemView.findViewById(R.id.tread_methons);
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Every edit is copied into lastMethons, so getEditMethons reflects what was
                    // typed even after the row leaves the screen. The setText in onBindViewHolder
                    // also passes through here with the same value.
                    lastMethons = s.toString();
                }
            });
        }

    }

    /**
     * 添加商品名称监听
     */
    public void setSelectProductNameListener(SelectProductListener listener) {
        this.selectProductName = listener;
    }

    /**
     * 显示选择产品对话框的接口
     */
    public interface SelectProductListener {
        void showSelectProductDialog(TextView tvname, int position);
    }

    /**
     * 设置检查库存监听
     */
    public void setCheckKuCunListener(CheckKuCunListener checkKuCunListener) {
        this.checkKuCunListener = checkKuCunListener;
    }

    /**
     * 检查库存的接口
     */
    public interface CheckKuCunListener {
        void checkListener(AddTreatPlanBean treatplan, int position);
    }
}

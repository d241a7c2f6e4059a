/*
 * Shows the goods picked across several SellListResult groups, one row per good with a count above
 * zero, with the unit price and the line total. setData flattens the groups into list. Each bind
 * recomputes the grand total and passes it to OnEditChangeListener, so that listener has to be set
 * before the first bind. Plus and minus do not change the beans: they compute a new count and
 * report it through OnNumberChangeListener. Delete sets the good's count to 0 in every group and
 * drops its rows. Tapping the count hands the good to CheckKuCunListener.
 */
package com.dorvezo.dyw.ui.activity.purchase;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dorvezo.dyw.R;
import com.dorvezo.dyw.model.bean.SellListResult;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class SellGoodsDetailAdapter extends RecyclerView.Adapter {
    private Context mContext;
    /**
     * The original groups from setData; delete writes zero counts back into them, so setData must
     * run before any delete.
     */
    private ArrayList<SellListResult> allTagsList;
    /**
     * Flattened rows; only goods with num above 0 are added.
     */
    private ArrayList<SellListResult.GoodsBean> list = new ArrayList<>();
    private OnEditChangeListener listener;
    private OnNumberChangeListener numberChangelistener;
    /**
     * Always two decimals and at least one integer digit. For example, 0.5 becomes "0.50" and 37.5
     * becomes "37.50".
     */
    private DecimalFormat df = new DecimalFormat("######0.00");
    /**
     * Count of the most recently bound row; onTextChanged only reports a value that differs from
     * it.
     */
    private int beforNum;
    private int num;
    private CheckKuCunListener checkKuCunListener;

    public SellGoodsDetailAdapter(Context context) {
        mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_goods_detail, viewGroup, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder mholder, int position) {
        ViewHolder holder = (ViewHolder) mholder;
        SellListResult.GoodsBean goodsBean = list.get(position);
        // The price strings are parsed with Double.parseDouble, so a money value that is not
        // numeric throws NumberFormatException here. A money of "12.5" with num 3 shows a line
        // total of ￥37.50.
        beforNum = Integer.parseInt(goodsBean.num + "");
        holder.et_number.setText(goodsBean.num + "");
        Glide.with(mContext).load(goodsBean.goods_img).into(holder.iv_goods_logo);
        holder.tv_goods_name.setText(goodsBean.goods_name);
        holder.tv_goods_price.setText("￥" + df.format(Double.parseDouble(goodsBean.money)) + "/" + goodsBean.dw);
        holder.tv_total_amount.setText("￥" + df.format(Double.parseDouble(goodsBean.money) * goodsBean.num));
        holder.et_number.setTag(position);

        // The grand total is recomputed over every row each time a row is bound.
        changeMoeny();
    }

    /**
     * Sums num times the parsed money for all rows, formats it with df, and passes it to the edit
     * listener. For rows of 3 × "12.5" and 2 × "4", it sends "45.50".
     */
    public void changeMoeny() {
        double money = 0.00;
        for (int i = 0; i < list.size(); i++) {
            SellListResult.GoodsBean goodsBean = list.get(i);
            money += goodsBean.num * Double.parseDouble(goodsBean.money);
        }
        listener.changeText(df.format(money));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Appends without clearing list, so each call adds its goods after any rows already present.
     */
    public void setData(ArrayList<SellListResult> allTagsList) {
        this.allTagsList = allTagsList;
        for (int i = 0; i < allTagsList.size(); i++) {
            List<SellListResult.GoodsBean> goods = allTagsList.get(i).goods;
            for (int j = 0; j < goods.size(); j++) {
                SellListResult.GoodsBean goodsBean = goods.get(j);
                if (goodsBean.num > 0) {
                    list.add(goodsBean);
                }
            }
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, TextWatcher {
        private final ImageView iv_goods_logo;
        private final TextView tv_goods_name;
        private final TextView tv_goods_price;
        private final TextView tv_total_amount;
        private final ImageView iv_delete;
        private final TextView et_number;
        private final ImageView iv_plus;
        private final ImageView iv_minus;
        private int position;

        public ViewHolder(View itemView) {
            super(itemView);
            iv_goods_logo = itemView.findViewById(R.id.iv_goods_logo);
            tv_goods_name = itemView.findViewById(R.id.tv_goods_name);
            tv_goods_price = itemView.findViewById(R.id.tv_goods_price);
            tv_total_amount = itemView.findViewById(R.id.tv_total_amount);
            iv_delete = itemView.findViewById(R.id.iv_delete);
            iv_minus = itemView.findViewById(R.id.iv_minus);
            et_number = itemView.findViewById(R.id.et_number);
            iv_plus = itemView.findViewById(R.id.iv_plus);
            iv_delete.setOnClickListener(this);
            iv_minus.setOnClickListener(this);
            iv_plus.setOnClickListener(this);
            et_number.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_plus:
                    position = getAdapterPosition();
                    if (position != RecyclerView.NO_POSITION) {
                        // An empty count box counts as 0, so plus reports 1. The bean's num stays
                        // unchanged until the listener acts on it.
                        String trim = et_number.getText().toString().trim();
                        int num;
                        if (TextUtils.isEmpty(trim)) {
                            num = 0;
                        } else {
                            num = Integer.parseInt(trim);
                        }
                        num++;
                        SellListResult.GoodsBean goodsBean = list.get(position);
                        numberChangelistener.getEdit(goodsBean.goods_id, num);
                    }
                    break;

                case R.id.iv_minus:
                    position = getAdapterPosition();
                    if (position != RecyclerView.NO_POSITION) {
                        String trim = et_number.getText().toString().trim();
                        int num;
                        if (TextUtils.isEmpty(trim)) {
                            num = 0;
                        } else {
                            num = Integer.parseInt(trim);
                        }
                        // A count of 1 stays at 1, so minus never reports a count below 1 from
                        // that state. Otherwise the count drops by one.
                        if (num == 1) {
                            num = 1;
                        } else {
                            num--;
                        }
                        SellListResult.GoodsBean goodsBean = list.get(position);
                        numberChangelistener.getEdit(goodsBean.goods_id, num);
                    }
                    break;

                case R.id.iv_delete:
                    position = getAdapterPosition();
                    if (position != RecyclerView.NO_POSITION) {
                        // 至少保留一件商品，不刷新列表
                        if (list.size() <= 1) {
                            break;
                        }
                        SellListResult.GoodsBean goodsBean = list.get(position);
                        // Every entry with the same goods_id in every group gets num 0, so a later
                        // setData over these groups leaves the good out.
                        for (int i = 0; i < allTagsList.size(); i++) {
                            SellListResult sellListResult = allTagsList.get(i);
                            List<SellListResult.GoodsBean> goods = sellListResult.goods;
                            for (int j = 0; j < goods.size(); j++) {
                                SellListResult.GoodsBean goodsBean1 = goods.get(j);
                                if (goodsBean.goods_id == goodsBean1.goods_id) {
                                    goodsBean1.num = 0;
                                    goods.set(j, goodsBean1);
                                }
                            }
                            sellListResult.goods = goods;
                            allTagsList.set(i, sellListResult);
                        }

                        // Every shown row of this good goes, as all its entries now have num 0.
                        for (int k = list.size() - 1; k >= 0; k--) {
                            if (list.get(k).goods_id == goodsBean.goods_id) {
                                list.remove(k);
                            }
                        }
                    }
                    notifyDataSetChanged();
                    break;

                case R.id.et_number:
                    position = getAdapterPosition();
                    if (position != RecyclerView.NO_POSITION) {

                        SellListResult.GoodsBean goodsBean = list.get(position);
                        // Passes the bean's stored num together with the row position, not the
                        // text shown in the box.
                        checkKuCunListener.checkListener(goodsBean.goods_id, goodsBean.num,position);

                    }
                    break;
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            position = getAdapterPosition();
            if (position != RecyclerView.NO_POSITION) {
                SellListResult.GoodsBean goodsBean = list.get(position);
                String trim = s.toString().trim();
                // An empty box sets num to 0 and reports nothing; any other value is parsed as an
                // int and is reported only when it differs from beforNum.
                num = -1;
                if (TextUtils.isEmpty(trim)) {
                    num = 0;

                } else {
                    num = Integer.parseInt(s.toString().trim());
                    if (beforNum != num) {
                        numberChangelistener.getEdit(goodsBean.goods_id, num);
                    }
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    public interface OnEditChangeListener {
        void changeText(String money);
    }

    public void setOnEditChangeListener(OnEditChangeListener listener) {
        this.listener = listener;
    }

    public interface OnNumberChangeListener {

        void getEdit(int goodsId, int number);

    }

    public void setOnNumberChangeListener(OnNumberChangeListener listener) {
        this.numberChangelistener = listener;
    }

    public interface CheckKuCunListener {
        /**
         * Receives the goods id, the stored count and the adapter position of the tapped row.
         */
        void checkListener(int goodeId, int nub,int position);
    }

    public void setCheckKuCunListener(CheckKuCunListener checkKuCunListener) {
        this.checkKuCunListener = checkKuCunListener;
    }
}

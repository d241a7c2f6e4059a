/*
 * Lists every good with a positive quantity from the groups it is given, one row per good, and
 * lets the user change a quantity by typing or with the minus and plus buttons, or delete a good.
 * Rows hold the same GoodsBean objects as the groups, so each change to num is also seen in the
 * caller's list. After every change the adapter re-sums the shown rows and sends the formatted
 * total to the OnEditChangeListener. setData fills the rows and keeps the groups that delete
 * updates.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dorvezo.dyw.R;
import com.dorvezo.dyw.model.bean.StockListResult;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 进货--购物车
 */

public class StockGoodsDetailAdapter extends RecyclerView.Adapter {

    private final Context mContext;
    /**
     * Flat list of the shown goods in group order; row positions index into it.
     */
    private ArrayList<StockListResult.GoodsBean> list = new ArrayList<>();
    private DecimalFormat df = new DecimalFormat("######0.00");
    /**
     * The groups from setData; delete sets num to 0 in them as well.
     */
    private ArrayList<StockListResult> allTagsList;
    private OnEditChangeListener listener;

    public StockGoodsDetailAdapter(Context context) {
        mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_stock_goods_detail, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final ViewHolder mHolder = (ViewHolder) holder;

        StockListResult.GoodsBean data = list.get(position);
        // This text is set before the watcher below is added, so this setText does not fire the
        // new watcher.
        mHolder.et_number.setText("" + data.num);
        Glide.with(mContext).load(data.goods_img).into(mHolder.iv_goods_logo);
        mHolder.tv_goods_name.setText(data.goods_name);
        // Shows the unit price with two decimals followed by the unit, which is "组" when
        // purchase_dw is null, e.g. "￥3.50/组".
        mHolder.tv_goods_price.setText("￥" + df.format(Double.parseDouble(data.purchase_price)) + "/" + (TextUtils.equals(data.purchase_dw, null) ? "组" : data.purchase_dw));
        mHolder.tv_total_amount.setText("￥" + df.format(Double.parseDouble(data.purchase_price) * data.num));

        mHolder.et_number.setTag(position);
        // The watcher below captures this position. Keeping the holder out of recycling stops it
        // from serving another row while that watcher is still attached.
        mHolder.setIsRecyclable(false);
        mHolder.et_number.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (position != RecyclerView.NO_POSITION) {
                    StockListResult.GoodsBean data = list.get(position);
                    String trim = s.toString().trim();
                    // An empty or zero entry counts as 1, but the field itself is not rewritten,
                    // so a cleared field still prices the row at one unit.
                    if (TextUtils.isEmpty(trim)) {
                        data.num = 1;
                    } else {
                        if (Integer.parseInt(s.toString().trim()) == 0) {
                            data.num = 1;
                        } else {
                            data.num = Integer.parseInt(s.toString().trim());
                        }
                    }
                    list.set(position, data);
                    // Updates this row's total and the grand total in place, without notifying the
                    // adapter, so the field being typed in is left as it is.
                    mHolder.tv_total_amount.setText("￥" + df.format(Double.parseDouble(data.purchase_price) * data.num));
                    changeMoeny();
                }
            }
        });
    }

    /**
     * Sums num times purchase_price over the shown rows and passes the two-decimal text to the
     * listener, e.g. rows of 2 × 3.5 and 1 × 10 send "17.00".
     */
    private void changeMoeny() {
        double money = 0;
        for (int i = 0; i < list.size(); i++) {
            StockListResult.GoodsBean data = list.get(i);
            money += data.num * Double.parseDouble(data.purchase_price);
        }
        listener.changeText(df.format(money));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Appends each good with num above 0 from every group to list, in group order, and keeps the
     * groups for delete.
     */
    public void setData(ArrayList<StockListResult> allTagsList) {
        this.allTagsList = allTagsList;
        for (int i = 0; i < allTagsList.size(); i++) {
            StockListResult result = allTagsList.get(i);
            List<StockListResult.GoodsBean> goods = result.goods;
            for (int j = 0; j < goods.size(); j++) {
                StockListResult.GoodsBean goodsBean = goods.get(j);
                if (goodsBean.num > 0){
                    list.add(goodsBean);
                }
            }
        }
    }

    public class ViewHolder extends 	RecyclerView.ViewHolder implements View.OnClickListener {
        private final ImageView iv_goods_logo;
        private final TextView  tv_goods_name;
        private final TextView  tv_goods_price;
        private final TextView  tv_total_amount;
        private final ImageView iv_delete;
        private final ImageView iv_minus;
        private final EditText  et_number;
        private final ImageView iv_plus;
        /**
         * Holds the adapter position of the last click; each click reads it again.
         */
        private       int       position;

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
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_delete:
                    // The position is read at click time because earlier deletes can shift rows
                    // after binding.
                    position = getAdapterPosition();
                    if (position != RecyclerView.NO_POSITION) {
                        if (list.size()>1){
                            // Matching is by goods_id, so every entry of this good in any group
                            // gets num 0. That keeps it out of the order that submit builds.
                            StockListResult.GoodsBean goodsBean = list.get(position);
                            for (int i = 0; i < allTagsList.size(); i++) {
                                StockListResult stockListResult = allTagsList.get(i);
                                List<StockListResult.GoodsBean> goods = stockListResult.goods;
                                for (int j = 0; j < goods.size(); j++) {
                                    StockListResult.GoodsBean goodsBean1 = goods.get(j);
                                    if (goodsBean.goods_id == goodsBean1.goods_id) {
                                        goodsBean1.num = 0;
                                        goods.set(j, goodsBean1);
                                    }
                                }
                                stockListResult.goods = goods;
                                allTagsList.set(i, stockListResult);
                            }
                            // Every shown row of this good goes, as all its entries now have num 0.
                            for (int k = list.size() - 1; k >= 0; k--) {
                                if (list.get(k).goods_id == goodsBean.goods_id) {
                                    list.remove(k);
                                }
                            }
                        } else {
                            // the last remaining item cannot be deleted
                            break;
                        }
                    }
                    // Rebinds all rows after the removal and recomputes the total without the
                    // deleted good.
                    notifyDataSetChanged();
                    changeMoeny();
                    break;
                case R.id.iv_minus:
                    position = getAdapterPosition();
                    if (position != RecyclerView.NO_POSITION) {
                        StockListResult.GoodsBean goodsBean = list.get(position);

                        // The count is read from the field rather than from num, so a value just
                        // typed is used; an empty field counts as 0.
                        String trim = et_number.getText().toString().trim();
                        int number = 0;
                        if (TextUtils.isEmpty(trim)) {
                            number=0;
                        } else {
                            number = Integer.parseInt(trim);
                        }
                        // Never goes below 1: "3" becomes 2, while "1", "0" or an empty field give
                        // 1.
                        goodsBean.num = number <= 1 ? 1 : --number;
                        list.set(position, goodsBean);
                        notifyDataSetChanged();

                        changeMoeny();
                    }
                    break;
                case R.id.iv_plus:
                    position = getAdapterPosition();
                    if (position != RecyclerView.NO_POSITION) {
                        StockListResult.GoodsBean goodsBean = list.get(position);
                        String trim = et_number.getText().toString().trim();
                        int number = 0;
                        if (TextUtils.isEmpty(trim)) {
                            number=0;
                        } else {
                            number = Integer.parseInt(trim);
                        }
                        // An empty field becomes 1 and "3" becomes 4; notifyDataSetChanged then
                        // rebinds the rows so the field shows the new count.
                        goodsBean.num = ++number;
                        list.set(position, goodsBean);
                        notifyDataSetChanged();
                        changeMoeny();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Must be set before any quantity change, because changeMoeny calls the listener without a
     * null check.
     */
    public void setOnEditChangeListener(OnEditChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the new grand total as text with two decimals and no currency sign.
     */
    public interface OnEditChangeListener {
        public void changeText(String text);
    }
}

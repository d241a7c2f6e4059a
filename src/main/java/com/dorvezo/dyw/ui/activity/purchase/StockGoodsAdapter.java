/*
 * Shows one row per category plus a trailing load-more footer, and each category row holds a
 * two-column grid of its goods built by a fresh ItemAdapter. Item rows let the user type a
 * quantity or step it with the plus and minus buttons. Each change is written into the GoodsBean's
 * num inside the list passed to setData, so the caller sees the edits without any callback. The
 * footer row only shows the loading text; paging itself is driven by the caller.
 */
package com.dorvezo.dyw.ui.activity.purchase;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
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
import com.dorvezo.dyw.ui.viewholder.LoadMoreViewHolder;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 *  我要进货Adapter
 */

public class StockGoodsAdapter extends RecyclerView.Adapter {
    /**
     * Holds the caller's list by reference once setData runs. It starts empty, so the footer alone
     * can be shown.
     */
    private ArrayList<StockListResult> stockList = new ArrayList<>();
    /**
     * The category of the row bound most recently.
     */
    private StockListResult stockListResult;
    private Context mContext;
    private ItemAdapter adapter;
    private View inflate;

    public StockGoodsAdapter(Context context) {
        this.mContext = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // viewType 0 is a category row and anything else is the footer; see getItemViewType.
        if (viewType == 0) {
            inflate = LayoutInflater.from(mContext).
                    inflate(R.layout.item_stock_goods, parent, false);
            holder = new ViewHolder(inflate);
        } else {
            inflate = LayoutInflater.from(mContext).
                    inflate(R.layout.item_load_more, parent, false);
            holder = new LoadMoreViewHolder(inflate);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        if (viewType == 0) {
            stockListResult = this.stockList.get(position);
            ViewHolder mHolder = (ViewHolder) holder;
            mHolder.view_1.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
            mHolder.tv_title.setText(stockListResult.name);

            // Each bind gives the nested grid a new layout manager and a new ItemAdapter over this
            // row's category, so a recycled row never shows another category's goods.
            mHolder.recycler_view.setLayoutManager(new GridLayoutManager(mContext, 2));
            adapter = new ItemAdapter(mContext);
            adapter.setDataSet(stockListResult);
            mHolder.recycler_view.setAdapter(adapter);
        } else {
            LoadMoreViewHolder loadMoreHolder = (LoadMoreViewHolder) holder;
            // The footer always shows the loading text on bind. The activity's scroll listener
            // overwrites it with the end message once state marks the last page.
            loadMoreHolder.tv_load_more.setText("正在加载");
        }
    }

    @Override
    public int getItemCount() {
        // One extra position is kept for the footer. Example: 3 categories give 4 items, with
        // positions 0 to 2 for categories and 3 for the footer.
        return this.stockList.size() + 1;
    }


    @Override
    public int getItemViewType(int position) {
        // The footer sits right after the last category; when the list is empty, that is position
        // 0.
        if (position == this.stockList.size()) {
            return 1;
        } else {
            return 0;
        }
    }

    public void setData(ArrayList<StockListResult> data) {
        // Stores the reference rather than a copy, which lets quantity edits reach the activity's
        // list.
        this.stockList = data;
        notifyDataSetChanged();
    }

    public class ItemAdapter extends RecyclerView.Adapter {
        private StockListResult dataSet;
        private Context context;
        /**
         * Set from dataSet on each bind and read by the holders' listeners, so clicks and edits
         * change this category's GoodsBean objects.
         */
        private List<StockListResult.GoodsBean> goods;

        public ItemAdapter(Context mContext) {
            this.context = mContext;
        }

        @NonNull
        @Override
        public DescHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            View inflate = LayoutInflater.from(context).
                    inflate(R.layout.item_stock_list_title, parent, false);
            return new DescHolder(inflate);

        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            goods = dataSet.goods;
            final StockListResult.GoodsBean goodsBean = goods.get(position);
            DescHolder mDescHolder = (DescHolder) holder;
            Glide.with(mContext).load(goodsBean.goods_img).into(mDescHolder.iv_goods);
            mDescHolder.tv_goods_name.setText(goodsBean.goods_name);
            // purchase_price is a string, parsed as a double and shown with two decimals; for
            // example, "12.5" becomes "￥12.50元".
            mDescHolder.tv_goods_price.setText("￥" + df.format(Double.parseDouble(goodsBean.purchase_price)) + "元");
            // A null unit falls back to "组".
            mDescHolder.tv_unit.setText("/" + (TextUtils.equals(goodsBean.purchase_dw, null) ? "组" : goodsBean.purchase_dw));

            // In the two-column grid, even positions fall in the left column and show view_1, and
            // odd ones fall in the right column and show view_2. view_3 marks the last item.
            mDescHolder.view_1.setVisibility(position % 2 == 0 ? View.VISIBLE : View.GONE);
            mDescHolder.view_2.setVisibility(position % 2 == 1 ? View.VISIBLE : View.GONE);
            mDescHolder.view_3.setVisibility(position == goods.size() - 1 ? View.VISIBLE : View.GONE);
            // Zero shows as an empty field rather than "0". Setting the text also runs
            // afterTextChanged, which writes the same value back to num.
            if (goodsBean.num > 0) {
                mDescHolder.et_number.setText(goodsBean.num + "");
            } else {
                mDescHolder.et_number.setText("");
            }
            // Puts the cursor after the number, so typing appends to it.
            mDescHolder.et_number.setSelection(mDescHolder.et_number.getText().toString().trim().length());
        }

        @Override
        public int getItemCount() {
            // A category with null goods shows no items.
            return dataSet.goods == null ? 0 : dataSet.goods.size();
        }

        public void setDataSet(StockListResult dataSet) {
            this.dataSet = dataSet;
        }

        public class DescHolder extends RecyclerView.ViewHolder implements View.OnClickListener, TextWatcher {
            public TextView tv_goods_name;
            public TextView tv_goods_price;
            public EditText et_number;
            public TextView tv_goods_stock;
            public TextView tv_unit;
            public ImageView iv_goods;
            public ImageView iv_plus;
            public ImageView iv_minus;
            public View view_1, view_2, view_3;

            /**
             * The adapter position captured at the latest click or edit, used to index goods.
             */
            private int position;

            public DescHolder(View itemView) {
                super(itemView);
                iv_goods = itemView.findViewById(R.id.iv_goods);
                tv_goods_name = itemView.findViewById(R.id.tv_goods_name);
                tv_goods_price = itemView.findViewById(R.id.tv_goods_price);
                et_number = itemView.findViewById(R.id.et_number);
                iv_minus = itemView.findViewById(R.id.iv_minus);
                iv_plus = itemView.findViewById(R.id.iv_plus);
                view_1 = itemView.findViewById(R.id.view_1);
                view_2 = itemView.findViewById(R.id.view_2);
                view_3 = itemView.findViewById(R.id.view_3);
                tv_goods_stock = itemView.findViewById(R.id.tv_goods_stock);
                // The stock label is hidden on every row of this grid.
                tv_goods_stock.setVisibility(View.GONE);
                tv_unit = itemView.findViewById(R.id.tv_unit);

                et_number.addTextChangedListener(this);
                iv_plus.setOnClickListener(this);
                iv_minus.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.iv_plus:
                        // getAdapterPosition returns NO_POSITION while the row is being removed or
                        // rebound, and the click is then ignored.
                        this.position = getAdapterPosition();
                        if (this.position != RecyclerView.NO_POSITION) {
                            StockListResult.GoodsBean goodsBean = goods.get(this.position);
                            String trim = et_number.getText().toString().trim();
                            // An empty field counts as 0, so pressing plus on an empty field gives
                            // 1.
                            int count = TextUtils.isEmpty(trim) ? 0 : Integer.parseInt(trim);
                            count++;
                            goodsBean.num = count;
                            goods.set(this.position, goodsBean);
                            // Showing the new count triggers afterTextChanged, which parses it and
                            // stores the same num again.
                            et_number.setText(goodsBean.num + "");
                        }
                        break;
                    case R.id.iv_minus:
                        this.position = getAdapterPosition();
                        if (this.position != RecyclerView.NO_POSITION) {
                            StockListResult.GoodsBean goodsBean = goods.get(this.position);
                            String trim = et_number.getText().toString().trim();
                            int count = TextUtils.isEmpty(trim) ? 0 : Integer.parseInt(trim);
                            // The quantity stops at 0: an empty field or 0 stays 0.
                            if (count > 0) {
                                count--;
                            }
                            goodsBean.num = count;
                            goods.set(this.position, goodsBean);
                            et_number.setText(goodsBean.num + "");
                        }
                        break;
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Apart from the buttons, typing is the only way num changes. Clearing the field
                // stores 0, and typing "12" stores 12.
                this.position = getAdapterPosition();
                if (this.position != RecyclerView.NO_POSITION) {
                    StockListResult.GoodsBean goodsBean = goods.get(this.position);
                    String trim = s.toString().trim();

                    if (TextUtils.isEmpty(trim)) {
                        goodsBean.num = 0;
                    } else {
                        goodsBean.num = Integer.parseInt(s.toString().trim());
                    }
                    goods.set(this.position, goodsBean);
                }
            }
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private final RecyclerView recycler_view;
        private final TextView tv_title;
        private final View view_1;

        public ViewHolder(View itemView) {
            super(itemView);
            view_1 = itemView.findViewById(R.id.view_1);
            tv_title = itemView.findViewById(R.id.tv_title);
            recycler_view = itemView.findViewById(R.id.recycler_view);
        }
    }

    private DecimalFormat df = new DecimalFormat("######0.00");

}

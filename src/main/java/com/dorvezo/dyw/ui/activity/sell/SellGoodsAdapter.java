/*
 * Shows a list of categories, each with a two-column grid of goods where the user sets a quantity,
 * and a footer row after the last category. SellGoodsAdapter binds one row per SellListResult and
 * builds a fresh ItemAdapter for that category's goods on every bind. Each DescHolder writes the
 * typed or stepped quantity back into its GoodsBean's num, capped at the kucun stock. The
 * quantities therefore live in the beans shared with whoever called setData.
 */
package com.dorvezo.dyw.ui.activity.sell;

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
import com.dorvezo.dyw.model.bean.SellListResult;
import com.dorvezo.dyw.ui.viewholder.LoadMoreViewHolder;
import com.dorvezo.dyw.utils.ToastUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class SellGoodsAdapter extends RecyclerView.Adapter {
    private Context mContext;
    /**
     * Holds the categories in order; the footer sits at index sellList.size(), just past them.
     */
    private ArrayList<SellListResult> sellList = new ArrayList<>();
    private View inflate;
    private ItemAdapter adapter;
    private SellListResult sellListResult;
    private DecimalFormat df = new DecimalFormat("######0.00");

    public SellGoodsAdapter(Context context) {
        this.mContext = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // View type 0 inflates a category row and view type 1 inflates the footer, as chosen by
        // getItemViewType.
        RecyclerView.ViewHolder holder;
        if (viewType == 0) {
            inflate = LayoutInflater.from(mContext).inflate(R.layout.item_stock_goods, parent, false);
            holder = new ViewHolder(inflate);
        } else {
            inflate = LayoutInflater.from(mContext).inflate(R.layout.item_load_more, parent, false);
            holder = new LoadMoreViewHolder(inflate);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == 0) {
            // sellListResult and adapter are fields but are only reassigned and used within this
            // bind.
            sellListResult = sellList.get(position);
            ViewHolder mHolder = (ViewHolder) holder;
            // Only the first category shows view_1, so that spacer appears once at the top of the
            // list.
            mHolder.view_1.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
            mHolder.tv_title.setText(sellListResult.name);
            // A new grid manager and ItemAdapter are made on each bind, so a recycled row never
            // keeps the previous category's goods; quantities survive only in the beans.
            mHolder.recycler_view.setLayoutManager(new GridLayoutManager(mContext, 2));
            adapter = new ItemAdapter(mContext);
            adapter.setDataSet(sellListResult);
            mHolder.recycler_view.setAdapter(adapter);
        } else {
            LoadMoreViewHolder loadMoreHolder = (LoadMoreViewHolder) holder;
            // getItemCount includes the footer, so this compares sellList.size() to 19. With 19
            // categories the count is 20 and the all-loaded text shows; with 20 categories the
            // count is 21 and the loading text shows.
            if (getItemCount() <= 20) {
                loadMoreHolder.tv_load_more.setText("已经加载全部数据");
            } else {
                loadMoreHolder.tv_load_more.setText("正在加载");
            }
        }
    }


    @Override
    public int getItemCount() {
        // The extra one is the footer row, so an empty list still shows the footer.
        return sellList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the position just past the last category is the footer; every other position is a
        // category.
        return position == sellList.size() ? 1 : 0;
    }

    /**
     * Stores the given list itself, so it must not be null, because getItemCount reads its size.
     */
    public void setData(ArrayList<SellListResult> data) {
        this.sellList = data;
        notifyDataSetChanged();
    }


    //=======================分类名下面的商品适配器=========================
    public class ItemAdapter extends RecyclerView.Adapter {
        private Context context;
        private SellListResult dataSet;
        /**
         * Set from dataSet on each bind; the holders' click and text handlers read it, so they
         * rely on at least one bind having run.
         */
        private List<SellListResult.GoodsBean> goods;

        public ItemAdapter(Context mContext) {
            this.context = mContext;
        }

        @NonNull
        @Override
        public DescHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View inflate = LayoutInflater.from(context).inflate(R.layout.item_stock_list_title, parent, false);
            return new DescHolder(inflate);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // goods is refreshed here because DescHolder indexes it with getAdapterPosition.
            goods = dataSet.goods;
            SellListResult.GoodsBean goodsBean = goods.get(position);
            DescHolder mDescHolder = (DescHolder) holder;

            Glide.with(mContext).load(goodsBean.goods_img).into(mDescHolder.iv_goods);
            mDescHolder.tv_goods_name.setText(goodsBean.goods_name);
            mDescHolder.tv_goods_price.setText("￥" + goodsBean.money + "元");
            mDescHolder.tv_unit.setText("/" + goodsBean.dw);
            // Even positions are the left grid column and odd positions the right one, so each
            // item shows only the divider for its side; for example, position 3 shows view_2.
            mDescHolder.view_1.setVisibility(position % 2 == 0 ? View.VISIBLE : View.GONE);
            mDescHolder.view_2.setVisibility(position % 2 == 1 ? View.VISIBLE : View.GONE);
            // Only the last item shows view_3; with 5 goods that is position 4.
            mDescHolder.view_3.setVisibility(position == goods.size() - 1 ? View.VISIBLE : View.GONE);
            mDescHolder.tv_goods_stock.setText("库存" + goodsBean.kucun);
            // Zero or a negative num shows an empty field rather than a number. This setText also
            // fires afterTextChanged on this holder.
            mDescHolder.et_number.setText(goodsBean.num <= 0 ? "" : "" + goodsBean.num);
            // Puts the cursor after the text so further typing appends.
            mDescHolder.et_number.setSelection(mDescHolder.et_number.getText().toString().trim().length());
            if (goodsBean.kucun==0){     //如果库存为零的话，什么都不能操作
                mDescHolder.et_number.setFocusable(false);
                mDescHolder.et_number.setTextColor(0xffa7a7a7);
            } else {
                // A holder last bound to a goods without stock gets its field and colour back.
                mDescHolder.et_number.setFocusableInTouchMode(true);
                mDescHolder.et_number.setTextColor(0xff333333);
            }

        }

        @Override
        public int getItemCount() {
            // Reads dataSet directly, so setDataSet must be called before the adapter is attached.
            return dataSet.goods.size();
        }

        public void setDataSet(SellListResult dataSet) {
            this.dataSet = dataSet;
        }

        /**
         * One goods cell. Its plus and minus buttons and its text field all update the bound
         * GoodsBean's num.
         */
        public class DescHolder extends RecyclerView.ViewHolder implements View.OnClickListener, TextWatcher {
            public ImageView iv_goods;
            public TextView tv_goods_name;
            public TextView tv_goods_price;
            public EditText et_number;
            public ImageView iv_minus;
            public ImageView iv_plus;
            public View view_1;
            public View view_2;
            public View view_3;
            public TextView tv_goods_stock;
            public TextView tv_unit;
            /**
             * Reset from getAdapterPosition on each click or text change, not at bind time.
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
                tv_unit = itemView.findViewById(R.id.tv_unit);
                et_number.addTextChangedListener(this);
                iv_plus.setOnClickListener(this);
                iv_minus.setOnClickListener(this);
            }


            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.iv_plus:
                        // The adapter position is read at click time, and a holder with
                        // NO_POSITION is ignored.
                        position = getAdapterPosition();
                        if (position != RecyclerView.NO_POSITION) {
                            SellListResult.GoodsBean goodsBean = goods.get(position);
                            if (goodsBean.kucun>0) {
                                // The count starts from the field's current text, not from num.
                                // Empty text counts as 0, and text that is not an integer makes
                                // parseInt throw. For example, "3" becomes num 4.
                                String trim = et_number.getText().toString().trim();
                                int count = TextUtils.isEmpty(trim) ? 0 : Integer.parseInt(trim);
                                count++;
                                goodsBean.num = count;
                                goods.set(position, goodsBean);
                                // Rebinds every cell of this category, so the field shows the new
                                // num. That setText passes through afterTextChanged, which caps
                                // the value at kucun.
                                notifyDataSetChanged();
                            }
                        }
                        break;
                    case R.id.iv_minus:
                        position = getAdapterPosition();
                        if (position != RecyclerView.NO_POSITION) {
                            SellListResult.GoodsBean goodsBean = goods.get(position);
                            // Goods with no stock ignore both buttons, matching the unfocusable
                            // field set in the bind.
                            if (goodsBean.kucun>0) {
                                String trim = et_number.getText().toString().trim();
                                int count = TextUtils.isEmpty(trim) ? 0 : Integer.parseInt(trim);
                                // From an empty field this gives -1. The bind then shows that as
                                // an empty field.
                                count--;
                                goodsBean.num = count;
                                goods.set(position, goodsBean);
                                notifyDataSetChanged();
                            }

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
                // Runs for user typing and for the setText in onBindViewHolder. It is skipped
                // while the holder has no adapter position.
                position = getAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    SellListResult.GoodsBean goodsBean = goods.get(position);
                    String trim = s.toString().trim();
                    if (TextUtils.isEmpty(trim)) {
                        goodsBean.num = 0;
                    } else if (Integer.parseInt(s.toString().trim()) > goodsBean.kucun) {
                        ToastUtils.showToast(context, "商品数量不能大于库存数");
                        goodsBean.num = goodsBean.kucun;
                    } else {
                        goodsBean.num = Integer.parseInt(s.toString().trim());
                    }
                    // Puts the same bean back at its index; the bean was already changed in place.
                    goods.set(position, goodsBean);
                }
            }
        }

    }

    //分类名
    public class ViewHolder extends RecyclerView.ViewHolder {
        private final View view_1;
        private final TextView tv_title;
        /**
         * Holds the nested grid for this category; onBindViewHolder gives it a new layout manager
         * and adapter each time.
         */
        private final RecyclerView recycler_view;

        public ViewHolder(View itemView) {
            super(itemView);
            view_1 = itemView.findViewById(R.id.view_1);
            tv_title = itemView.findViewById(R.id.tv_title);
            recycler_view = itemView.findViewById(R.id.recycler_view);
        }
    }

}

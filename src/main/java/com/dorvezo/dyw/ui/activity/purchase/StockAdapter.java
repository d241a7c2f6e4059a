/*
 * Binds category sections to a sectioned RecyclerView: each StockListResult becomes one header
 * showing its name, and each of its goods becomes an item row with image, name, price, unit and
 * quantity. setData swaps in the new list reference and redraws the whole view, and no section has
 * a footer.
 */
package com.dorvezo.dyw.ui.activity.purchase;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.dorvezo.dyw.R;
import com.dorvezo.dyw.model.bean.StockListResult;
import com.dorvezo.dyw.ui.viewholder.LoadMoreViewHolder;

import java.util.ArrayList;

/**
 *  进货
 */

public class StockAdapter extends SectionedRecyclerViewAdapter<HeaderHolder,DescHolder,RecyclerView.ViewHolder> {
    private Context mContext;
    private ArrayList<StockListResult> stockList;
    private LayoutInflater mInflater;
    /**
     * 0 shows the stock label on every item row; any other value hides it.
     */
    private int itemType;
    private SparseBooleanArray mBooleanMap;

    public StockAdapter(Context context, int itemType) {
        super(context);
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mBooleanMap = new SparseBooleanArray();
        this.itemType = itemType;
    }

    public void setData(ArrayList<StockListResult> stockList) {
        this.stockList = stockList;
        notifyDataSetChanged();
    }

    @Override
    protected int getSectionCount() {
        // There are no sections until setData supplies a list that HotelUtils.isEmpty does not
        // report as empty.
        return HotelUtils.isEmpty(stockList) ? 0 : stockList.size();
    }

    @Override
    protected int getItemCountForSection(int section) {
        // A category with no goods yields an empty section, leaving only its header.
        int goods = 0;
        if (!HotelUtils.isEmpty(stockList.get(section).goods)) {
            goods = stockList.get(section).goods.size();
        }
        return goods;
    }

    @Override
    protected boolean hasFooterInSection(int section) {
        // No section ever gets a footer.
        return false;
    }

    @Override
    protected HeaderHolder onCreateSectionHeaderViewHolder(ViewGroup parent, int viewType) {
        return new HeaderHolder(mInflater.inflate(R.layout.item_stock_list, parent, false));
    }

    @Override
    protected RecyclerView.ViewHolder onCreateSectionFooterViewHolder(ViewGroup parent, int viewType) {
        return new LoadMoreViewHolder(mInflater.inflate(R.layout.item_load_more, parent, false));
    }

    @Override
    protected DescHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new DescHolder(mInflater.inflate(R.layout.item_stock_list_title, parent, false));
    }

    /**
     * Only the first section's header shows view_1; every header shows its category name.
     */
    @Override
    protected void onBindSectionHeaderViewHolder(HeaderHolder holder, int section) {
        //绑定头布局数据
        holder.view_1.setVisibility(section == 0 ? View.VISIBLE : View.GONE);
        holder.titleView.setText(stockList.get(section).name);
    }

    @Override
    protected void onBindSectionFooterViewHolder(RecyclerView.ViewHolder holder, int section) {

    }

    @Override
    protected void onBindItemViewHolder(final DescHolder holder, final int section, final int position) {
        //绑定详细数据
        final StockListResult.GoodsBean goodsBean = stockList.get(section).goods.get(position);
        // The quantity is always written, so a zero shows as "0" rather than an empty field.
        holder.et_number.setText(goodsBean.num + "");

        // Spacer views alternate by position parity. Position 3 is odd, so view_2 shows and view_1
        // hides; view_3 shows only on the section's last item.
        holder.view_1.setVisibility(position % 2 == 0 ? View.VISIBLE : View.GONE);
        holder.view_2.setVisibility(position % 2 == 1 ? View.VISIBLE : View.GONE);
        holder.view_3.setVisibility(position == stockList.get(section).goods.size() - 1 ? View.VISIBLE : View.GONE);

        // The visibility choice is fixed per adapter, since itemType is set once in the
        // constructor.
        boolean show = itemType == 0;
        holder.tv_goods_stock.setVisibility(show ? View.VISIBLE : View.GONE);
        Glide.with(mContext).load(goodsBean.goods_img).into(holder.iv_goods);
        holder.tv_goods_name.setText(goodsBean.goods_name);
        // The price is shown as stored, between the currency sign and the suffix; for example,
        // "8.5" becomes "￥8.5元".
        holder.tv_goods_price.setText("￥" + goodsBean.purchase_price + "元");
        holder.tv_unit.setText("/" + goodsBean.purchase_dw);
    }

}

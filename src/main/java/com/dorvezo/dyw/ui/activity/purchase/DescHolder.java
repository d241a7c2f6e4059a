/*
 * Holds the views of one product row so StockAdapter can set them on each bind without looking
 * them up again. The constructor resolves every id once, and a field is null if the inflated
 * layout lacks that id.
 */
package com.dorvezo.dyw.ui.activity.purchase;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvezo.dyw.R;

/**
 * StockAdapter 的商品行（item_stock_list_title）：图片、名称、价格、单位、库存、数量与分隔线。
 */
public class DescHolder extends RecyclerView.ViewHolder {
    public TextView et_number;
    public TextView tv_goods_name;
    public TextView tv_goods_price;
    public TextView tv_goods_stock;
    public TextView tv_unit;
    public ImageView iv_goods;
    /**
     * Plain Views with no narrower type, so only visibility and layout can be set through these
     * fields.
     */
    public View view_1;
    public View view_2;
    public View view_3;

    public DescHolder(View itemView) {
        super(itemView);
        // findViewById runs once per holder here, not on every bind, because RecyclerView reuses
        // the holder for other rows.
        et_number = itemView.findViewById(R.id.et_number);
        tv_goods_name = itemView.findViewById(R.id.tv_goods_name);
        tv_goods_price = itemView.findViewById(R.id.tv_goods_price);
        tv_goods_stock = itemView.findViewById(R.id.tv_goods_stock);
        tv_unit = itemView.findViewById(R.id.tv_unit);
        iv_goods = itemView.findViewById(R.id.iv_goods);
        view_1 = itemView.findViewById(R.id.view_1);
        view_2 = itemView.findViewById(R.id.view_2);
        view_3 = itemView.findViewById(R.id.view_3);
    }
}

/*
 * Keeps the two views of a group header row. They are looked up once when the holder is created
 * and reused when the row is bound to other groups.
 */
package com.dorvezo.dyw.ui.activity.purchase;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dorvezo.dyw.R;

/**
 * StockAdapter 的分组头（item_stock_list）：分类名 tv_title 与顶部间隔 view_1。
 */
public class HeaderHolder extends RecyclerView.ViewHolder {
    public TextView titleView;
    public View view_1;

    public HeaderHolder(View itemView) {
        super(itemView);
        titleView = itemView.findViewById(R.id.tv_title);
        view_1 = itemView.findViewById(R.id.view_1);
    }
}

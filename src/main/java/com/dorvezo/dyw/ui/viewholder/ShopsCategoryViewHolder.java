/*
 * Adds nothing to BaseViewHolder; it only passes the row view up.
 */
package com.dorvezo.dyw.ui.viewholder;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;

public class ShopsCategoryViewHolder extends BaseViewHolder {

    public ShopsCategoryViewHolder(View view) {
        super(view);
    }
}

// Small stand-in for BaseRecyclerViewAdapterHelper (com.chad.library, not served by any registry), written for this project from its call sites: only the members the app calls.
package com.chad.library.adapter.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/** RecyclerView holder of one item view. */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(View view) {
        super(view);
    }
}

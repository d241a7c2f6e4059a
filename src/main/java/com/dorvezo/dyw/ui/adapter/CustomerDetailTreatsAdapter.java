/*
 * Lists treatment-method strings, one per row, in the shared list adapter base.
 */
package com.dorvezo.dyw.ui.adapter;

import android.content.Context;
import android.widget.TextView;

import com.dorvezo.dyw.R;
import com.dorvezo.dyw.base.ListBaseAdapter;
import com.dorvezo.dyw.base.SuperViewHolder;

public class CustomerDetailTreatsAdapter extends ListBaseAdapter<String> {
    public CustomerDetailTreatsAdapter(Context context) {
        super(context);
    }


    @Override
    public int getLayoutId() {
        return R.layout.item_customerinfo_methons;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        // Reads from mDataList, which ListBaseAdapter holds, and puts the text unchanged into the
        // row's content view.
        String methods = mDataList.get(position);
        TextView content = holder.getView(R.id.tv_methons_content);
        content.setText(methods);


    }

}

/*
 * Row holder that finds the tv_load_more text view once, at construction, and keeps it in a final
 * field for the adapter to fill.
 */
package com.dorvezo.dyw.ui.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.dorvezo.dyw.R;

public class LoadMoreViewHolder extends RecyclerView.ViewHolder{
    public final TextView tv_load_more;
    public LoadMoreViewHolder(View itemView) {
        super(itemView);
        tv_load_more = itemView.findViewById(R.id.tv_load_more);
    }

    /**
     * dp 转换为 px
     */
    public float dpToPx(Context contex, float dpVal) {
        // The DIP unit multiplies by the screen density, so 8 dp on a density-2.0 screen gives 16
        // px.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpVal, contex.getResources().getDisplayMetrics());
    }
}

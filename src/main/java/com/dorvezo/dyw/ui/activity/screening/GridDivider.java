/*
 * Spaces grid cells evenly by giving each cell left, right and top offsets worked out from its
 * position and the span count. Any layout manager other than a grid is treated as one column.
 */
package com.dorvezo.dyw.ui.activity.screening;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 网格间距：列与列、行与行之间留出相同的空白（像素），外边缘不留。
 */
public class GridDivider extends RecyclerView.ItemDecoration {
    private final int mSpace;

    public GridDivider(int space) {
        mSpace = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        int spanCount = manager instanceof GridLayoutManager ? ((GridLayoutManager) manager).getSpanCount() : 1;
        // With a space of 30 and 3 spans, the columns get left/right offsets of 0/20, 10/10 and
        // 20/0, so each loses 20 pixels.
        int column = position % spanCount;
        // Splits the gaps so every column keeps the same width.
        outRect.left = column * mSpace / spanCount;
        outRect.right = mSpace - (column + 1) * mSpace / spanCount;
        // Every row except the first gets the full space on top, so there is no gap above the
        // grid.
        outRect.top = position >= spanCount ? mSpace : 0;
    }
}

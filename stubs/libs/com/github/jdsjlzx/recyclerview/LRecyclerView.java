// Small stand-in for LRecyclerView (com.github.jdsjlzx, not served by any registry), written for this project from its call sites: only the members the app calls.
package com.github.jdsjlzx.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;

/**
 * RecyclerView with pull-to-refresh (a downward drag of 80dp or more that starts at the top) and
 * load-more (scrolling down to the end). Neither fires again until refreshComplete; load-more
 * stays off after setNoMore(true) until the next refresh.
 */
public class LRecyclerView extends RecyclerView {

    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private boolean mRefreshing;
    private boolean mLoadingData;
    private boolean mNoMore;
    private float mDownY;
    private boolean mDownAtTop;

    public LRecyclerView(Context context) {
        this(context, null);
    }

    public LRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
    }

    /** Starts a refresh as if the list had been pulled down. */
    public void refresh() {
        if (mRefreshListener != null && !mRefreshing) {
            mRefreshing = true;
            mNoMore = false;
            mRefreshListener.onRefresh();
        }
    }

    /** Ends the refresh or load in progress; pageSize is the page size the caller asked for. */
    public void refreshComplete(int pageSize) {
        mRefreshing = false;
        mLoadingData = false;
    }

    /** With true, scrolling to the end no longer asks for more. */
    public void setNoMore(boolean noMore) {
        mLoadingData = false;
        mNoMore = noMore;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = event.getY();
            mDownAtTop = !canScrollVertically(-1);
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP && mDownAtTop
                && !canScrollVertically(-1)
                && event.getY() - mDownY >= 80 * getResources().getDisplayMetrics().density) {
            refresh();
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        if (dy > 0 && mLoadMoreListener != null && !mLoadingData && !mRefreshing && !mNoMore
                && !canScrollVertically(1)) {
            mLoadingData = true;
            mLoadMoreListener.onLoadMore();
        }
    }
}

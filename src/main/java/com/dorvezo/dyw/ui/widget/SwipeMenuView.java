/*
 * Row container whose first child fills the width and whose other children are laid out past the
 * right edge. Scrolling the view horizontally between 0 and the total menu width reveals them.
 * onInterceptTouchEvent takes the gesture once it moves farther than the touch slop, or at once
 * for a tap on an open row in iOS mode. onTouchEvent then follows the finger and, on release,
 * snaps the row fully open or fully closed.
 */
package com.dorvezo.dyw.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * 侧滑菜单行：第一个子 View 为内容，占满宽度；其余子 View（如删除按钮）排在右侧，左滑露出，右滑收起。
 * iOS 模式下菜单展开时点击内容只收起菜单。
 */
public class SwipeMenuView extends ViewGroup {
    private final int mTouchSlop;
    /**
     * iOS mode is on by default.
     */
    private boolean mIos = true;
    /**
     * Sum of the measured widths of every child after the first; also the largest allowed scroll.
     */
    private int mMenuWidth;
    private float mDownX;
    private float mLastX;
    /**
     * Set once the finger has moved in this gesture; release snaps open only when it is set.
     */
    private boolean mDragging;

    public SwipeMenuView(Context context) {
        this(context, null);
    }

    public SwipeMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setIos(boolean ios) {
        mIos = ios;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = 0;
        mMenuWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int childWidthSpec = i == 0 ? MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY)
                    : getChildMeasureSpec(widthMeasureSpec, 0, child.getLayoutParams().width);
            child.measure(childWidthSpec, getChildMeasureSpec(heightMeasureSpec, 0, LayoutParams.WRAP_CONTENT));
            height = Math.max(height, child.getMeasuredHeight());
            if (i > 0) {
                mMenuWidth += child.getMeasuredWidth();
            }
        }
        // The row is as tall as its tallest child, limited by the parent's spec.
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
        // Menus fill the row height.
        for (int i = 1; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(MeasureSpec.makeMeasureSpec(child.getMeasuredWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Example: a width of 1080 and two 200-pixel menus place the content at 0–1080 and the
        // menus at 1080–1280 and 1280–1480, giving mMenuWidth 400.
        int left = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(left, 0, left + child.getMeasuredWidth(), child.getMeasuredHeight());
            left += child.getMeasuredWidth();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // ev.getX() is measured from the view's edge, so the visible content spans 0 to
                // width minus scrollX. Example: width 1080 and scroll 400 intercept a down only at
                // x below 680.
                mDownX = mLastX = ev.getX();
                mDragging = false;
                // iOS style: a tap on the content of an open row only closes the menu.
                return mIos && getScrollX() > 0 && ev.getX() < getWidth() - getScrollX();
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(ev.getX() - mDownX) > mTouchSlop) {
                    mDragging = true;
                    // Keeps a scrolling parent from taking the gesture once a horizontal drag has
                    // begun.
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = ev.getX();
                // Claiming the down keeps the later moves and the up coming to this view.
                return true;
            case MotionEvent.ACTION_MOVE:
                // Scrolls by the finger's movement since the last event, and moving left increases
                // scrollX and reveals the menus. The result is clamped to 0..mMenuWidth.
                int x = (int) (getScrollX() + mLastX - ev.getX());
                scrollTo(Math.max(0, Math.min(mMenuWidth, x)), 0);
                mLastX = ev.getX();
                mDragging = true;
                return true;
            // Example: with mMenuWidth 400, a release at scroll 250 opens to 400 and one at 150
            // closes to 0. An intercepted tap on an open row never sets mDragging, so it closes
            // the row.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Opens when dragged past half of the menu; a plain tap closes it.
                scrollTo(mDragging && getScrollX() > mMenuWidth / 2 ? mMenuWidth : 0, 0);
                mDragging = false;
                return true;
        }
        return super.onTouchEvent(ev);
    }
}

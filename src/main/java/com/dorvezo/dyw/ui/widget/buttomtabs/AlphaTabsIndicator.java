/*
 * Links its child tabs to a ViewPager by index. Clicking child i jumps to page i without
 * animation, and each page change selects the matching child and notifies the listener.
 * setViewPager must be called after the tabs are added, because it only wires the children present
 * at that moment.
 */
package com.dorvezo.dyw.ui.widget.buttomtabs;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 底部标签栏：子 View 为 AlphaTabView，与 ViewPager 联动，点击时分发位置。
 */
public class AlphaTabsIndicator extends LinearLayout {
    private ViewPager viewPager;
    private OnTabChangedListner listener;

    public AlphaTabsIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewPager(ViewPager pager) {
        viewPager = pager;
        for (int i = 0; i < getChildCount(); i++) {
            final int position = i;
            getChildAt(i).setOnClickListener(v -> viewPager.setCurrentItem(position, false));
        }
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
                if (listener != null) {
                    listener.onTabSelected(position);
                }
            }
        });
        // Marks the pager's current page at once; the listener is not called for this first
        // selection.
        select(viewPager.getCurrentItem());
    }

    public void setOnTabChangedListner(OnTabChangedListner listener) {
        this.listener = listener;
    }

    private void select(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == position);
        }
    }
}

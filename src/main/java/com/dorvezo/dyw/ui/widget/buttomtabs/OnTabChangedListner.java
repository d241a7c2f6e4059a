package com.dorvezo.dyw.ui.widget.buttomtabs;

/**
 * 底部 只用返回位置即可
 * 分发点击事件
 */
public interface OnTabChangedListner {
    /**
     * Receives the index of the tapped bottom tab; callers act on that position alone.
     */
    void onTabSelected(int position);
}

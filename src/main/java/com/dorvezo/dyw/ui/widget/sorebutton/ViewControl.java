package com.dorvezo.dyw.ui.widget.sorebutton;

import android.view.View;

/**
 * Implementations decide what each integer state looks like on the view.
 */
public interface ViewControl {
    /**
     * @param view  被控制的视图
     * @param state 视图的状态（这里表示显示背景图片状态）
     */
    void setView(View view, int state);
}

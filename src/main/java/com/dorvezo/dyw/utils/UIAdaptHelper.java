/*
 * Converts dp to pixels with the given context's density, rounded: 1.5 dp at density 3 gives 5.
 */
package com.dorvezo.dyw.utils;

import android.content.Context;

/**
 * 界面适配：dp 转像素。
 */
public class UIAdaptHelper {

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}

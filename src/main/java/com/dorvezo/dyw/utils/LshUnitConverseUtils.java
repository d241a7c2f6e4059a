/*
 * Converts dp to pixels with the system display density, rounded: 10 dp at density 2.75 gives 28.
 */
package com.dorvezo.dyw.utils;

import android.content.res.Resources;

/**
 * 单位换算（无需 Context，用系统屏幕密度）。
 */
public class LshUnitConverseUtils {

    public static int dp2px(int dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}

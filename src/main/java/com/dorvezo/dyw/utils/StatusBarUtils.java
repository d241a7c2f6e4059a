/*
 * From Android 6.0, switches the light-status-bar flag on the decor view and keeps the other
 * system UI flags; earlier versions are left unchanged.
 */
package com.dorvezo.dyw.utils;

import android.app.Activity;
import android.os.Build;
import android.view.View;

/**
 * 状态栏：浅色背景时使用深色图标。
 */
public class StatusBarUtils {

    public static void setStatusBar(boolean darkIcons, Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = activity.getWindow().getDecorView();
            int flags = decor.getSystemUiVisibility();
            // OR sets only the light flag and AND with its complement clears only that flag, so
            // any fullscreen or layout flags already set survive.
            decor.setSystemUiVisibility(darkIcons ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }
}

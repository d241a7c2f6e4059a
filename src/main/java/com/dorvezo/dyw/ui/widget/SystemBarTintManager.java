/*
 * Colors the status bar of the given activity from a color resource. It does so only after
 * setStatusBarTintEnabled(true) and only on API level LOLLIPOP or later.
 */
package com.dorvezo.dyw.ui.widget;

import android.app.Activity;
import android.os.Build;

/**
 * 状态栏着色：启用后把状态栏设为给定颜色资源。
 */
public class SystemBarTintManager {
    private final Activity activity;
    private boolean enabled;

    public SystemBarTintManager(Activity activity) {
        this.activity = activity;
    }

    public void setStatusBarTintEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setStatusBarTintResource(int resId) {
        // The resource is not stored, so a call made while disabled has no later effect; enable
        // the tint first.
        if (enabled && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().setStatusBarColor(activity.getResources().getColor(resId));
        }
    }
}

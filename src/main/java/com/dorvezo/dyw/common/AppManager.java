/*
 * Keeps one process-wide stack of the activities passed to addActivity; finishActivity removes one
 * and finishes it unless it is already finishing.
 */
package com.dorvezo.dyw.common;

import android.app.Activity;

import java.util.Stack;

/**
 * Activity 栈管理。
 */
public class AppManager {
    private static final AppManager INSTANCE = new AppManager();
    private final Stack<Activity> activityStack = new Stack<>();

    public static AppManager getAppManager() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    /**
     * 移出栈，未结束的同时结束。
     */
    public void finishActivity(Activity activity) {
        // For an activity that was never added, remove returns false, so it is not finished here.
        if (activity != null && activityStack.remove(activity) && !activity.isFinishing()) {
            activity.finish();
        }
    }
}

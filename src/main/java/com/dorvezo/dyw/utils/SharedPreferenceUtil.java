/*
 * Reads from the app's default shared preferences through SweeJarApp's application context, which
 * is a different file from the dyw_prefs file used by SharedPreferencesHelper.
 */
package com.dorvezo.dyw.utils;

import android.preference.PreferenceManager;

import com.dorvezo.dyw.base.SweeJarApp;

/**
 * 不需要 Context 的偏好读取（应用默认 SharedPreferences）。
 */
public class SharedPreferenceUtil {

    /** 未保存时返回 "" */
    public static String getString(String key) {
        return PreferenceManager.getDefaultSharedPreferences(SweeJarApp.getAppContext()).getString(key, "");
    }
}

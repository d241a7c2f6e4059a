/*
 * Stores and reads strings in the private dyw_prefs file; writes use apply, so a read right after
 * a write already sees the new value while the disk write happens asynchronously.
 */
package com.dorvezo.dyw.utils;

import android.content.Context;

/**
 * SharedPreferences 读写（token、push_id 等）。
 */
public class SharedPreferencesHelper {
    private static final String NAME = "dyw_prefs";

    public static String getPrefString(Context context, String key, String defValue) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getString(key, defValue);
    }

    public static void setPrefString(Context context, String key, String value) {
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}

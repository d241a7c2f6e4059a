/*
 * Reads this app's installed versionName from the package manager and returns an empty string if
 * its own package is not found.
 */
package com.dorvezo.dyw.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 系统信息。
 */
public class SystemHelper {

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}

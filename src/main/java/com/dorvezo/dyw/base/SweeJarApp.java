/*
 * Sets the static context at the start of onCreate, then initializes LitePal and Logger;
 * getAppContext returns null until then, and BasePresenterImpl and RequestHelper both read it.
 */
package com.dorvezo.dyw.base;

import android.app.Application;
import android.content.Context;

import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;

import org.litepal.LitePal;

/**
 * Application：保存全局 Context，初始化 LitePal 与 Logger。
 */
public class SweeJarApp extends Application {
    private static Context appContext;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = this;
        LitePal.initialize(this);
        Logger.addLogAdapter(new AndroidLogAdapter());
    }

    public static Context getAppContext() {
        return appContext;
    }
}

/*
 * Starts activities by class, either directly from a context or through IntentBuilder. The builder
 * collects int extras and sets the target class only when startActivity is called with a context.
 */
package com.dorvezo.dyw.utils;

import android.content.Context;
import android.content.Intent;

/**
 * 页面跳转。
 */
public class ActivityUtils {

    public static void startActivity(Context context, Class<?> cls) {
        context.startActivity(new Intent(context, cls));
    }

    public static IntentBuilder newIntent(Class<?> cls) {
        return new IntentBuilder(cls);
    }

    /**
     * 带 int 参数的跳转；putExtra 两种参数顺序都把 int 值存在 String 键下。
     */
    public static class IntentBuilder {
        private final Class<?> cls;
        private final Intent intent = new Intent();

        /**
         * Package-private, so callers outside the package get a builder through newIntent.
         */
        IntentBuilder(Class<?> cls) {
            this.cls = cls;
        }

        public IntentBuilder putExtra(String key, int value) {
            intent.putExtra(key, value);
            return this;
        }

        public IntentBuilder putExtra(int value, String key) {
            // Same as putExtra(key, value) with the arguments in the other order.
            return putExtra(key, value);
        }

        public void startActivity(Context context) {
            // The same intent object is reused, so calling startActivity again launches with every
            // extra added so far.
            intent.setClass(context, cls);
            context.startActivity(intent);
        }
    }
}

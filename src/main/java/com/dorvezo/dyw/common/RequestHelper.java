/*
 * Each call reads the stored token afresh, so after onMultiLoginEvent clears it the map carries an
 * empty token; callers may add parameters to their own copy freely.
 */
package com.dorvezo.dyw.common;

import com.dorvezo.dyw.base.SweeJarApp;
import com.dorvezo.dyw.utils.SharedPreferencesHelper;

import java.util.HashMap;

/**
 * 不带 authorization 头的接口（users/...）所用的基础参数：每次返回一个新的 map，已带上登录 token。
 */
public class RequestHelper {

    public static HashMap<String, String> getRequestMap() {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", SharedPreferencesHelper.getPrefString(SweeJarApp.getAppContext(), "token", ""));
        return map;
    }
}

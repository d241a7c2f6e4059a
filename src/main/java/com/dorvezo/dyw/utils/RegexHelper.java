/*
 * matches checks the whole string, so spaces or a country prefix make a number fail.
 */
package com.dorvezo.dyw.utils;

/**
 * 格式校验。
 */
public class RegexHelper {

    /**
     * 大陆手机号：1 开头的 11 位数字，第二位 3-9。
     */
    public static boolean isMobile(String mobile) {
        return mobile != null && mobile.matches("1[3-9]\\d{9}");
    }
}

/*
 * Formats doubles with up to two decimals under DecimalFormat's default half-even rounding, so
 * 0.125 gives 0.12.
 */
package com.dorvezo.dyw.utils;

import java.text.DecimalFormat;

/**
 * 数字格式化。
 */
public class NumberUtils {

    /** 最多两位小数，去掉末尾的 0，例如 12.5、30 */
    public static String formatDouble(double value) {
        return new DecimalFormat("0.##").format(value);
    }
}

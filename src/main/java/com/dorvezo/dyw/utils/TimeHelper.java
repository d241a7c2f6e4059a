/*
 * Formats dates as dash-separated text and parses such text back into a millisecond timestamp
 * string; each call builds its own SimpleDateFormat in the default time zone.
 */
package com.dorvezo.dyw.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 销售日期与销售报表用的日期文字，均为横线格式：SellReportFragment 会把标签按 "-"
 * 拆开再解析，销售日期（birth）与其他页面一样提交 yyyy-MM-dd。
 * 与 helper.TimeHelper 的中文格式（yyyy年MM月dd日）不同。
 */
public class TimeHelper {

    /** yyyy-MM-dd */
    public static String dateToString(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd").format(date);
    }

    /** yyyy-MM */
    public static String dateToYearMonth(Date date) {
        return new SimpleDateFormat("yyyy-MM").format(date);
    }

    /** "yyyy-MM-dd HH时mm" 转毫秒时间戳文字；空串返回 ""，无法解析时返回当前时间 */
    public static String dataToTimeStamp(String data) {
        if (TextUtils.isEmpty(data)) {
            return "";
        }
        return parse(data, "yyyy-MM-dd HH时mm");
    }

    /** "yyyy-MM-dd" 转毫秒时间戳文字；空串返回 "0"，无法解析时返回当前时间 */
    public static String dateToTimeStamp(String data) {
        if (TextUtils.isEmpty(data)) {
            return "0";
        }
        return parse(data, "yyyy-MM-dd");
    }

    /**
     * Starting from the current time means an unparsable input yields now, not 0; only
     * ParseException is caught.
     */
    private static String parse(String data, String pattern) {
        Date date = new Date();
        try {
            date = new SimpleDateFormat(pattern).parse(data);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // The result is in milliseconds, for example local midnight of the parsed day in
        // yyyy-MM-dd.
        return String.valueOf(date.getTime());
    }
}

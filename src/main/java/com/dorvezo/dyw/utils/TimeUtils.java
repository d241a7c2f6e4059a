/*
 * Formats second-based timestamps and Dates as dash-separated text, and parses yyyy-MM-dd text
 * into a millisecond timestamp string.
 */
package com.dorvezo.dyw.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日期格式化：列表里的秒级时间戳显示，以及日期选择框的 yyyy-MM-dd 文字与时间戳互转。
 */
public class TimeUtils {

    /** 秒级时间戳（如 created_at）转 yyyy-MM-dd HH:mm */
    public static String ToyMdHm(String seconds) {
        // seconds must hold digits only, or Long.parseLong throws NumberFormatException; the value
        // is multiplied by 1000L in long arithmetic before the Date is built.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(Long.parseLong(seconds) * 1000L));
    }

    /** Date 转 yyyy-MM-dd */
    public static String dateToString(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd").format(date);
    }

    /** yyyy-MM-dd 转毫秒时间戳文字，无法解析时为 "0" */
    public static String dateToTimeStamp(String date) {
        try {
            // date must be non-null, because only ParseException is turned into "0".
            return String.valueOf(new SimpleDateFormat("yyyy-MM-dd").parse(date).getTime());
        } catch (ParseException e) {
            return "0";
        }
    }
}

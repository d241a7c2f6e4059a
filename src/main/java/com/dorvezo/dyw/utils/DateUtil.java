/*
 * Converts between timestamps and date text in several fixed patterns, all built on two private
 * helpers: format takes seconds or milliseconds, and parse returns milliseconds or 0. Each call
 * creates its own SimpleDateFormat with the default locale and time zone, so the methods share no
 * formatter state.
 */
package com.dorvezo.dyw.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 时间戳与日期文字互转。接口返回的时间多为 10 位的秒级时间戳（例如 start_time 与
 * TimeHelper.getStampInTenLength 比较），调用方也会传毫秒，两种都按其大小识别。
 */
public class DateUtil {

    /**
     * Example: 1700000000 is below the cutoff and becomes 1700000000000 ms, while 1700000000000 is
     * used as it is; 0 formats as the epoch in the local zone.
     */
    private static String format(long stamp, String pattern) {
        // 小于 1e11 的值视为秒
        return new SimpleDateFormat(pattern).format(new Date(stamp < 100000000000L ? stamp * 1000 : stamp));
    }

    private static long parse(String text, String pattern) {
        try {
            return new SimpleDateFormat(pattern).parse(text).getTime();
        } catch (ParseException | NullPointerException e) {
            // An unparsable string and a null text both end here, so a result of 0 cannot be told
            // apart from the epoch itself.
            return 0;
        }
    }

    /** yyyy-MM-dd HH:mm */
    public static String getStringDateFromMillis(long millis) {
        return format(millis, "yyyy-MM-dd HH:mm");
    }

    /** yyyy-MM-dd HH:mm，也是发布活动时 start_time 的提交格式 */
    public static String getStringDateFromMilliseconds(long millis) {
        return format(millis, "yyyy-MM-dd HH:mm");
    }

    /** yyyy年MM月dd日 HH:mm */
    public static String getStringDateFromMillisHanzi(long millis) {
        return format(millis, "yyyy年MM月dd日 HH:mm");
    }

    /** yyyy年MM月dd日（与 TimeHelper.dateToString 相同） */
    public static String getStringDateOnlyFromMillisHanzi(long millis) {
        return format(millis, "yyyy年MM月dd日");
    }

    /** HH:mm（与 TimeHelper.timeToString 相同） */
    public static String getStringTimeOnlyFromMillisHanzi(long millis) {
        return format(millis, "HH:mm");
    }

    /** "yyyy年MM月dd日 HH:mm" 转毫秒，无法解析时为 0 */
    public static long getMillisecondsFromStringHanzi(String text) {
        return parse(text, "yyyy年MM月dd日 HH:mm");
    }

    /** yyyy-MM-dd */
    public static String getOnlyDateFromMilliseconds(long millis) {
        return format(millis, "yyyy-MM-dd");
    }

    /** yyyy-MM-dd */
    public static String timeStrToYYYMMMDD(long millis) {
        return format(millis, "yyyy-MM-dd");
    }

    /** yyyy-MM-dd */
    public static String getyyyy_MM_ddTime(Date date) {
        // Takes a Date directly, so the seconds-or-milliseconds check in format does not apply.
        return new SimpleDateFormat("yyyy-MM-dd").format(date);
    }

    /** "yyyy-MM-dd" 转毫秒，无法解析时为 0 */
    public static long YYYMMMDDToTimeStr(String text) {
        return parse(text, "yyyy-MM-dd");
    }
}

/*
 * Converts between epoch timestamps, held as decimal strings of seconds or milliseconds, and
 * formatted date text, and does day and hour arithmetic. Every formatter is created inside the
 * method that uses it, so calls share no state, and all of them use the device's default time zone
 * and locale. Inputs in seconds are multiplied by 1000 before becoming a Date, while the parsers
 * for the Chinese patterns return milliseconds.
 */
package com.dorvezo.dyw.helper;

import android.text.TextUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimeHelper {
    /**
     * 获取十位时间戳
     *
     * @return
     */
    public static long getStampInTenLength() {
        // Integer division truncates, so 12,345 ms gives 12 seconds.
        return System.currentTimeMillis() / 1000;
    }

    //时间戳转换日期
    public static String stampToDate(String timeStamp) {
        /**
         * 时间戳转换成时间
         */
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // The string must hold whole seconds: non-numeric text throws NumberFormatException, and
        // multiplying by 1000 turns seconds into the milliseconds Date expects.
        long seconds = new Long(timeStamp);
        Date date = new Date(seconds * 1000);
        return sdf.format(date); // 时间戳转换日期
    }

    //时间戳转换日期
    public static String stampToDate1(String timeStamp) {

        /**
         * 时间戳转换成时间
         */
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // Same seconds-to-yyyy-MM-dd conversion as stampToDate, with the same exception on
        // non-numeric text.
        long seconds = new Long(timeStamp);
        Date date = new Date(seconds * 1000);
        return sdf.format(date); // 时间戳转换日期
    }

    /**
     * 时间戳转换成字符串
     * @param time
     * @return
     */
    public static String Totime(String time) {

        SimpleDateFormat sdr = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        @SuppressWarnings("unused")
        long lcc = Long.valueOf(time);
        // Integer.parseInt throws for values outside int range, and the 1000L literal makes the
        // product a long, so 90 seconds becomes 90,000 ms.
        int seconds = Integer.parseInt(time);
        return sdr.format(new Date(seconds * 1000L));

    }

    public static Date strToDate(String strDate) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        ParsePosition pos = new ParsePosition(0);
        // This parse overload returns null instead of throwing when the text does not match
        // yyyy-MM-dd.
        return formatter.parse(strDate, pos);
    }

    public static String getWeek(String sdate) {
        // 再转换为时间
        Date date = strToDate(sdate);
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        // EEEE gives the full weekday name in the default locale; sdate must match yyyy-MM-dd for
        // strToDate to yield a date.
        return new SimpleDateFormat("EEEE").format(c.getTime());
    }

    public static String ToHM(String time) {

        SimpleDateFormat sdr = new SimpleDateFormat("HH:mm");
        @SuppressWarnings("unused")
        long lcc = Long.valueOf(time);
        // As in Totime, the seconds must fit in an int; the output uses the 24-hour clock.
        int seconds = Integer.parseInt(time);
        return sdr.format(new Date(seconds * 1000L));

    }

    public static String getDateLong() {
        Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
        // Milliseconds, unlike the seconds from getStampInTenLength.
        return String.valueOf(curDate.getTime());
    }

    //      获取时间差
    public static boolean toLogin(String datesLong, String timeStr) {
        long days = 10;
        boolean falg = false;
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        try {
            df.parse("2016-11-27 12:00:00");
            df.parse("2016-11-25 11:0:00");
            // Both arguments are millisecond values as decimal strings, and datesLong is taken as
            // the later one. Non-numeric input goes to the catch and the result stays false.
            long diff = Long.valueOf(datesLong) - Long.valueOf(timeStr);// 毫秒级别的差值
            // Dividing by 3,600,000 ms gives whole hours, truncated toward zero.
            days = diff / (1000 * 60 * 60);// 小时

            // A gap of 604,800,000 ms is exactly 168 hours and returns false; 608,400,000 ms is
            // 169 hours and returns true.
            if (days > 168) {

                falg = true;
            }

        } catch (Exception e) {

        }
        return falg;

    }

    public static int daysBetween(String smdate, String bdate ) {
        // 定义初始值
        long days = 0;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Calendar cal = Calendar.getInstance();
            cal.setTime(sdf.parse(smdate));
            long time1 = cal.getTimeInMillis();
            cal.setTime(sdf.parse(bdate));
            long time2 = cal.getTimeInMillis();
            // One day is 86,400,000 ms, so dates three days apart give 259,200,000 / 86,400,000 =
            // 3. A bdate before smdate gives a negative count.
            days = (time2 - time1) / (1000 * 3600 * 24);
            return Integer.parseInt(String.valueOf(days));
        } catch (Exception e) {
            // An unparsable date leaves days at 0, the same result as two equal dates.
            return Integer.parseInt(String.valueOf(days));
        }
    }

    /***
     * @param smdate
     *            start date
     * @param days
     *            add after date
     * @return
     */
    public static String getDate(String smdate, int days ) {
        // 定义初始值

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Calendar cal = Calendar.getInstance();
            cal.setTime(sdf.parse(smdate));
            long time1 = cal.getTimeInMillis();
            // Each day adds 86,400,000 ms, so days = 2 adds 172,800,000 and a negative count moves
            // backward.
            long day2 = time1 + (1000L * 3600 * 24)*days;
            return sdf.format(new Date(day2));
        } catch (Exception e) {
            // An unparsable date gives null, not a date left over from an earlier call.
            return null;
        }

    }

    public static String getTimeDifferenceHour(String starTime, String endTime){
        long start = Long.parseLong(starTime);
        long end = Long.parseLong(endTime);
        // Inputs are in seconds. For a 5400-second gap, hour = 1 and minute = (5400 - 3600) / 60 =
        // 30, giving "1时30分"; leftover seconds are dropped.
        long hour = (end-start)/(3600) ;
        long minute = ((end-start)-(3600*hour))/60;
        return  hour + "时" + minute+"分";
    }

    //将Date类型转换为yyyy年MM月dd日 日期格式的字符串
    public static String dateToString (Date data) {
        String formatType = "yyyy年MM月dd日" ;
        SimpleDateFormat format = new SimpleDateFormat(formatType) ;
        return format.format (data.getTime());
    }

    //将Date类型的下一天转换为yyyy年MM月dd日 日期格式的字符串
    public static String dateToStringNextDay(Date data) {
        String formatType = "yyyy年MM月dd日";
        SimpleDateFormat format = new SimpleDateFormat(formatType);
        // 1000 * 3600 * 24 = 86,400,000 fits in an int. The sum is a long, which format(Object)
        // takes as milliseconds one day later.
        return format.format(data.getTime() + (1000 * 3600 * 24));
    }

    //将Date类型转换为HH:mm 时间格式的字符串
    public static String timeToString (Date data) {
        String formatType = "HH:mm" ;
        SimpleDateFormat format = new SimpleDateFormat (formatType) ;
        return format.format (data) ;
    }

    //将yyyy年MM月dd日 HH时mm 日期格式的时间转换为时间戳
    public static String dataToTimeStamp(String data) {
        if (TextUtils.isEmpty(data)) {
            // Null or empty input returns an empty string, whereas dateToTimeStamp returns "0".
            return "";
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日 HH时mm");
        // Starts as the current time, so after a ParseException the result is the current moment
        // in milliseconds.
        Date date = new Date();
        try {
            date = format.parse(data);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return String.valueOf(date.getTime());
    }

    //将yyyy年MM月dd日 日期格式的时间转换为时间戳
    public static String dateToTimeStamp(String data) {
        if (TextUtils.isEmpty(data)) {
            return "0";
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日");
        // Same fallback as dataToTimeStamp: unparsable text yields the current time in
        // milliseconds rather than an error.
        Date date = new Date();
        try {
            date = format.parse(data);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return String.valueOf(date.getTime());
    }
}

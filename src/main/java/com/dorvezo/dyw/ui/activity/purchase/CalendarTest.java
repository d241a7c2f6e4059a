/*
 * Static helpers that turn a year and a week number into yyyy-MM-dd strings for that week's Monday
 * and Sunday. Week 1 is the first full Monday-to-Sunday week lying inside the year.
 * getWeekNumByYear gives 52 or 53 by checking whether week 53's Monday is still in the same year.
 * getWeeksByYear pairs the first and last day of every week.
 */
package com.dorvezo.dyw.ui.activity.purchase;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class CalendarTest {
	/*
	 * 功能描述：返回日期的字符串型式为 yyyy-MM-dd
	 */
	public static String getDate() {
		SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd");
		java.util.Date nowTime = Calendar.getInstance().getTime();
		return format1.format(nowTime);
	}


	/**
	 * 功能描述：返回指定年份的所有周
	 *
	 * @param intYear 年度
	 */
	public static List<String[]> getWeeksByYear(int intYear) {
		// A year outside 1900 to 9999 throws NullPointerException with the range message. The
		// three week methods below do the same.
		if (intYear < 1900 || intYear > 9999) {
			throw new NullPointerException("年度必须大于等于1900年小于等于9999年");
		}
		int intWeekNum = CalendarTest.getWeekNumByYear(intYear);

		// Each entry is a two-element array: index 0 holds the Monday and index 1 holds the Sunday
		// of that week.
		List<String[]> weeks = new ArrayList<String[]>(intWeekNum);
		String mFirstDay, mLastDay;
		for (int i = 1; i <= intWeekNum; i++) {
			String[] strWeekly = new String[2];
			mFirstDay = CalendarTest.getYearWeekFirstDay(intYear, i);
			mLastDay = CalendarTest.getYearWeekEndDay(intYear, i);
			strWeekly[0] = mFirstDay;
			strWeekly[1] = mLastDay;
			weeks.add(strWeekly);
		}
		return weeks;
	}

	/**
	 * 功能描述：获取指定年份的周总数
	 *
	 * @param intYear 年度
	 */
	public static int getWeekNumByYear(int intYear) {
		if (intYear < 1900 || intYear > 9999) {
			throw new NullPointerException("年度必须大于等于1900年小于等于9999年");
		}
		int weekCount = 52;
		String week53Monday = CalendarTest.getYearWeekFirstDay(intYear, 53);
		// Week 53's Monday is the first Monday plus 364 days. That only stays in the same year
		// when the first Monday is January 1, or January 1 or 2 in a leap year. Otherwise it falls
		// in the next year and the count stays 52.
		if (week53Monday.substring(0, 4).equals(intYear + "")) {
			weekCount = 53;
		}
		return weekCount;
	}

	/**
	 * 功能描述：获取指定年度第N周的第一天（注：周日是最后一天，周一是第一天）
	 *
	 * @param intYear 年度
	 * @param intWeek 周次
	 */
	public static String getYearWeekFirstDay(int intYear, int intWeek) {
		if (intYear < 1900 || intYear > 9999) {
			throw new NullPointerException("年度必须大于等于1900年小于等于9999年");
		}
		Calendar mCalendar = Calendar.getInstance();
		mCalendar.setFirstDayOfWeek(Calendar.MONDAY);
		mCalendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
		// Requiring all 7 days makes week 1 begin on the year's first Monday. If January 1 is a
		// Thursday, week 1 starts on January 5.
		mCalendar.setMinimalDaysInFirstWeek(7);
		mCalendar.set(Calendar.YEAR, intYear);
		mCalendar.set(Calendar.WEEK_OF_YEAR, intWeek);

		return CalendarTest.dateToString(mCalendar.getTime());
	}

	/**
	 * 功能描述：获取指定年度第N周的最后一天（注：周日是最后一天，周一是第一天）
	 *
	 * @param intYear 年度
	 * @param intWeek 周次
	 */
	public static String getYearWeekEndDay(int intYear, int intWeek) {
		if (intYear < 1900 || intYear > 9999) {
			throw new NullPointerException("年度必须大于等于1900年小于等于9999年");
		}
		Calendar mCalendar = Calendar.getInstance();
		mCalendar.setFirstDayOfWeek(Calendar.MONDAY);
		// With Monday as the first day of the week, Sunday is the seventh day, so the result is 6
		// days after the Monday of the same week.
		mCalendar.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
		mCalendar.setMinimalDaysInFirstWeek(7);
		mCalendar.set(Calendar.YEAR, intYear);
		mCalendar.set(Calendar.WEEK_OF_YEAR, intWeek);

		return CalendarTest.dateToString(mCalendar.getTime());
	}

	//格式化日期显示
	public static String dateToString(Date data) {
		// Formats with the default time zone, and builds a new formatter on each call.
		String formatType = "yyyy-MM-dd";
		return new SimpleDateFormat(formatType).format(data);
	}
}

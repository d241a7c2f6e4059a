/*
 * Builds a two-level wheel picker of years and their week numbers, sizing each year's week list
 * with getWeeksInWeekYear, which reads from one static Calendar that every call reconfigures.
 */
package com.dorvezo.dyw.ui.activity.sell.record;

import android.content.Context;
import android.graphics.Color;

import com.bigkoo.pickerview.OptionsPickerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public final class    WeekHelper {
    private WeekHelper() {}
    static SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Each getWeeksInWeekYear call overwrites this instance's time before reading it.
     */
    static Calendar calendar = Calendar.getInstance();

    public static OptionsPickerView buildWeekPicker(Context context, OptionsPickerView.OnOptionsSelectListener listener) {
        OptionsPickerView optionsPickerView = new OptionsPickerView.Builder(context, listener)
                .setCancelText("取消")//取消按钮文字
                .setCancelColor(Color.BLACK)//取消按钮文字颜色
                .setSubmitText("确定")//确认按钮文字
                .setSubmitColor(Color.BLACK)//确定按钮文字颜色
                .setBgColor(0xfff3f3f3)//滚轮背景颜色
                .setLabels(null, null, null)
                .build();
        //年份范围及每年的周数
        int startYear = 1900;
        int endYear = 2100;
        List<String> years = new ArrayList<>();
        List<List<String>> weeks = new ArrayList<>();
        // Gives 201 years, so the listener's first option index maps to 1900 + index (index 120 is
        // 2020) and the second index is the week number minus one.
        for (int i = startYear; i <= endYear; i++) {
            String year = i + "年";
            years.add(year);
            int weeksInWeekYear = getWeeksInWeekYear(year);
            List<String> weekList = new ArrayList<>(53);
            for (int j = 1; j <= weeksInWeekYear; j++) {
                weekList.add("第" + j + "周");
            }
            weeks.add(weekList);
        }
        //设置滚轮对应的文字
        optionsPickerView.setPicker(years, weeks);
        return optionsPickerView;
    }

    /**
     * Expects the same "yyyy年" text built in buildWeekPicker; parsing it gives January 1 of that
     * year, and getActualMaximum reports how many weeks that year spans under the calendar's
     * default-locale week rules.
     */
    static int getWeeksInWeekYear(String year) {
        try {
            Date date = new SimpleDateFormat("yyyy年").parse(year);
            calendar.setTime(date);
            return calendar.getActualMaximum(Calendar.WEEK_OF_YEAR);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 1900;
    }
}

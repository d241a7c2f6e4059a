/*
 * Shows wheel pickers that write the chosen value into a TextView: an hour:minute picker built
 * from two-digit lists, and a date picker that hides the soft keyboard and refuses dates before a
 * next-day cutoff. The hour and minute lists are filled once in the constructor and reused by
 * every hour:minute picker shown.
 */
package com.dorvezo.dyw.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.dorvezo.dyw.helper.TimeHelper;
import com.dorvezo.dyw.ui.widget.PickerViewManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class DateTimePickerUtil {

    private ArrayList<String> hourList = new ArrayList();
    /**
     * One inner list per hour; every entry is the same shared minute list, so changing it affects
     * all hours at once.
     */
    private ArrayList<ArrayList<String>> minuteList = new ArrayList();
    private ArrayList<String> list;
    private Activity context;

    public DateTimePickerUtil (Activity activity) {
        context = activity;
        list = new ArrayList<>();
        for (int i = 0; i < 60; i++) {
            // Pads to two digits, so 5 becomes "05" and 12 stays "12".
            String minute = i < 10 ? "0" + i : "" + i;
            list.add(minute);
        }
        for (int i = 0; i < 24; i++) {
            String hour = i < 10 ? "0" + i : "" + i;
            hourList.add(hour);
            minuteList.add(list);
        }
    }

    /**
     * 弹出 小时分钟滚轮控件
     */
    public void showHourMinutePickerView(final TextView editText){
        // The callback maps the selected wheel indexes back to the strings, so indexes 9 and 5
        // give "09:05".
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(context, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = hourList.get(options1)
                        + ":"
                        + minuteList.get(options1).get(option2);
                editText.setText(tx);
            }
        })
                .setCancelColor(0xff41ccaa)
                .setSubmitColor(0xff41ccaa)
                .build();
        pvOptions.setPicker(hourList, minuteList);
        pvOptions.show();
    }


    /**
     * 弹出 日期滚轮控件
     */
    public void showTimerPickerView(final TextView editText){
        //屏蔽键盘
        InputMethodManager imm = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard for the TextView's window before the picker opens over it.
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        //设置弹出日期选择控件
        PickerViewManager pickerViewManager = PickerViewManager.getInstance(context);
        Calendar calendar = Calendar.getInstance();
        // The calendar handed to the picker is set one day after the current moment.
        calendar.add(Calendar.DAY_OF_YEAR, +1);
        TimePickerView timePickerView = pickerViewManager.getTimePickerView(context,calendar, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                //判断选取 日期是否晚于今日
                Date nowDate = new Date();
                String afterDateString = TimeHelper.dateToString(date);
                afterDateString += " 23时59";
                // The picked day is compared as of 23:59, and both sides are divided by 1000 so
                // they share the same scale.
                long afterDate = Long.parseLong(TimeHelper.dataToTimeStamp(afterDateString))/1000;
                long nextDate = Long.parseLong(TimeHelper.dateToTimeStamp(TimeHelper.dateToStringNextDay(nowDate)))/1000;
                //大于当前日期，显示提示
                if (nextDate > afterDate){
                    ToastUtils.showToast(context, "请选择当前日期之后的日期");
                }else {
                    editText.setText(TimeHelper.dateToString(date));
                }
            }
        });
        timePickerView.show();
    }
}

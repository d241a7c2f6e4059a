/*
 * Builds and shows AlertDialogs and reports each button press through one
 * OnAlertDialogOptionListener, using whichever onClickOption overload fits the dialog. The
 * two-button variants all funnel into showTwoButtons, the text prompt passes the trimmed input,
 * and the date-time chooser formats its picker values before calling back. Only the date-time
 * chooser is an instance method, because it can fall back to the Context given to the constructor;
 * the others are static and use the Context passed in.
 */
package com.dorvezo.dyw.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TimePicker;

import java.util.Locale;

/**
 * 对话框工具：确认框、单按钮提示框、输入框和预约用的日期时间选择框。
 * 回调的 position：0 = 左边按钮（取消），1 = 右边按钮（确定）。
 */
public class DialogTool {

    /**
     * Fallback context for showAlertDialogOptionChooseTime when it is called with a null context;
     * no other method reads it.
     */
    private final Context context;

    public DialogTool(Context context) {
        this.context = context;
    }

    /**
     * 按钮回调。是类而不是接口：调用方只覆盖自己需要的那个 onClickOption。
     */
    public static class OnAlertDialogOptionListener {
        /**
         * The empty bodies let a subclass override one overload and silently ignore the others;
         * which overload is called depends on the dialog, not on the caller.
         */
        protected void onClickOption(int position) {
        }

        /** 带输入框的对话框：data 是输入的文字 */
        protected void onClickOption(int position, String data) {
        }

        /** 日期时间选择框：date 为 yyyy-MM-dd，time 为 HH:mm */
        protected void onClickOption(int position, String date, String time) {
        }
    }

    /** 消息 + 左右两个按钮 */
    private static void showTwoButtons(Context context, String title, String msg, String left, String right,
                                       OnAlertDialogOptionListener listener) {
        // The listener is dereferenced only inside the click lambdas, so a null listener fails on
        // the first press, not here; closing the dialog with back or an outside touch calls
        // nothing, because no cancel listener is set.
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setMessage(msg)
                .setNegativeButton(left, (d, w) -> listener.onClickOption(0))
                .setPositiveButton(right, (d, w) -> listener.onClickOption(1));
        // A null or empty title leaves the dialog untitled, which is how each wrapper except
        // showAlertDialogConfirm calls it.
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        builder.show();
    }

    /**
     * This and the three methods below pass identical arguments to showTwoButtons, so they behave
     * the same.
     */
    public static void showAlertDialogOptionSimple(Context context, String msg, String left, String right,
                                                   OnAlertDialogOptionListener listener) {
        showTwoButtons(context, null, msg, left, right, listener);
    }

    public static void showAlertDialogOption(Context context, String msg, String left, String right,
                                             OnAlertDialogOptionListener listener) {
        showTwoButtons(context, null, msg, left, right, listener);
    }

    public static void showAlertDialogOptionOne(Context context, String msg, String left, String right,
                                                OnAlertDialogOptionListener listener) {
        showTwoButtons(context, null, msg, left, right, listener);
    }

    public static void showAlertDialogOptiontwo(Context context, String msg, String left, String right,
                                                OnAlertDialogOptionListener listener) {
        showTwoButtons(context, null, msg, left, right, listener);
    }

    /** 金额确认框：title 可为空，msg 为合计金额，amount 为实收金额 */
    public static void showAlertDialogConfirm(Context context, String title, String msg, String amount,
                                              OnAlertDialogOptionListener listener) {
        // Example: msg 合计：100 with amount 90 shows two lines, the second being 实收金额：90; 取消 reports
        // 0 and 确定 reports 1.
        showTwoButtons(context, title, msg + "\n实收金额：" + amount, "取消", "确定", listener);
    }

    /** 只有一个按钮的提示框，点击回调 position 1 */
    public static void showAlertDialogOptionOneOne(Context context, String msg, String button,
                                                   OnAlertDialogOptionListener listener) {
        // With no negative button the only callback is position 1; dismissing the dialog with back
        // reports nothing.
        new AlertDialog.Builder(context).setMessage(msg)
                .setPositiveButton(button, (d, w) -> listener.onClickOption(1))
                .show();
    }

    /** 单行输入框（如邮箱），确定时回调输入的文字 */
    public static void showAlertDialogOptionTwo(Context context, String title, String text, String left, String right,
                                                OnAlertDialogOptionListener listener) {
        EditText editText = new EditText(context);
        editText.setSingleLine();
        editText.setText(text);
        // Both buttons report the trimmed text, so a caller can read the input even after
        // cancelling and must check position to tell the buttons apart.
        new AlertDialog.Builder(context).setTitle(title).setView(editText)
                .setNegativeButton(left, (d, w) -> listener.onClickOption(0, editText.getText().toString().trim()))
                .setPositiveButton(right, (d, w) -> listener.onClickOption(1, editText.getText().toString().trim()))
                .show();
    }

    /** 选择预约日期和时间 */
    public void showAlertDialogOptionChooseTime(Context context, String left, String right,
                                                OnAlertDialogOptionListener listener) {
        // A null argument falls back to the constructor's context, which must then be non-null for
        // the pickers to be built.
        Context ctx = context != null ? context : this.context;
        DatePicker datePicker = new DatePicker(ctx);
        TimePicker timePicker = new TimePicker(ctx);
        timePicker.setIs24HourView(true);
        LinearLayout layout = new LinearLayout(ctx);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(datePicker);
        layout.addView(timePicker);
        // The ScrollView lets the stacked pickers scroll when together they are taller than the
        // dialog.
        ScrollView scrollView = new ScrollView(ctx);
        scrollView.addView(layout);
        // Cancel passes empty strings for both date and time.
        new AlertDialog.Builder(ctx).setTitle("选择预约时间").setView(scrollView)
                .setNegativeButton(left, (d, w) -> listener.onClickOption(0, "", ""))
                .setPositiveButton(right, (d, w) -> {
                    // DatePicker months are zero-based, hence the +1: the third month, day 5,
                    // formats as yyyy-03-05.
                    String date = String.format(Locale.CHINA, "%04d-%02d-%02d",
                            datePicker.getYear(), datePicker.getMonth() + 1, datePicker.getDayOfMonth());
                    // getCurrentHour is 0 to 23, so five past nine in the evening formats as
                    // 21:05.
                    String time = String.format(Locale.CHINA, "%02d:%02d",
                            timePicker.getCurrentHour(), timePicker.getCurrentMinute());
                    listener.onClickOption(1, date, time);
                })
                .show();
    }
}

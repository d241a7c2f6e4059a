// Small stand-in for Android-PickerView 3.x (com.bigkoo.pickerview, not served by any registry), written for this project from its call sites: only the members the app calls.
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import java.util.Calendar;
import java.util.Date;

/**
 * Date/time picker dialog: a DatePicker when year, month or day is shown, a 24-hour TimePicker
 * when hour or minute is shown; submit reports the picked Date (fields not shown keep the
 * starting date's values).
 */
public class TimePickerView extends BasePickerView {

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    private final OnTimeSelectListener listener;
    /** Shown fields: year, month, day, hour, minute, second. */
    private boolean[] type = {true, true, true, true, true, true};
    private Calendar date;
    private Calendar startDate;
    private Calendar endDate;
    private DatePicker datePicker;
    private TimePicker timePicker;

    private TimePickerView(Context context, OnTimeSelectListener listener) {
        super(context);
        this.listener = listener;
    }

    @SuppressWarnings("deprecation")
    @Override
    View createContent() {
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        Calendar start = date != null ? date : Calendar.getInstance();
        datePicker = null;
        timePicker = null;
        if (type[0] || type[1] || type[2]) {
            datePicker = new DatePicker(context);
            if (startDate != null) {
                datePicker.setMinDate(startDate.getTimeInMillis());
            }
            if (endDate != null) {
                datePicker.setMaxDate(endDate.getTimeInMillis());
            }
            datePicker.updateDate(start.get(Calendar.YEAR), start.get(Calendar.MONTH),
                    start.get(Calendar.DAY_OF_MONTH));
            box.addView(datePicker);
        }
        if (type[3] || type[4]) {
            timePicker = new TimePicker(context);
            timePicker.setIs24HourView(true);
            timePicker.setCurrentHour(start.get(Calendar.HOUR_OF_DAY));
            timePicker.setCurrentMinute(start.get(Calendar.MINUTE));
            box.addView(timePicker);
        }
        return box;
    }

    @SuppressWarnings("deprecation")
    @Override
    void onSubmit(View submitView) {
        Calendar picked = Calendar.getInstance();
        if (date != null) {
            picked.setTimeInMillis(date.getTimeInMillis());
        }
        if (datePicker != null) {
            picked.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
        }
        if (timePicker != null) {
            picked.set(Calendar.HOUR_OF_DAY, timePicker.getCurrentHour());
            picked.set(Calendar.MINUTE, timePicker.getCurrentMinute());
        }
        if (listener != null) {
            listener.onTimeSelect(picked.getTime(), submitView);
        }
    }

    public static class Builder {

        private final TimePickerView view;

        public Builder(Context context, OnTimeSelectListener listener) {
            view = new TimePickerView(context, listener);
        }

        public Builder setCancelText(String text) {
            view.cancelText = text;
            return this;
        }

        public Builder setCancelColor(int color) {
            view.cancelColor = color;
            return this;
        }

        public Builder setSubmitText(String text) {
            view.submitText = text;
            return this;
        }

        public Builder setSubmitColor(int color) {
            view.submitColor = color;
            return this;
        }

        public Builder setBgColor(int color) {
            view.bgColor = color;
            return this;
        }

        public Builder setOutSideCancelable(boolean cancelable) {
            view.outSideCancelable = cancelable;
            return this;
        }

        /** Which of year, month, day, hour, minute, second are shown. */
        public Builder setType(boolean[] type) {
            view.type = type;
            return this;
        }

        /** Unit labels of the wheels; the system pickers show their own, so these are not used. */
        public Builder setLabel(String year, String month, String day, String hours, String mins,
                String seconds) {
            return this;
        }

        /** Label placement of the wheels; not used by the system pickers. */
        public Builder isCenterLabel(boolean isCenterLabel) {
            return this;
        }

        /** The date shown first. */
        public Builder setDate(Calendar date) {
            view.date = date;
            return this;
        }

        /** The earliest and latest dates that can be picked. */
        public Builder setRangDate(Calendar startDate, Calendar endDate) {
            view.startDate = startDate;
            view.endDate = endDate;
            return this;
        }

        public TimePickerView build() {
            return view;
        }
    }
}

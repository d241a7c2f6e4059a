/*
 * Shows a sales report for one day, one week or one month, depending on the tab type passed to the
 * constructor, and lets the user step back, step forward or pick a period. The day and month tabs
 * keep their current period only in the tv_report_date label, and they parse it again on every
 * step. The week tab keeps yearInt and weekInt. Every path turns the period into a
 * start_time/end_time map and calls the presenter's getSoldReport with the stored token.
 * showSoldReport then fills the totals and the goods list. onResume relies on the label and week
 * fields that initView prepares.
 */
package com.dorvezo.dyw.ui.activity.sell.report;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.dorvezo.dyw.R;
import com.dorvezo.dyw.base.BaseViewFragment;
import com.dorvezo.dyw.contract.activity.SellReportContract;
import com.dorvezo.dyw.model.bean.SoldReportResult;
import com.dorvezo.dyw.presenter.activity.SellReportContractPresenterImpl;
import com.dorvezo.dyw.ui.activity.purchase.CalendarTest;
import com.dorvezo.dyw.ui.widget.PickerViewManager;
import com.dorvezo.dyw.utils.SharedPreferencesHelper;
import com.dorvezo.dyw.utils.TimeHelper;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * The tab type comes in through a constructor argument, and this annotation lets lint accept a
 * fragment built that way.
 */
@SuppressLint("ValidFragment")
public class SellReportFragment extends BaseViewFragment<SellReportActivity, SellReportContract.Presenter> implements SellReportContract.View {

    /**
     * Set once; initView, onResume, the click handler and the pickers all branch on it.
     */
    private final int type;
    //tab状态  0代表日：1代表周 2代表月

    @BindView(R.id.tv_before)
    TextView tvBefore;
    //前一天/周/月
    @BindView(R.id.tv_report_date)
    TextView tvReportDate;
    //报表的日期/周/月
    @BindView(R.id.tv_after)
    TextView tvAfter;
    //后一天/周/月
    @BindView(R.id.tv_total_amount)
    TextView tvTotalAmount;
    //总金额
    @BindView(R.id.tv_actual_amount)
    TextView tvActualAmount;
    //实际金额
    @BindView(R.id.tv_order_number)
    TextView tvOrderNumber;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.tv_list_none)
    TextView tvListNone;

    Unbinder unbinder;
    /**
     * Bound in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder1;


    /**
     * Receives each goods list delivered to showSoldReport.
     */
    private ReportGoodsItemAdapter adapter;

    /**
     * Prints exactly two decimals and at least one integer digit, so 12.5 becomes 12.50 and 0.3
     * becomes 0.30.
     */
    private DecimalFormat df = new DecimalFormat("######0.00");
    private Calendar cal;

    /**
     * Current year and week of the week tab, changed by the step buttons and the week picker;
     * monthInt is only set in initView.
     */
    private int yearInt;
    private int weekInt;
    private int monthInt;

    private int startWeek;
    /**
     * Today's date; the day step and the day picker later parse the label in yyyy-MM-dd form.
     */
    private String nowDate;

    /**
     * Replaced by each non-null list from the server, or cleared when the result has none.
     */
    private List<SoldReportResult.GoodsinfoBean> goodsinfo = new ArrayList<>();

    public SellReportFragment(int type) {
        this.type = type;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_sell_report;
    }

    @Override
    protected void initView(View view) {

        // RecyclerView
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        adapter = new ReportGoodsItemAdapter(getContext());
        recyclerView.setAdapter(adapter);

        cal = Calendar.getInstance();
        // With Monday first and all seven days required, week 1 starts on the year's first Monday.
        cal.setMinimalDaysInFirstWeek(7);
        cal.setFirstDayOfWeek(Calendar.MONDAY);
        nowDate = CalendarTest.getDate();
        if (type == 0) {

            tvReportDate.setText(nowDate);
            tvBefore.setText("前一天");
            tvAfter.setText("后一天");
        }
        if (type == 1) {
            tvBefore.setText("前一周");
            tvAfter.setText("后一周");

            yearInt = cal.get(Calendar.YEAR);
            weekInt = cal.get(Calendar.WEEK_OF_YEAR);
            // Early January days before the first Monday are in the previous year's last week.
            if (cal.get(Calendar.MONTH) == Calendar.JANUARY && weekInt >= 52) {
                yearInt--;
            }
            // Today's year and week, captured once; tv_after stops at them.
            startWeek = weekInt;
            lastYear = yearInt;
            // The week picker's year column starts at 2017, so index 0 is 2017 and a year of 2019
            // gives index 2.
            mOptions1 = yearInt - 2017;
            mOptions2 = weekInt;
            tvReportDate.setText(yearInt + "年" + weekInt + "周");
        }
        if (type == 2) {
            tvBefore.setText("前一月");
            tvAfter.setText("后一月");
            yearInt = cal.get(Calendar.YEAR);
            // MONTH is zero-based, hence +1; the label is not padded here (March gives "2018-3"),
            // while a month step rewrites it as "2018-03".
            monthInt = cal.get(Calendar.MONTH) + 1;
            tvReportDate.setText(yearInt + "-" + monthInt);
        }

    }

    /**
     * Requests the report again each time the fragment resumes, for whatever period the tab
     * currently shows.
     */
    @Override
    public void onResume() {
        super.onResume();
        HashMap<String, String> map = new HashMap<>();
        if (type == 0) {
            map.clear();
            // The day tab queries the day its label shows.
            String day = tvReportDate.getText().toString().trim();
            map.put("start_time", day);
            map.put("end_time", day);

        } else if (type == 1) {

            map.clear();
            // The week tab queries the Monday-to-Sunday range of the week its label shows.
            String startDate = CalendarTest.getYearWeekFirstDay(yearInt, weekInt);
            map.put("start_time", startDate);
            map.put("end_time", CalendarTest.getYearWeekEndDay(yearInt, weekInt));
        } else if (type == 2) {
            map.clear();
            String time = tvReportDate.getText().toString().trim();
            // For "2018-2" the range is "2018-2-01" to "2018-2-28", with the last day taken from
            // getDaysByYearMonth.
            String[] split = time.split("-");
            map.put("start_time", tvReportDate.getText() + "-01");
            map.put("end_time", tvReportDate.getText() + "-" + getDaysByYearMonth(Integer.valueOf(split[0]), Integer.valueOf(split[1])));

        }
        // The token comes from shared preferences and falls back to an empty string when none is
        // stored.
        mPresenter.getSoldReport(SharedPreferencesHelper.getPrefString(getActivity(), "token", ""), map);

    }

    @Override
    protected void initData() {

    }

    /**
     * A null result leaves the previous figures on screen; total_price and sale_price arrive as
     * strings and are parsed to double before formatting.
     */
    @Override
    public void showSoldReport(SoldReportResult result) {
        if (result != null) {
            tvTotalAmount.setText(df.format(Double.parseDouble(result.total_price)));
            tvActualAmount.setText(df.format(Double.parseDouble(result.sale_price)));
            tvOrderNumber.setText(result.count + "");
            if (result.goodsinfo != null) {
                goodsinfo = result.goodsinfo;
                // The list and the empty-state text are shown one at a time, so an empty list
                // shows only tv_list_none.
                recyclerView.setVisibility(goodsinfo.size() == 0 ? View.GONE : View.VISIBLE);
                tvListNone.setVisibility(goodsinfo.size() == 0 ? View.VISIBLE : View.GONE);
                adapter.setData(result.goodsinfo);
                adapter.notifyDataSetChanged();
            } else {
                // Emptying the local list makes both visibility checks below choose the
                // empty-state text.
                goodsinfo.clear();
                recyclerView.setVisibility(goodsinfo.size() == 0 ? View.GONE : View.VISIBLE);
                tvListNone.setVisibility(goodsinfo.size() == 0 ? View.VISIBLE : View.GONE);
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected SellReportContract.Presenter initPresenter() {
        return new SellReportContractPresenterImpl();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the annotated views to the view the base class inflated; onDestroyView releases
        // this binding.
        unbinder1 = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder1.unbind();
    }

    /**
     * Each of the three views acts according to the tab: the outer views step one period, and the
     * middle one opens a picker.
     */
    @OnClick({R.id.tv_before, R.id.tv_report_date, R.id.tv_after})

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_before:


                if (type == 1) {
                    // Stepping back from week 1 of 2019 gives 0, so the year becomes 2018 and the
                    // week becomes that year's last week from getWeekNumByYear. In 2017 the week
                    // stays at 1 and nothing is requested.
                    weekInt--;
                    if (weekInt <= 0) {
                        weekInt = 1;
                        if (yearInt > 2017) {

                            yearInt--;
                            weekInt = CalendarTest.getWeekNumByYear(yearInt);
                        } else {
                            return;
                        }
                    }

                    // Label format for a stepped week, e.g. "2018年52周".
                    tvReportDate.setText(yearInt + "年" + weekInt + "周");

                    beforeOrAfter(yearInt, weekInt);

                } else if (type == 0) {
                    getBeforeOrAfterDay(0);

                } else if (type == 2) {
                    getBeforeOrAfterMonth(0);
                }

                break;
            case R.id.tv_report_date:


                if (type == 0) {
                    // The flags follow the picker library's year, month, day, hour, minute, second
                    // order; the day picker shows only the first three.
                    typeBoolean = new boolean[]{true, true, true, false, false, false};
                    showDatePickerView(typeBoolean);
                } else if (type == 1) {
                    showOptionPickerView();
                } else if (type == 2) {
                    typeBoolean = new boolean[]{true, true, false, false, false, false};
                    showMonthPickerView(typeBoolean);
                }
                break;
            case R.id.tv_after:

                if (type == 1) {
                    // The step stops at today's week and nothing is requested. Past the last week
                    // of a year it moves to week 1 of the next year.
                    if (yearInt >= lastYear && weekInt >= startWeek) {
                        return;
                    }
                    weekInt++;
                    // Past the last week of a year, the step wraps to week 1 of the next year,
                    // e.g. from 2018's last week to 2019 week 1.
                    if (weekInt > CalendarTest.getWeekNumByYear(yearInt)) {
                        weekInt = 1;
                        yearInt = yearInt + 1;
                    }
                    tvReportDate.setText(yearInt + "年" + weekInt + "周");
                    beforeOrAfter(yearInt, weekInt);

                } else if (type == 0) {
                    getBeforeOrAfterDay(1);
                } else if (type == 2) {
                    getBeforeOrAfterMonth(1);
                }
                break;
        }
    }


    /**
     * 根据年 月 获取对应的月份 天数
     */
    public static int getDaysByYearMonth(int year, int month) {

        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month - 1);
        calendar.set(Calendar.DATE, 1);
        calendar.roll(Calendar.DATE, -1);
        return calendar.get(Calendar.DATE);
    }

    /**
     * 前一月 后一月
     */
    public void getBeforeOrAfterMonth(int state) {

        String day = tvReportDate.getText().toString().trim();
        Calendar c = Calendar.getInstance();
        Date date = null;
        try {
            date = new SimpleDateFormat("yyyy-MM").parse(day);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        c.setTime(date);
        int month = c.get(Calendar.MONTH);


        int nowYear = Calendar.getInstance().get(Calendar.YEAR);
        int nowMonth = Calendar.getInstance().get(Calendar.MONTH) + 1;

        String[] split = day.split("-");
        int getYear = Integer.valueOf(split[0]);
        int getMonth = Integer.valueOf(split[1]);

        // In 2017, stepping back stops at January without a request.
        if (getYear == 2017) {
            if (state == 0) {
                if (getMonth <= 1) {
                    return;
                }
                month = month - 1;
            } else {
                month = month + 1;
            }
        } else if (getYear < nowYear && getYear > 2017 || getYear == nowYear) {
            // In the current year, stepping forward stops at the current month without a request.
            if (state == 1 && getYear == nowYear) {
                if (getMonth >= nowMonth) {
                    return;
                } else {
                    if (state == 0) {
                        month = month - 1;
                    } else {
                        month = month + 1;
                    }
                }
            } else {
                if (state == 0) {
                    month = month - 1;
                } else {
                    month = month + 1;
                }
            }
        }
        // Calendar carries an overflowing month into the year: December (11) plus 1 gives January
        // of the next year, and January (0) minus 1 gives December of the year before.
        c.set(Calendar.MONTH, month);


        // yyyy-MM pads the month, so "2018-3" stepped forward shows "2018-04".
        String dayAfter = new SimpleDateFormat("yyyy-MM").format(c.getTime());

        tvReportDate.setText(dayAfter);
        String[] splitAfter = dayAfter.split("-");
        // For "2019-01" the request covers 2019-01-01 to 2019-01-31.
        int daysByYearMonth = getDaysByYearMonth(Integer.valueOf(splitAfter[0]), Integer.valueOf(splitAfter[1]));
        HashMap<String, String> map = new HashMap<>();
        map.put("start_time", dayAfter + "-01");
        map.put("end_time", dayAfter + "-" + daysByYearMonth);
        mPresenter.getSoldReport(SharedPreferencesHelper.getPrefString(getActivity(), "token", ""), map);
    }

    /**
     * 前一天，后一天
     */
    public void getBeforeOrAfterDay(int state) {
        String day = tvReportDate.getText().toString().trim();
        Calendar c = Calendar.getInstance();
        c.set(Calendar.MILLISECOND, 0);
        Date date = null;
        try {
            date = new SimpleDateFormat("yyyy-MM-dd").parse(day);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        c.setTime(date);

        int dayOfMonth = c.get(Calendar.DATE);


        Calendar endCalendar = Calendar.getInstance();
        endCalendar.set(Calendar.MILLISECOND, 0);
        // HOUR_OF_DAY is set after HOUR and AM_PM, so it decides the hour, giving midnight today.
        endCalendar.set(Calendar.AM_PM, Calendar.AM);
        endCalendar.set(Calendar.HOUR, 0);
        endCalendar.set(Calendar.HOUR_OF_DAY, 0);
        endCalendar.set(Calendar.MINUTE, 0);
        endCalendar.set(Calendar.SECOND, 0);

        // 比较异期谁大谁小。
        int compareEndResult = c.compareTo(endCalendar);

        Calendar startCalendar = Calendar.getInstance();
        startCalendar.set(Calendar.MILLISECOND, 0);
        startCalendar.set(Calendar.AM_PM, Calendar.AM);
        startCalendar.set(Calendar.HOUR, 0);
        startCalendar.set(Calendar.HOUR_OF_DAY, 0);
        startCalendar.set(Calendar.MINUTE, 0);
        startCalendar.set(Calendar.SECOND, 0);
        Date earliestDate = null;
        try {
            earliestDate = new SimpleDateFormat("yyyy-MM-dd").parse("2017-01-01");
        } catch (ParseException e) {
            e.printStackTrace();
        }
        startCalendar.setTime(earliestDate);
        // 比较异期谁大谁小。
        int compareStartResult = c.compareTo(startCalendar);
        if (state == 0) {
            if (compareStartResult <= 0) {
                return;
            } else {
                if (state == 0) {
                    dayOfMonth = dayOfMonth - 1;
                } else {
                    dayOfMonth = dayOfMonth + 1;
                }
            }
        } else if (state == 1) {
            if (compareEndResult >= 0) {
                return;
            } else {
                if (state == 0) {
                    dayOfMonth = dayOfMonth - 1;
                } else {
                    dayOfMonth = dayOfMonth + 1;
                }
            }
        }
        // Calendar carries an out-of-range day into the next or previous month: from "2019-03-01",
        // stepping back sets day 0 and gives "2019-02-28".
        c.set(Calendar.DATE, dayOfMonth);


        String dayAfter = new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
        tvReportDate.setText(dayAfter);


        // One day is both the start and the end of the request.
        HashMap<String, String> map = new HashMap<>();
        map.put("start_time", dayAfter);
        map.put("end_time", dayAfter);
        mPresenter.getSoldReport(SharedPreferencesHelper.getPrefString(getActivity(), "token", ""), map);
    }

    /**
     * Chosen by the click handler just before the day or month picker opens.
     */
    private boolean[] typeBoolean;

    private void showDatePickerView(boolean[] typeBoolean) {
        PickerViewManager mPickerViewManager = new PickerViewManager(getActivity());
        Calendar startCalendar = Calendar.getInstance();
        // The picker range runs from 1 January 2017 to now. Calendar months are zero-based, hence
        // the -1 below.
        startCalendar.set(2017, Calendar.JANUARY, 1);
        Calendar nowCalendar = Calendar.getInstance();
        // The label, in yyyy-MM-dd form, gives year, month and day; this date goes to the picker
        // as a separate argument from the 2017 start and the current time.
        String[] split = tvReportDate.getText().toString().split("-");
        nowCalendar.set(Integer.parseInt(split[0]), Integer.valueOf(split[1]) - 1, Integer.valueOf(split[2]));
        Log.e("split[1]==============", "" + Integer.valueOf(split[1]));
        TimePickerView pickerView = mPickerViewManager.getDatePickerView(typeBoolean, getActivity(),
                startCalendar, nowCalendar, Calendar.getInstance(), new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // The picked day becomes the label that later day steps parse, and the
                        // report is requested for that single day.
                        String day = TimeHelper.dateToString(date);
                        tvReportDate.setText(day);

                        HashMap<String, String> map = new HashMap<>();
                        map.put("start_time", day);
                        map.put("end_time", day);
                        mPresenter.getSoldReport(SharedPreferencesHelper.getPrefString(getActivity(), "token", ""), map);
                    }
                });
        pickerView.show();
    }

    private void showMonthPickerView(boolean[] typeBoolean) {
        PickerViewManager mPickerViewManager = new PickerViewManager(getActivity());
        Calendar startCalendar = Calendar.getInstance();
        startCalendar.set(2017, Calendar.JANUARY, 1);
        Calendar nowCalendar = Calendar.getInstance();
        String time = tvReportDate.getText().toString();
        String[] split = time.split("-");
        // The day is fixed to 1 because only year and month come from the "yyyy-MM" label.
        nowCalendar.set(Integer.parseInt(split[0]), Integer.valueOf(split[1]) - 1, 1);
        TimePickerView pickerView = mPickerViewManager.getMonthPickerView(typeBoolean, getActivity(),
                startCalendar, nowCalendar, Calendar.getInstance(), new TimePickerView.OnTimeSelectListener() {
                    @Override

                    public void onTimeSelect(Date date, View v) {


                        // The picked month becomes the label. Its range runs from day 01 to the
                        // month's last day, e.g. "2019-02" becomes 2019-02-01 to 2019-02-28.
                        String yearMonth = TimeHelper.dateToYearMonth(date);
                        tvReportDate.setText(yearMonth);

                        String[] split = yearMonth.split("-");
                        int daysByYearMonth = getDaysByYearMonth(Integer.valueOf(split[0]), Integer.valueOf(split[1]));
                        HashMap<String, String> map = new HashMap<>();
                        map.put("start_time", yearMonth + "-01");
                        map.put("end_time", yearMonth + "-" + daysByYearMonth);
                        mPresenter.getSoldReport(SharedPreferencesHelper.getPrefString(getActivity(), "token", ""), map);

                    }
                });
        pickerView.show();
    }

    /**
     * Parallel lists: weeks.get(i) holds the week entries for years.get(i), and together they form
     * the picker's two columns. Both are rebuilt each time the picker opens.
     */
    private List<String> years;
    private List<List<String>> weeks;

    /**
     * 最后一年
     */
    private int lastYear;

    /**
     * Picker indices to preselect, starting from today's values and updated by each selection.
     */
    public int mOptions1, mOptions2;

    public void showOptionPickerView() {
        PickerViewManager manager = PickerViewManager.getInstance(getContext());
        Calendar mCalender = Calendar.getInstance();
        mCalender.setMinimalDaysInFirstWeek(7);
        mCalender.setFirstDayOfWeek(Calendar.MONDAY);
        mCalender.get(Calendar.DAY_OF_WEEK);
        // lastYear is today's week-year, set when the week tab opened (early January days before
        // the first Monday count in the previous year).
        years = new ArrayList<>();
        weeks = new ArrayList<>();
        for (int i = 2017; i <= lastYear; i++) {
            years.add(i + "年");
            int weekNumByYear = CalendarTest.getWeekNumByYear(i);
            List<String> week = new ArrayList<>();
            // The last year lists weeks only up to the current WEEK_OF_YEAR, so no future week can
            // be picked.
            if (i == lastYear) {
                weekNumByYear = mCalender.get(Calendar.WEEK_OF_YEAR);
            }
            for (int k = 1; k <= weekNumByYear; k++) {
                // Dropping the first five characters and turning dashes into dots shortens a
                // yyyy-MM-dd string, e.g. 2019-03-04 to 03.04.
                String start_time = CalendarTest.getYearWeekFirstDay(i, k).substring(5).replaceAll("-", ".");
                String end_time = CalendarTest.getYearWeekEndDay(i, k).substring(5).replaceAll("-", ".");
                // Entries look like "10周  （03.04-03.10)"; the handler below reads the week number
                // back from the text before 周.
                week.add(k + "周  （" + start_time + "-" + end_time+")");
            }
            weeks.add(week);
        }

        OptionsPickerView optionsPickerView = manager.getOptionsPickerView(getActivity(), new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                mOptions1 = options1;
                mOptions2 = options2;

                String year = years.get(options1);
                String week = weeks.get(options1).get(options2);
                tvReportDate.setText(years.get(options1) + weeks.get(options1).get(options2));

                // "2019年" loses its last character to give 2019, and "10周  （...)" splits at 周 to
                // give 10.
                yearInt = Integer.parseInt(year.substring(0, year.length() - 1));
                weekInt = Integer.parseInt(week.split("周")[0]);
                beforeOrAfter(yearInt, weekInt);

            }
        });
        optionsPickerView.setSelectOptions(mOptions1, mOptions2);
        optionsPickerView.setPicker(years, weeks);
        optionsPickerView.show();

    }

    /**
     * Shared by the week steps and the week picker: it turns a year and a week into that week's
     * first and last day and requests the report for that range.
     */
    private void beforeOrAfter(int yearInt, int weekInt) {


        String start_time = CalendarTest.getYearWeekFirstDay(yearInt, weekInt);
        String end_time = CalendarTest.getYearWeekEndDay(yearInt, weekInt);
        HashMap<String, String> map = new HashMap<>();
        map.put("start_time", start_time);
        map.put("end_time", end_time);
        mPresenter.getSoldReport(SharedPreferencesHelper.getPrefString(getActivity(), "token", ""), map);

    }
}

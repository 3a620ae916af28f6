/*
 * Lets the user pick an end date on three linked wheels for year, month and day. Once the date
 * passes the comparison with the start date given to the constructor, it hands the zero-padded
 * parts to an OnEndTimeConfirmListener. onCreate calls init, which seeds the selection with today,
 * builds the year, month and day lists and attaches each through an ArrayWheelAdapter. The change
 * listener keeps selectedYear, selectedMonth and selectedDay in step with the wheels and recolours
 * the matching item. When the year or month wheel stops scrolling, the day list is rebuilt for
 * that month and the day wheel goes back to its first entry.
 */
package com.zenbezo.manager.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zenbezo.manager.R;
import com.zenbezo.manager.utils.DateUtils;
import com.zenbezo.manager.utils.ToastHelper;
import com.zenbezo.manager.utils.ToastUtils;
import com.zenbezo.manager.widget.wheelview.MyWheelView;
import com.zenbezo.manager.widget.wheelview.OnWheelChangedListener;
import com.zenbezo.manager.widget.wheelview.OnWheelScrollListener;
import com.zenbezo.manager.widget.wheelview.adapter.ArrayWheelAdapter;

import java.util.ArrayList;
import java.util.Calendar;

public class EndTimeDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private MyWheelView yearWheel;
    private MyWheelView monthWheel;
    private MyWheelView dayWheel;
    private ArrayWheelAdapter yearAdapter;
    private ArrayWheelAdapter monthAdapter;
    private ArrayWheelAdapter dayAdapter;
    private OnEndTimeConfirmListener listener;
    /**
     * Start date that confirm compares the picked date with; it is passed to
     * DateUtils.compareDates unchanged.
     */
    private String startTime;

    /**
     * Today's year, month and day without zero padding, used to build the lists and as numbers for
     * updateDays.
     */
    private String year, month, day;

    private ArrayList<String> years = new ArrayList<String>();
    private ArrayList<String> months = new ArrayList<String>();
    private ArrayList<String> days = new ArrayList<String>();

    /**
     * Number of days in the month last passed to updateDays, from 28 to 31.
     */
    private int maxDayOfMonth;

    /**
     * Current picks in the same form as the wheel items. Month and day are padded to two
     * characters, such as "03", so joining the three gives the year followed by four digits.
     */
    private String selectedYear;
    private String selectedMonth;
    private String selectedDay;

    /**
     * Sizes and colours that go to the adapters and to highlightSelected; the selected item is
     * drawn larger and darker.
     */
    private int selectedTextSize = 18;
    private int normalTextSize = 14;

    private int selectedTextColor = 0xFF707070;
    private int normalTextColor = 0xFF9C9C9C;

    public EndTimeDialog(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * The only constructor that sets the listener and startTime; with the one-argument constructor
     * both stay null.
     */
    public EndTimeDialog(Context context, OnEndTimeConfirmListener listener, int themeResId,String startTime) {
        super(context, themeResId);
        this.context = context;
        this.listener = listener;
        this.startTime = startTime;
    }

    public interface OnEndTimeConfirmListener {
        void onConfirm(String year, String month, String day);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_end_time);

        init();
    }

    public void init() {
        Calendar calendar = Calendar.getInstance();

        year = "" + calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so adding one gives 1 to 12.
        month = "" + (calendar.get(Calendar.MONTH) + 1);
        day = "" + calendar.get(Calendar.DAY_OF_MONTH);

        selectedYear = "" + year;
        selectedMonth = "" + month;
        selectedDay = "" + day;


        // Pads single digits so the starting picks match the item texts, for example month 3
        // becomes "03". The year and month fields stay unpadded for parsing.
        if (month.length() == 1) selectedMonth = "0" + month;
        if (day.length() == 1) selectedDay = "0" + day;


        yearWheel = findViewById(R.id.wv_year);
        monthWheel = findViewById(R.id.wv_month);
        dayWheel = findViewById(R.id.wv_day);

        fillYears();
        fillMonths();
        // Fills days for the current month before the day adapter below is built from that list.
        updateDays(Integer.parseInt(year), Integer.parseInt(month));

        yearAdapter = new ArrayWheelAdapter(context, years, 0, selectedTextSize, normalTextSize);
        // The month list starts at "01", so the 0-based Calendar.MONTH is already the current
        // month's index. The day index is DAY_OF_MONTH minus one for the same reason, so day 7
        // sits at index 6. The same indexes go to setCurrentItem further down.
        monthAdapter = new ArrayWheelAdapter(context, months, calendar.get(Calendar.MONTH), selectedTextSize, normalTextSize);
        dayAdapter = new ArrayWheelAdapter(context, days, calendar.get(Calendar.DAY_OF_MONTH) - 1, selectedTextSize, normalTextSize);

        findViewById(R.id.tv_confirm).setOnClickListener(this);
        findViewById(R.id.tv_cancel).setOnClickListener(this);

        yearWheel.setViewAdapter(yearAdapter);
        monthWheel.setViewAdapter(monthAdapter);
        dayWheel.setViewAdapter(dayAdapter);

        // All three wheels share one change listener and one scroll listener, which tell the
        // wheels apart by view id.
        yearWheel.addChangingListener(wheelChangedListener);
        yearWheel.addScrollingListener(wheelScrollListener);

        monthWheel.addChangingListener(wheelChangedListener);
        monthWheel.addScrollingListener(wheelScrollListener);

        dayWheel.addChangingListener(wheelChangedListener);
        dayWheel.addScrollingListener(wheelScrollListener);

        // Moves the month and day wheels to today. The year wheel keeps index 0, which fillYears
        // makes the current year.
        monthWheel.setCurrentItem(calendar.get(Calendar.MONTH));
        dayWheel.setCurrentItem(calendar.get(Calendar.DAY_OF_MONTH) - 1);

    }

    private void fillYears() {
        // Ten entries from the current year upward, so index 0 is this year and index 9 is nine
        // years later.
        int i = Integer.parseInt("" + year);

        for (int y = i; y < i + 10; ++y) {
            years.add("" + y);
        }
    }

    private void fillMonths() {
        for (int i = 1; i <= 12; ++i) {
            // Produces "01" to "12", the same padding used for selectedMonth.
            if (("" + i).length() == 1) {
                months.add("0" + i);
            } else {
                months.add("" + i);
            }
        }
    }

    private void updateDays(int year, int month) {
        // A year counts as leap here when it is divisible by 4 and not by 100; that alone decides
        // between 28 and 29 days for February.
        boolean isLeap = year % 4 == 0 && year % 100 != 0;

        // A month outside 1 to 12 matches no case and keeps the previous maxDayOfMonth.
        switch (month) {
            case 1:
                maxDayOfMonth = 31;
                break;
            case 2:
                if (isLeap) maxDayOfMonth = 29;
                else maxDayOfMonth = 28;
                break;
            case 3:
                maxDayOfMonth = 31;
                break;
            case 4:
                maxDayOfMonth = 30;
                break;
            case 5:
                maxDayOfMonth = 31;
                break;
            case 6:
                maxDayOfMonth = 30;
                break;
            case 7:
                maxDayOfMonth = 31;
                break;
            case 8:
                maxDayOfMonth = 31;
                break;
            case 9:
                maxDayOfMonth = 30;
                break;
            case 10:
                maxDayOfMonth = 31;
                break;
            case 11:
                maxDayOfMonth = 30;
                break;
            case 12:
                maxDayOfMonth = 31;
                break;
        }

        // The list is cleared and refilled in place, so it ends up with exactly maxDayOfMonth
        // entries; month 4 gives "01" to "30".
        days.clear();

        for (int i = 1; i <= maxDayOfMonth; ++i) {
            if (("" + i).length() == 1) {
                days.add("0" + i);
            } else {
                days.add("" + i);
            }
        }
    }

    /**
     * Updates only the field and highlight for the wheel that moved. Rebuilding the day list is
     * left to the scroll listener.
     */
    private OnWheelChangedListener wheelChangedListener = new OnWheelChangedListener() {
        @Override
        public void onChanged(MyWheelView wheel, int oldValue, int newValue) {
            switch (wheel.getId()) {
                case R.id.wv_year:
                    selectedYear = (String) yearAdapter.getItemText(wheel.getCurrentItem());
                    highlightSelected(selectedYear, yearAdapter);
                    break;
                case R.id.wv_month:
                    selectedMonth = (String) monthAdapter.getItemText(wheel.getCurrentItem());
                    highlightSelected(selectedMonth, monthAdapter);
                    break;
                case R.id.wv_day:
                    selectedDay = (String) dayAdapter.getItemText(wheel.getCurrentItem());
                    highlightSelected(selectedDay, dayAdapter);
                    break;
            }
        }
    };

    private OnWheelScrollListener wheelScrollListener = new OnWheelScrollListener() {
        @Override
        public void onScrollingStarted(MyWheelView wheel) {

        }

        // When the year or month wheel settles, the days are rebuilt for the new pair and a fresh
        // day adapter built with index 0 is installed. The day wheel is then set to item 0, so it
        // never points past a shorter list.
        @Override
        public void onScrollingFinished(MyWheelView wheel) {
            switch (wheel.getId()) {
                case R.id.wv_year:
                    selectedYear = (String) yearAdapter.getItemText(wheel.getCurrentItem());

                    highlightSelected(selectedYear, yearAdapter);

                    // Parses the padded strings, so "02" gives 2. The month already selected is
                    // reused, so a change of year alone still re-checks February.
                    updateDays(Integer.parseInt(selectedYear), Integer.parseInt(selectedMonth));
                    dayAdapter = new ArrayWheelAdapter(context, days, 0, selectedTextSize, normalTextSize);
                    dayWheel.setVisibleItems(3);
                    dayWheel.setViewAdapter(dayAdapter);
                    dayWheel.setCurrentItem(0);
                    break;
                case R.id.wv_month:
                    selectedMonth = (String) monthAdapter.getItemText(wheel.getCurrentItem());

                    highlightSelected(selectedMonth, monthAdapter);

                    updateDays(Integer.parseInt(selectedYear), Integer.parseInt(selectedMonth));
                    dayAdapter = new ArrayWheelAdapter(context, days, 0, selectedTextSize, normalTextSize);
                    dayWheel.setVisibleItems(3);
                    dayWheel.setViewAdapter(dayAdapter);
                    dayWheel.setCurrentItem(0);
                    break;
                case R.id.wv_day:
                    selectedDay = (String) dayAdapter.getItemText(wheel.getCurrentItem());

                    highlightSelected(selectedDay, dayAdapter);
                    break;
            }
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_confirm:
                // A click that ToastHelper.isFastClick reports is dropped without any effect.
                if(!ToastHelper.isFastClick()) {
                    // The three parts join into one string, the year followed by "0307" for March
                    // 7. A result of -1 from DateUtils.compareDates is taken as the end date
                    // falling before startTime, which shows a toast and keeps the dialog open. Any
                    // other result calls the listener and dismisses.
                    if (-1== DateUtils.compareDates(selectedYear+""+selectedMonth+""+selectedDay,startTime)){
                        ToastUtils.show("结束时间要在开始时间之后");
                    }else {
                        if (listener != null) listener.onConfirm(selectedYear, selectedMonth, selectedDay);
                        dismiss();
                    }
                }
                break;
            case R.id.tv_cancel:
                if(!ToastHelper.isFastClick()) {
                    dismiss();
                }
                break;
        }
    }

    private void highlightSelected(String selected, ArrayWheelAdapter adapter) {
        // Matches by text, not by index: the item whose label equals selected is enlarged and
        // darkened and every other item is reset. Each item view is cast to TextView.
        ArrayList<View> list = adapter.getItemViews();

        int size = list.size();

        for (int i = 0; i < size; ++i) {
            TextView tv = (TextView) list.get(i);

            if (selected.equals(tv.getText().toString())) {
                tv.setTextSize(selectedTextSize);
                tv.setTextColor(selectedTextColor);
            } else {
                tv.setTextSize(normalTextSize);
                tv.setTextColor(normalTextColor);
            }
        }
    }
}

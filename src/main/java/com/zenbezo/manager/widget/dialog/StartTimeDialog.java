/*
 * A date picker dialog with three wheels for year, month and day, which reports the chosen date to
 * a listener. setup() seeds the wheels from today's date, using the current year and the nine
 * after it, the twelve months, and the days of the current month. Then it attaches one change
 * listener and one scroll listener shared by all three wheels. These listeners keep the selected*
 * strings in sync and rebuild the day list whenever the year or month wheel stops. On confirm, the
 * zero-padded selection is checked against today before the listener is called.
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

/**
 * Shows only after a layout holding wv_year, wv_month, wv_day, tv_confirm and tv_cancel is set,
 * because setup() looks up all of them by id.
 */
public class StartTimeDialog extends Dialog implements View.OnClickListener {
    private Context context;
    private OnDateSelectListener listener;

    private MyWheelView yearWheel;
    private MyWheelView monthWheel;
    private MyWheelView dayWheel;
    private ArrayWheelAdapter yearAdapter;
    private ArrayWheelAdapter monthAdapter;
    private ArrayWheelAdapter dayAdapter;

    /**
     * Length of the day list built by the last updateDays call. It starts at 0 and keeps its old
     * value if a month outside 1..12 is passed.
     */
    private int maxDay;
    /**
     * year, month and day hold today's values unpadded, for example "3" for March. The selected*
     * fields hold the values currently chosen on the wheels, with month and day padded to two
     * digits so they equal the wheel item text.
     */
    private String year, month, day, selectedYear, selectedMonth, selectedDay;

    /**
     * These lists are the backing data of the adapters. updateDays clears and refills days in
     * place, so the day adapter always sees the same list object.
     */
    private ArrayList<String> years = new ArrayList<>();
    private ArrayList<String> months = new ArrayList<>();
    private ArrayList<String> days = new ArrayList<>();

    private int selectedTextSize = 18, normalTextSize = 14;
    private int selectedTextColor = 0xFF707070, normalTextColor = 0xFF9C9C9C;

    public StartTimeDialog(Context context) {
        super(context);
        this.context = context;
    }

    public StartTimeDialog(Context context, OnDateSelectListener listener, int theme) {
        super(context, theme);
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_start_time);

        setup();
    }

    public void setup() {
        // For 5 March 2024 this gives year "2024", month "3" and day "5". selectedMonth and
        // selectedDay then become "03" and "05".
        Calendar c = Calendar.getInstance();
        year = c.get(Calendar.YEAR) + "";
        month = (c.get(Calendar.MONTH) + 1) + "";
        day = c.get(Calendar.DAY_OF_MONTH) + "";

        selectedYear = year + "";
        selectedMonth = month + "";
        selectedDay = day + "";

        // pad to two digits, like the wheel items
        if (month.length() == 1) {
            selectedMonth = "0" + month;
        }
        if (day.length() == 1) {
            selectedDay = "0" + day;
        }

        yearWheel = findViewById(R.id.wv_year);
        monthWheel = findViewById(R.id.wv_month);
        dayWheel = findViewById(R.id.wv_day);

        // fillYears parses the year field, so it must run after year is set. updateDays must fill
        // days before dayAdapter is built over it.
        fillYears();
        fillMonths();
        updateDays(Integer.parseInt(year), Integer.parseInt(month));

        yearAdapter = new ArrayWheelAdapter(context, years, 0, selectedTextSize, normalTextSize);
        // Calendar.MONTH is 0-based, and months starts at "01", so the month number minus one is
        // also its list index. In March, index 2 is "03". The day index is DAY_OF_MONTH - 1 for
        // the same reason.
        monthAdapter = new ArrayWheelAdapter(context, months, c.get(Calendar.MONTH), selectedTextSize, normalTextSize);
        dayAdapter = new ArrayWheelAdapter(context, days, c.get(Calendar.DAY_OF_MONTH) - 1, selectedTextSize, normalTextSize);

        findViewById(R.id.tv_confirm).setOnClickListener(this);
        findViewById(R.id.tv_cancel).setOnClickListener(this);

        yearWheel.setViewAdapter(yearAdapter);
        monthWheel.setViewAdapter(monthAdapter);
        dayWheel.setViewAdapter(dayAdapter);

        yearWheel.addChangingListener(changedListener);
        yearWheel.addScrollingListener(scrollListener);
        monthWheel.addChangingListener(changedListener);
        monthWheel.addScrollingListener(scrollListener);
        dayWheel.addChangingListener(changedListener);
        dayWheel.addScrollingListener(scrollListener);

        // The year wheel is left at its first item, which is the current year, so only month and
        // day need moving to today.
        monthWheel.setCurrentItem(c.get(Calendar.MONTH));
        dayWheel.setCurrentItem(c.get(Calendar.DAY_OF_MONTH) - 1);
    }

    // the current year and the nine following ones
    private void fillYears() {
        // For 2024 this adds "2024" up to "2033", ten entries in all.
        int y = Integer.parseInt("" + year);

        for (int i = y; i < y + 10; i++) {
            years.add("" + i);
        }
    }

    private void fillMonths() {
        // Single-digit numbers get a leading zero, giving "01".."12", the same format as
        // selectedMonth.
        for (int i = 1; i <= 12; i++) {
            if (("" + i).length() == 1) {
                months.add("0" + i);
            } else {
                months.add("" + i);
            }
        }
    }

    private void updateDays(int year, int month) {
        // A year counts as leap when it divides by 4 and not by 100. So 2024 gives February 29
        // days, while 2100 gives 28.
        boolean isLeapYear = year % 4 == 0 && year % 100 != 0;
        switch (month) {
            case 1:
                maxDay = 31;
                break;
            case 2:
                if (isLeapYear) {
                    maxDay = 29;
                } else {
                    maxDay = 28;
                }
                break;
            case 3:
                maxDay = 31;
                break;
            case 4:
                maxDay = 30;
                break;
            case 5:
                maxDay = 31;
                break;
            case 6:
                maxDay = 30;
                break;
            case 7:
                maxDay = 31;
                break;
            case 8:
                maxDay = 31;
                break;
            case 9:
                maxDay = 30;
                break;
            case 10:
                maxDay = 31;
                break;
            case 11:
                maxDay = 30;
                break;
            case 12:
                maxDay = 31;
                break;
        }

        // The list is cleared first so that repeated calls replace the days instead of appending
        // to them. A new month, such as 31 days dropping to 30, then shows exactly maxDay entries.
        days.clear();
        for (int i = 1; i <= maxDay; i++) {
            if (("" + i).length() == 1) {
                days.add("0" + i);
            } else {
                days.add("" + i);
            }
        }
    }

    /**
     * Fires as a wheel moves. It copies the text of the wheel's current item into the matching
     * selected* field and restyles that wheel's items. It never rebuilds the day list; that waits
     * until scrolling finishes.
     */
    private OnWheelChangedListener changedListener = new OnWheelChangedListener() {
        @Override
        public void onChanged(MyWheelView wheel, int oldValue, int newValue) {
            switch (wheel.getId()) {
                case R.id.wv_year:
                    selectedYear = (String) yearAdapter.getItem(wheel.getCurrentItem());
                    highlightItem(selectedYear, yearAdapter);
                    break;

                case R.id.wv_month:
                    selectedMonth = (String) monthAdapter.getItem(wheel.getCurrentItem());
                    highlightItem(selectedMonth, monthAdapter);
                    break;

                case R.id.wv_day:
                    selectedDay = (String) dayAdapter.getItem(wheel.getCurrentItem());
                    highlightItem(selectedDay, dayAdapter);
                    break;
            }
        }
    };

    private OnWheelScrollListener scrollListener = new OnWheelScrollListener() {
        @Override
        public void onScrollingStarted(MyWheelView wheel) {

        }

        @Override
        public void onScrollingFinished(MyWheelView wheel) {
            // Year and month changes can alter the number of days, for example from 31 to 28 for
            // February. So the day wheel gets a new adapter over the refilled list and goes back
            // to its first item, "01".
            switch (wheel.getId()) {
                case R.id.wv_year:
                    selectedYear = (String) yearAdapter.getItem(wheel.getCurrentItem());
                    highlightItem(selectedYear, yearAdapter);
                    // rebuild the day wheel for the new year/month
                    updateDays(Integer.parseInt(selectedYear), Integer.parseInt(selectedMonth));
                    dayAdapter = new ArrayWheelAdapter(context, days, 0, selectedTextSize, normalTextSize);
                    dayWheel.setVisibleItems(3);
                    dayWheel.setViewAdapter(dayAdapter);
                    dayWheel.setCurrentItem(0);
                    break;

                case R.id.wv_month:
                    selectedMonth = (String) monthAdapter.getItem(wheel.getCurrentItem());
                    highlightItem(selectedMonth, monthAdapter);
                    updateDays(Integer.parseInt(selectedYear), Integer.parseInt(selectedMonth));
                    dayAdapter = new ArrayWheelAdapter(context, days, 0, selectedTextSize, normalTextSize);
                    dayWheel.setVisibleItems(3);
                    dayWheel.setViewAdapter(dayAdapter);
                    dayWheel.setCurrentItem(0);
                    break;

                case R.id.wv_day:
                    // A day change needs no rebuild; it only updates the selection and highlight.
                    selectedDay = (String) dayAdapter.getItem(wheel.getCurrentItem());
                    highlightItem(selectedDay, dayAdapter);
                    break;
            }
        }
    };

    private String unusedText;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_confirm:
                // isFastClick lets rapid repeated taps through only once, so the listener is not
                // called twice for one date.
                if (!ToastHelper.isFastClick()) {
                    String todayTime = DateUtils.today();
                    // The date is joined as year, month and day with no separators. 5 March 2024
                    // becomes "20240305".
                    String time = selectedYear + "" + selectedMonth + "" + selectedDay;
                    int compareResult = DateUtils.compareDates(time, todayTime);
                    // the chosen date must not lie before today
                    if (-1 == compareResult) {
                        ToastUtils.show("开始时间要在当前时间之后");
                        return;
                    }
                    // The listener gets the year as four digits, and the month and day as
                    // two-digit strings.
                    if (listener != null) listener.onDateSelected(selectedYear, selectedMonth, selectedDay);
                    dismiss();
                }
                break;

            case R.id.tv_cancel:
                if (!ToastHelper.isFastClick()) {
                    dismiss();
                }
                break;
        }
    }

    /**
     * Compares the given value with the text of every item view the adapter reports. The matching
     * view gets the larger size and darker color, and all others are reset to normal. The values
     * in each list are unique, so at most one view is highlighted.
     */
    private void highlightItem(String curSelectedValue, ArrayWheelAdapter adapter) {
        ArrayList<View> itemViews = adapter.getItemViews();

        int count = itemViews.size();
        for (int i = 0; i < count; i++) {
            TextView textView = (TextView) itemViews.get(i);
            if (curSelectedValue.equals(textView.getText().toString())) {
                textView.setTextSize(selectedTextSize);
                textView.setTextColor(selectedTextColor);
            } else {
                textView.setTextSize(normalTextSize);
                textView.setTextColor(normalTextColor);
            }
        }
    }

    public interface OnDateSelectListener {
        void onDateSelected(String year, String month, String day);
    }
}

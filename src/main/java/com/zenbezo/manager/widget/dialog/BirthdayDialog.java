/*
 * onCreate builds the year and month lists once, sets the wheels, and then calls fillDays to build
 * the day list for the current year and month. One listener on both the year and month wheels
 * re-runs fillDays, so February and leap years get the right count. onClick reads the three wheel
 * positions back against the lists; because the day list is replaced, it always reads the newest
 * one.
 */
package com.zenbezo.manager.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.zenbezo.manager.R;
import com.zenbezo.manager.widget.wheelview.MyWheelView;
import com.zenbezo.manager.widget.wheelview.OnWheelChangedListener;
import com.zenbezo.manager.widget.wheelview.adapter.ArrayWheelAdapter;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Bottom date-of-birth picker with year, month and day wheels (layout dialog_birthday); years run
 * from this year back to 1950 and the day wheel follows the chosen month's length. Confirm gives
 * the listener the year and the two-digit month and day, e.g. "1990", "05", "01".
 */
public class BirthdayDialog extends Dialog implements View.OnClickListener {

    private static final int FIRST_YEAR = 1950;
    /**
     * Preselected year. The list runs down from this year, so its index is thisYear − 1990, e.g.
     * 30 when the current year is 30 years after 1990.
     */
    private static final int DEFAULT_YEAR = 1990;
    private static final int SELECTED_TEXT_SIZE = 18;
    private static final int NORMAL_TEXT_SIZE = 14;

    public interface DateSelectListener {
        void onDateSelected(String year, String month, String day);
    }

    private final DateSelectListener listener;
    private MyWheelView yearWheel;
    private MyWheelView monthWheel;
    private MyWheelView dayWheel;
    private final ArrayList<String> years = new ArrayList<String>();
    private final ArrayList<String> months = new ArrayList<String>();
    /**
     * Not final: fillDays replaces it whenever the month length changes.
     */
    private ArrayList<String> days = new ArrayList<String>();

    public BirthdayDialog(Context context, DateSelectListener listener, int theme) {
        super(context, theme);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_birthday);
        yearWheel = findViewById(R.id.wv_year);
        monthWheel = findViewById(R.id.wv_month);
        dayWheel = findViewById(R.id.wv_day);

        int thisYear = Calendar.getInstance().get(Calendar.YEAR);
        for (int y = thisYear; y >= FIRST_YEAR; y--) {
            years.add(String.valueOf(y));
        }
        for (int m = 1; m <= 12; m++) {
            months.add(twoDigits(m));
        }
        // Clamped to the list: a device year before 1990 gives index 0, the current year.
        int yearIndex = Math.max(0, Math.min(thisYear - DEFAULT_YEAR, years.size() - 1));
        yearWheel.setViewAdapter(new ArrayWheelAdapter(getContext(), years, yearIndex, SELECTED_TEXT_SIZE, NORMAL_TEXT_SIZE));
        monthWheel.setViewAdapter(new ArrayWheelAdapter(getContext(), months, 0, SELECTED_TEXT_SIZE, NORMAL_TEXT_SIZE));
        yearWheel.setCurrentItem(yearIndex);
        fillDays();

        OnWheelChangedListener monthLength = new OnWheelChangedListener() {
            @Override
            public void onChanged(MyWheelView wheel, int oldValue, int newValue) {
                fillDays();
            }
        };
        yearWheel.addChangingListener(monthLength);
        monthWheel.addChangingListener(monthLength);

        findViewById(R.id.tv_cancel).setOnClickListener(this);
        findViewById(R.id.tv_confirm).setOnClickListener(this);
    }

    private static String twoDigits(int n) {
        // Pads single digits: 5 gives "05", and 12 stays "12".
        return n < 10 ? "0" + n : String.valueOf(n);
    }

    /** Gives the day wheel the days of the chosen month, keeping the chosen day where it exists. */
    private void fillDays() {
        Calendar c = Calendar.getInstance();
        // Clearing removes the current time from the calendar. Calendar months are 0-based, so the
        // wheel index can be used directly (0 is January).
        c.clear();
        c.set(Integer.parseInt(years.get(yearWheel.getCurrentItem())), monthWheel.getCurrentItem(), 1);
        // 28, 29, 30 or 31, e.g. 29 for index 1 (February) in 2000, a leap year.
        int count = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        // When the length is unchanged (January to March, both 31) the adapter and position are
        // kept. The first call always builds the list, since days starts empty.
        if (count == days.size()) {
            return;
        }
        // Keeps the chosen day and clamps it to the new month: day 31 (index 30) moved into April
        // becomes index 29, day 30.
        int day = Math.min(dayWheel.getCurrentItem(), count - 1);
        days = new ArrayList<String>();
        for (int d = 1; d <= count; d++) {
            days.add(twoDigits(d));
        }
        dayWheel.setViewAdapter(new ArrayWheelAdapter(getContext(), days, day, SELECTED_TEXT_SIZE, NORMAL_TEXT_SIZE));
        dayWheel.setCurrentItem(day);
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed for either button; cancel does nothing more.
        dismiss();
        if (v.getId() == R.id.tv_confirm) {
            listener.onDateSelected(years.get(yearWheel.getCurrentItem()),
                    months.get(monthWheel.getCurrentItem()), days.get(dayWheel.getCurrentItem()));
        }
    }
}

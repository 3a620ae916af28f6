/*
 * A picker for an hour and a minute. It reuses the wv_month and wv_day wheels of its layout as
 * hour and minute wheels. setup() fills hours 01..24 and minutes 01..59 then 00, and starts both
 * wheels on their first item. A shared change listener and scroll listener copy the current item
 * text into selectedMonth (the hour) and selectedDay (the minute) and highlight it. Confirm passes
 * both strings to the listener and closes the dialog. There is no cancel button.
 */
package com.zenbezo.manager.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zenbezo.manager.R;
import com.zenbezo.manager.utils.ToastHelper;
import com.zenbezo.manager.widget.wheelview.MyWheelView;
import com.zenbezo.manager.widget.wheelview.OnWheelChangedListener;
import com.zenbezo.manager.widget.wheelview.OnWheelScrollListener;
import com.zenbezo.manager.widget.wheelview.adapter.ArrayWheelAdapter;

import java.util.ArrayList;

/**
 * Needs a layout with wv_month, wv_day and tv_confirm, because setup() looks these up by id.
 */
public class WorkStartTimeDialog extends Dialog implements View.OnClickListener {
    private Context context;
    private OnStartTimeSelectListener listener;

    // the month/day wheels of the layout show hours and minutes here
    private MyWheelView monthWheel;
    private MyWheelView dayWheel;
    private ArrayWheelAdapter monthAdapter;
    private ArrayWheelAdapter dayAdapter;

    /**
     * Hold the chosen hour and minute text as displayed, for example "09" and "30".
     */
    private String selectedMonth, selectedDay;

    private ArrayList<String> hours = new ArrayList<>();
    private ArrayList<String> minutes = new ArrayList<>();

    private int selectedTextSize = 18, normalTextSize = 14;
    private int selectedTextColor = 0xFF707070, normalTextColor = 0xFF9C9C9C;

    public WorkStartTimeDialog(Context context) {
        super(context);
        this.context = context;
    }

    public WorkStartTimeDialog(Context context, OnStartTimeSelectListener listener, int theme) {
        super(context, theme);
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_work_starttime);
        setup();
    }

    public void setup() {
        // Both defaults equal item 0 of their lists, "01", which matches setCurrentItem(0) below.
        // So confirming without scrolling gives "01", "01".
        selectedMonth = "01";
        selectedDay = "01";

        monthWheel = findViewById(R.id.wv_month);
        dayWheel = findViewById(R.id.wv_day);

        fillHours();
        fillMinutes();

        monthAdapter = new ArrayWheelAdapter(context, hours, 0, selectedTextSize, normalTextSize);
        dayAdapter = new ArrayWheelAdapter(context, minutes, 0, selectedTextSize, normalTextSize);

        findViewById(R.id.tv_confirm).setOnClickListener(this);

        monthWheel.setViewAdapter(monthAdapter);
        dayWheel.setViewAdapter(dayAdapter);

        monthWheel.addChangingListener(changedListener);
        monthWheel.addScrollingListener(scrollListener);
        dayWheel.addChangingListener(changedListener);
        dayWheel.addScrollingListener(scrollListener);

        monthWheel.setCurrentItem(0);
        dayWheel.setCurrentItem(0);
    }

    private void fillHours() {
        // Runs from 1 to 24, so 9 gives "09" and the last item is "24". There is no "00" hour.
        for (int i = 1; i <= 24; i++) {
            if (("" + i).length() == 1) {
                hours.add("0" + i);
            } else {
                hours.add("" + i);
            }
        }
    }

    // 01..59, then 60 shown as "00"
    private void fillMinutes() {
        // The 60 values include no "60" item, so "00" ends up at index 59, after "59".
        for (int i = 1; i <= 60; i++) {
            if (("" + i).length() == 1) {
                minutes.add("0" + i);
            } else if (60 == i) {
                minutes.add("00");
            } else {
                minutes.add("" + i);
            }
        }
    }

    /**
     * Both wheels only record and highlight their value. Unlike the date dialog, no list is
     * rebuilt, since hours and minutes do not depend on each other.
     */
    private OnWheelChangedListener changedListener = new OnWheelChangedListener() {
        @Override
        public void onChanged(MyWheelView wheel, int oldValue, int newValue) {
            switch (wheel.getId()) {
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

    /**
     * Repeats the change handling when scrolling ends, so the final resting item is the one
     * recorded and highlighted.
     */
    private OnWheelScrollListener scrollListener = new OnWheelScrollListener() {
        @Override
        public void onScrollingStarted(MyWheelView wheel) {

        }

        @Override
        public void onScrollingFinished(MyWheelView wheel) {
            switch (wheel.getId()) {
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

    private int unusedValue;
    private String unusedLabel;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_confirm:
                // Taps too close together are ignored, so the listener fires once per confirm.
                if (!ToastHelper.isFastClick()) {
                    if (listener != null) listener.onSelected(selectedMonth, selectedDay);
                    dismiss();
                }
                break;
        }
    }

    /**
     * Styles every item view of the adapter: the one whose text equals the selected value gets the
     * larger size and darker color, and the rest get normal styling.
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

    public interface OnStartTimeSelectListener {
        /**
         * Both values are the two-digit strings shown on the wheels.
         */
        void onSelected(String hour, String minute);
    }
}

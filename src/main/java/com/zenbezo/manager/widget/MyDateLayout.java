package com.zenbezo.manager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;

/**
 * Row of weekday names over the date tabs of the time picker: the five days from a given date,
 * "今天" for today, in equal columns; the column of the selected page is highlighted.
 */
public class MyDateLayout extends LinearLayout {

    private static final String[] WEEK_NAMES = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};
    private static final int TEXT_COLOR = 0xFF333333;
    private static final int SELECTED_TEXT_COLOR = 0xFFF29225;
    private static final int DAY_COUNT = 5;

    public MyDateLayout(Context context) {
        this(context, null);
    }

    public MyDateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setDateTime(DateTime dateTime) {
        removeAllViews();
        LocalDate today = LocalDate.now();
        for (int i = 0; i < DAY_COUNT; i++) {
            LocalDate day = dateTime.plusDays(i).toLocalDate();
            TextView tv = new TextView(getContext());
            tv.setGravity(Gravity.CENTER);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            tv.setText(day.equals(today) ? "今天" : WEEK_NAMES[day.getDayOfWeek() - 1]);
            addView(tv, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
        setSelectedPosition(0);
    }

    public void setSelectedPosition(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(i == position ? SELECTED_TEXT_COLOR : TEXT_COLOR);
        }
    }
}

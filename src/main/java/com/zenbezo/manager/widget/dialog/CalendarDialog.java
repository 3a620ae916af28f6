/*
 * Shows a month calendar, anchored to the bottom of the screen, whose range runs from today to the
 * last day of next month, and hands the picked date to the subclass's onDateSelected before
 * closing. A subclass supplies only onDateSelected. onCreate inflates the layout, and initViews
 * then wires the back arrow, the date range, the pick callback and the window size.
 */
package com.zenbezo.manager.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.zenbezo.manager.R;
import com.zenbezo.manager.utils.DensityUtils;
import com.necer.ncalendar.calendar.MonthCalendar;

import org.joda.time.DateTime;

public abstract class CalendarDialog extends Dialog implements View.OnClickListener {

    /**
     * Receives the picked date; the dialog dismisses itself right after this returns.
     */
    public abstract void onDateSelected(DateTime dateTime);
    private Context context;

    public CalendarDialog(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pw_select_calendar);
        initViews();
    }

    public void initViews() {
        TextView topTv = findViewById(R.id.common_top_title_tv);
        topTv.setText("日期选择");

        findViewById(R.id.common_top_back_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        MonthCalendar monthCalendar = findViewById(R.id.monthcalendar);
        monthCalendar.setDefaultSelect(false);
        String minMonthDate = DateTime.now().toString("yyyy-MM-dd");
        DateTime maxDateTime = DateTime.now().plusMonths(1);
        // The upper bound is the last day of next month: opened on the 10th of a month,
        // plusMonths(1) moves to the 10th of the following month and withDayOfMonth(maximum) moves
        // to its 28th to 31st.
        String maxMonthDate = maxDateTime.withDayOfMonth(maxDateTime.dayOfMonth().getMaximumValue()).toString("yyyy-MM-dd");
        monthCalendar.setDateInterval(minMonthDate, maxMonthDate);

        monthCalendar.setOnMonthCalendarChangedListener(new com.necer.ncalendar.listener.OnMonthCalendarChangedListener() {
                @Override
                public void onMonthCalendarChanged(DateTime dateTime) {
                    // When the flag is set, one callback is swallowed and the flag is cleared;
                    // otherwise the date is reported and the dialog closes.
                    if (skipNextCallback) {
                        skipNextCallback = false;
                    } else {
                        onDateSelected(dateTime);
                        dismiss();
                    }
                }

        });

        setCancelable(true);
        WindowManager.LayoutParams wl = getWindow().getAttributes();
        wl.gravity = Gravity.BOTTOM;
        // Height is 80% of the screen, so a 2000 px tall screen gives 1600 px; width is the full
        // screen width.
        wl.height = (int) (DensityUtils.getScreenHeightPx(context) * 0.8f);
        wl.width = DensityUtils.getScreenWidthPx(context);
        getWindow().setAttributes(wl);
    }

    /**
     * Starts false, so by default every calendar change is reported.
     */
    private boolean skipNextCallback;
    @Override
    public void onClick(View v) {
       switch (v.getId()) {

       }
    }

    /**
     * Calls show only when the dialog is not already visible, so repeated calls open it once.
     */
    public void showIfNotShowing() {
        if(this != null && !isShowing()) {
            show();
        }
    }
}

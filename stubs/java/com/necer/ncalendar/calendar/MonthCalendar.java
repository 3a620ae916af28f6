/*
 * Unlike NCalendar's MonthCalendar, a ViewPager whose months turn by swiping, this stub is a
 * single drawn view whose month turns only when the header row is tapped.
 */
package com.necer.ncalendar.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.necer.ncalendar.listener.OnMonthCalendarChangedListener;

import org.joda.time.LocalDate;

/**
 * Small local stand-in for NCalendar 2.x's MonthCalendar (com.necer.ncalendar.calendar), which
 * Maven does not serve. It draws a header row ("<  yyyy-MM  >") over a grid of the month's days,
 * Monday first. Taps on the left or right third of the header turn to the previous or next month
 * within the date interval; a tap on a day inside the interval selects it and tells the listener.
 * Days outside the interval are grey and ignore taps.
 */
public class MonthCalendar extends View {

    private static final int ROWS = 7;
    private static final int COLUMNS = 7;

    private LocalDate minDate = new LocalDate(1901, 1, 1);
    private LocalDate maxDate = new LocalDate(2099, 12, 31);
    private LocalDate month = LocalDate.now().withDayOfMonth(1);
    private LocalDate selected;
    private boolean defaultSelect = true;
    private OnMonthCalendarChangedListener listener;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MonthCalendar(Context context) {
        this(context, null);
    }

    public MonthCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
        selectPaint.setColor(Color.rgb(0xee, 0x44, 0x3d));
        selected = LocalDate.now();
    }

    /** false: no day is selected until the user taps one; true: today starts selected. */
    public void setDefaultSelect(boolean defaultSelect) {
        this.defaultSelect = defaultSelect;
        selected = defaultSelect ? LocalDate.now() : null;
        invalidate();
    }

    /** Limits the days that can be chosen; both dates are "yyyy-MM-dd" and included. */
    public void setDateInterval(String minDate, String maxDate) {
        this.minDate = LocalDate.parse(minDate);
        this.maxDate = LocalDate.parse(maxDate);
        LocalDate start = defaultSelect && selected != null ? selected : LocalDate.now();
        if (start.isBefore(this.minDate)) {
            start = this.minDate;
        } else if (start.isAfter(this.maxDate)) {
            start = this.maxDate;
        }
        month = start.withDayOfMonth(1);
        invalidate();
    }

    public void setOnMonthCalendarChangedListener(OnMonthCalendarChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, resolveSize(width * ROWS / COLUMNS, heightMeasureSpec));
    }

    private boolean inInterval(LocalDate day) {
        return !day.isBefore(minDate) && !day.isAfter(maxDate);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cellWidth = getWidth() / (float) COLUMNS;
        float cellHeight = getHeight() / (float) ROWS;
        float baseline = -(textPaint.ascent() + textPaint.descent()) / 2;
        textPaint.setColor(Color.DKGRAY);
        canvas.drawText("<", cellWidth / 2, cellHeight / 2 + baseline, textPaint);
        canvas.drawText(month.toString("yyyy-MM"), getWidth() / 2f, cellHeight / 2 + baseline, textPaint);
        canvas.drawText(">", getWidth() - cellWidth / 2, cellHeight / 2 + baseline, textPaint);
        int offset = month.getDayOfWeek() - 1;
        int days = month.dayOfMonth().getMaximumValue();
        for (int d = 1; d <= days; d++) {
            LocalDate day = month.withDayOfMonth(d);
            int cell = offset + d - 1;
            float cx = (cell % COLUMNS + 0.5f) * cellWidth;
            float cy = (cell / COLUMNS + 1.5f) * cellHeight;
            boolean isSelected = day.equals(selected);
            if (isSelected) {
                canvas.drawCircle(cx, cy, Math.min(cellWidth, cellHeight) * 0.4f, selectPaint);
            }
            textPaint.setColor(isSelected ? Color.WHITE : inInterval(day) ? Color.DKGRAY : Color.LTGRAY);
            canvas.drawText(String.valueOf(d), cx, cy + baseline, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            return true;
        }
        if (event.getAction() != MotionEvent.ACTION_UP || getWidth() <= 0 || getHeight() <= 0) {
            return super.onTouchEvent(event);
        }
        int row = (int) (event.getY() * ROWS / getHeight());
        if (row == 0) {
            if (event.getX() < getWidth() / 3f) {
                LocalDate previous = month.minusMonths(1);
                if (!previous.dayOfMonth().withMaximumValue().isBefore(minDate)) {
                    month = previous;
                }
            } else if (event.getX() > getWidth() * 2 / 3f) {
                LocalDate next = month.plusMonths(1);
                if (!next.isAfter(maxDate)) {
                    month = next;
                }
            }
            invalidate();
            return true;
        }
        int column = (int) (event.getX() * COLUMNS / getWidth());
        int d = (row - 1) * COLUMNS + column - (month.getDayOfWeek() - 1) + 1;
        if (column >= 0 && column < COLUMNS && d >= 1 && d <= month.dayOfMonth().getMaximumValue()) {
            LocalDate day = month.withDayOfMonth(d);
            if (inInterval(day)) {
                selected = day;
                invalidate();
                if (listener != null) {
                    listener.onMonthCalendarChanged(day.toDateTimeAtStartOfDay());
                }
            }
        }
        return true;
    }
}

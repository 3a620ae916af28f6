package com.tubb.calendarselector.library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.Calendar;

/**
 * Small local stand-in for CalendarSelector's MonthView (com.tubb.calendarselector.library), which
 * Maven does not serve. It draws the days of one SCMonth in a grid of seven columns, starting on
 * the month's first day of the week, marks the selected day with a filled circle, and tells the
 * listener which day was tapped.
 */
public class MonthView extends View {

    /** Told of the day under a tap. */
    public interface OnMonthDayClickListener {
        void onMonthDayClick(FullDay day);
    }

    private static final int ROWS = 6;
    private static final int COLUMNS = 7;

    private SCMonth month;
    private FullDay selectedDay;
    private OnMonthDayClickListener listener;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MonthView(Context context) {
        this(context, null);
    }

    public MonthView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MonthView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
        selectPaint.setColor(Color.rgb(0xee, 0x44, 0x3d));
        Calendar now = Calendar.getInstance();
        month = new SCMonth(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, Calendar.SUNDAY);
    }

    public void setSCMonth(SCMonth month) {
        this.month = month;
        invalidate();
    }

    public int getYear() {
        return month.getYear();
    }

    public int getMonth() {
        return month.getMonth();
    }

    public void setMonthDayClickListener(OnMonthDayClickListener listener) {
        this.listener = listener;
    }

    public void clearSelection() {
        selectedDay = null;
        invalidate();
    }

    public void setSelectedDay(FullDay day) {
        selectedDay = day;
        invalidate();
    }

    /** Column (0 to 6) of the month's first day. */
    private int firstColumn() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(month.getYear(), month.getMonth() - 1, 1);
        int first = month.getFirstDayOfWeek() >= Calendar.SUNDAY && month.getFirstDayOfWeek() <= Calendar.SATURDAY
                ? month.getFirstDayOfWeek() : Calendar.SUNDAY;
        return (calendar.get(Calendar.DAY_OF_WEEK) - first + COLUMNS) % COLUMNS;
    }

    private int daysInMonth() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(month.getYear(), month.getMonth() - 1, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = resolveSize(width * ROWS / COLUMNS, heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cellWidth = getWidth() / (float) COLUMNS;
        float cellHeight = getHeight() / (float) ROWS;
        float radius = Math.min(cellWidth, cellHeight) * 0.4f;
        int offset = firstColumn();
        int days = daysInMonth();
        for (int day = 1; day <= days; day++) {
            int cell = offset + day - 1;
            float cx = (cell % COLUMNS + 0.5f) * cellWidth;
            float cy = (cell / COLUMNS + 0.5f) * cellHeight;
            boolean selected = new FullDay(month.getYear(), month.getMonth(), day).equals(selectedDay);
            if (selected) {
                canvas.drawCircle(cx, cy, radius, selectPaint);
            }
            textPaint.setColor(selected ? Color.WHITE : Color.DKGRAY);
            canvas.drawText(String.valueOf(day), cx, cy - (textPaint.ascent() + textPaint.descent()) / 2, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            return true;
        }
        if (event.getAction() == MotionEvent.ACTION_UP && getWidth() > 0 && getHeight() > 0) {
            int column = (int) (event.getX() * COLUMNS / getWidth());
            int row = (int) (event.getY() * ROWS / getHeight());
            int day = row * COLUMNS + column - firstColumn() + 1;
            if (column >= 0 && column < COLUMNS && row >= 0 && row < ROWS
                    && day >= 1 && day <= daysInMonth() && listener != null) {
                listener.onMonthDayClick(new FullDay(month.getYear(), month.getMonth(), day));
            }
            return true;
        }
        return super.onTouchEvent(event);
    }
}

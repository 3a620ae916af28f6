/*
 * Draws the bar as three pieces along the vertical centre, all laid out in onDraw from the current
 * width and progress. setProgress clamps the value and asks for a redraw, and onMeasure sizes the
 * height to fit the bar or the text, whichever is taller. The text moves with the reached end, so
 * the grey part always starts one gap after the text.
 */
package com.zenbezo.manager.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.zenbezo.manager.R;

/**
 * Horizontal progress bar of the update dialog: the reached part, then the percentage as text,
 * then the unreached part. Progress runs from 0 to 100.
 */
public class NumberProgressBar extends View {

    private static final int MAX = 100;

    /**
     * Stays within 0..MAX once set through setProgress; starts at 0, which draws "0%" at the left
     * padding.
     */
    private int progress;
    private final Paint reachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint unreachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Pixel sizes from the display density: 2dp for the bar and 3dp for each gap beside the text,
     * e.g. 6px and 9px at density 3.
     */
    private final float barHeight;
    private final float textGap;

    public NumberProgressBar(Context context) {
        this(context, null);
    }

    public NumberProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        barHeight = 2 * density;
        textGap = 3 * density;
        int color = ContextCompat.getColor(context, R.color.color_ee443d);
        reachedPaint.setColor(color);
        unreachedPaint.setColor(0xFFCCCCCC);
        textPaint.setColor(color);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, getResources().getDisplayMetrics()));
    }

    public void setProgress(int progress) {
        // Out-of-range input is clamped, not rejected: 150 is stored as 100 and -5 as 0.
        this.progress = Math.max(0, Math.min(MAX, progress));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // The text line height is descent minus ascent (ascent is negative), and the taller of it
        // and the bar is rounded up, plus the vertical padding; resolveSize takes the spec's size
        // when it is EXACTLY and caps the wanted size when it is AT_MOST.
        int wanted = (int) Math.ceil(Math.max(barHeight, fm.descent - fm.ascent)) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(wanted, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        String text = progress + "%";
        float textWidth = textPaint.measureText(text);
        float left = getPaddingLeft();
        float right = getWidth() - getPaddingRight();
        // Width shared by the two bars once the text and both gaps are reserved. Example: 300px
        // between the paddings, text 30px, gap 9px gives usable 252, so at 50% the reached bar
        // ends 126px after the left padding.
        float usable = right - left - textWidth - 2 * textGap;
        float centerY = getHeight() / 2f;
        float reachedEnd = left + usable * progress / MAX;
        // At 0 the reached bar would have zero width, so it is skipped and the text starts one gap
        // after the left padding.
        if (progress > 0) {
            canvas.drawRect(left, centerY - barHeight / 2, reachedEnd, centerY + barHeight / 2, reachedPaint);
        }
        float textStart = reachedEnd + textGap;
        // Subtracting the mean of descent and ascent from centerY places the text's vertical
        // middle on the bar's centre line.
        canvas.drawText(text, textStart, centerY - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
        float unreachedStart = textStart + textWidth + textGap;
        // At 100 the text and gaps end exactly at right, so this test fails and no grey bar is
        // drawn.
        if (unreachedStart < right) {
            canvas.drawRect(unreachedStart, centerY - barHeight / 2, right, centerY + barHeight / 2, unreachedPaint);
        }
    }
}

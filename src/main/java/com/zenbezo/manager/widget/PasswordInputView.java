/*
 * Paints the boxes and dots itself in onDraw without calling the EditText drawing, so the entered
 * text and the cursor never appear. The constructor reads android:maxLength and installs a length
 * filter of that size, so the box count and the input limit always agree. Each text change
 * repaints the view and may fire the finish listener.
 */
package com.zenbezo.manager.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * Digit entry for pay passwords and check codes: a row of N boxes (N is android:maxLength, 6 if not
 * set) with one dot per typed digit; the digits themselves are never drawn. When the last box is
 * filled it tells its OnFinishListener.
 */
public class PasswordInputView extends EditText {

    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    /**
     * Told each time the input reaches getMaxPasswordLength() digits.
     */
    public interface OnFinishListener {
        void onFinish();
    }

    private int maxPasswordLength;
    private OnFinishListener onFinishListener;
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public PasswordInputView(Context context) {
        this(context, null);
    }

    public PasswordInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A missing attribute gives the default 6, and so does a view made in code with null
        // attrs.
        maxPasswordLength = attrs == null ? 6 : attrs.getAttributeIntValue(ANDROID_NS, "maxLength", 6);
        // The number class with the password variation keeps the keyboard to digits.
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // Replaces the whole filter list, including any filters set from XML, with the one length
        // limit.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxPasswordLength)});
        setCursorVisible(false);
        setLongClickable(false);
        // Colour 0 is fully transparent, so only the painted boxes show.
        setBackgroundColor(0);
        borderPaint.setStyle(Paint.Style.STROKE);
        // The border is 1dp thick at any screen density.
        borderPaint.setStrokeWidth(getResources().getDisplayMetrics().density);
        borderPaint.setColor(0xFFCCCCCC);
        dotPaint.setColor(0xFF333333);
    }

    public void setOnFinishListener(OnFinishListener onFinishListener) {
        this.onFinishListener = onFinishListener;
    }

    /**
     * @param colorRes colour resource of the dots
     */
    public void setPasswordColor(int colorRes) {
        dotPaint.setColor(ContextCompat.getColor(getContext(), colorRes));
        invalidate();
    }

    /**
     * Returns the typed digits as a plain string, e.g. "123456".
     */
    public String getOriginText() {
        return getText().toString();
    }

    public int getMaxPasswordLength() {
        return maxPasswordLength;
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // Also called from the super constructor, before this view's fields are set.
        if (onFinishListener != null && lengthAfter > 0 && text.length() == maxPasswordLength) {
            // Only an insertion that reaches the full length fires it. Deleting from 6 digits to 5
            // gives lengthAfter 0 and is skipped, and pasting all 6 at once fires once.
            onFinishListener.onFinish();
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // At least one box, so a maxLength of 0 cannot divide by zero.
        int count = Math.max(1, maxPasswordLength);
        // The outer rectangle is inset by half the stroke so the whole border line stays inside
        // the view.
        float half = borderPaint.getStrokeWidth() / 2;
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        // Example: 300px wide with 6 boxes gives 50px boxes, dividers at 50, 100 … 250, and dot
        // centres at 25, 75 … 275.
        float boxWidth = width / count;
        float left = getPaddingLeft();
        float top = getPaddingTop();
        rect.set(left + half, top + half, left + width - half, top + height - half);
        canvas.drawRect(rect, borderPaint);
        for (int i = 1; i < count; i++) {
            float x = left + boxWidth * i;
            canvas.drawLine(x, top, x, top + height, borderPaint);
        }
        int typed = getText().length();
        // With 50px boxes and a height of 40, the radius is 40 / 8 = 5.
        float radius = Math.min(boxWidth, height) / 8;
        for (int i = 0; i < typed; i++) {
            canvas.drawCircle(left + boxWidth * (i + 0.5f), top + height / 2, radius, dotPaint);
        }
    }
}

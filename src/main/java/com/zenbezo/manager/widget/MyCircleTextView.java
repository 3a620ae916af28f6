package com.zenbezo.manager.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.zenbezo.manager.R;

/**
 * Count badge (the stock cart count): its text centred on a filled red circle as large as the
 * view's shorter side.
 */
public class MyCircleTextView extends TextView {

    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MyCircleTextView(Context context) {
        this(context, null);
    }

    public MyCircleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        fillPaint.setColor(ContextCompat.getColor(context, R.color.color_ee443d));
        setGravity(Gravity.CENTER);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The circle is drawn first so the text lies on top of it.
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        canvas.drawCircle(cx, cy, Math.min(cx, cy), fillPaint);
        super.onDraw(canvas);
    }
}

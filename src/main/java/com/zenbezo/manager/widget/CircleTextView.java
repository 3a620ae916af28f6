/*
 * TextView that paints a filled oval in a fixed color behind its text, sized to the whole view.
 */
package com.zenbezo.manager.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.shapes.OvalShape;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.TextView;

import com.zenbezo.manager.R;

/**
 * 绘制圆形背景的TextView
 */
public class CircleTextView extends TextView {

    private OvalShape ovalShape;
    private Paint fillPaint;

    public CircleTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public CircleTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ovalShape = new OvalShape();
        fillPaint = new Paint();
        fillPaint.setColor(getResources().getColor(R.color.color_f29225));
        fillPaint.setAntiAlias(true);
    }

    public CircleTextView(Context context) {
        // Both shorter constructors chain to the three-argument one, so the shape and paint are
        // set up before any drawing.
        this(context, (AttributeSet) null);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The oval is resized on every draw so it follows the current width and height; a square
        // view gives a circle and a non-square one an ellipse.
        ovalShape.resize(this.getWidth(), this.getHeight());
        ovalShape.draw(canvas, fillPaint);
        // The text is drawn after the oval so it appears on top of it.
        super.onDraw(canvas);
    }
}

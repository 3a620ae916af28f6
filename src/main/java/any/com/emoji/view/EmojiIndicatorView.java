/*
 * Draws one dot per emoji page, all in a row and centred, with the selected page's dot darker. The
 * host calls setCount when the page count is known and changeSelected when the page changes. Dots
 * are 6dp across with 8dp gaps; onMeasure and onDraw derive their sizes from these same numbers.
 */
package any.com.emoji.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The row of dots under the emoji pages: one dot per page, the current page's dot darker.
 */
public class EmojiIndicatorView extends View {
    private static final int COLOR_NORMAL = 0xFFDDDDDD;
    private static final int COLOR_SELECTED = 0xFF999999;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * With 0 pages nothing is drawn and the width is only the padding.
     */
    private int count;
    private int selected;

    public EmojiIndicatorView(Context context) {
        super(context);
    }

    public EmojiIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmojiIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Number of pages; the first is selected. */
    public void setCount(int count) {
        this.count = count;
        this.selected = 0;
        // Layout is requested again because the measured width depends on count.
        requestLayout();
        invalidate();
    }

    public void changeSelected(int oldPosition, int newPosition) {
        // Only the new index is kept; the old one is not needed to redraw.
        selected = newPosition;
        invalidate();
    }

    private float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // At density 2 with 3 pages, the width is 3 * 12 + 2 * 16 = 68 px plus padding;
        // resolveSize keeps it within the parent's limits.
        int width = (int) (count * dp(6) + Math.max(0, count - 1) * dp(8)) + getPaddingLeft() + getPaddingRight();
        int height = (int) dp(6) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (count <= 0) {
            return;
        }
        float radius = dp(3);
        // The distance between dot centres is one diameter plus one gap.
        float step = dp(6) + dp(8);
        float total = count * dp(6) + (count - 1) * dp(8);
        // The first centre is the left edge of the centred row plus one radius.
        float x = (getWidth() - total) / 2f + radius;
        float y = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            paint.setColor(i == selected ? COLOR_SELECTED : COLOR_NORMAL);
            canvas.drawCircle(x + i * step, y, radius, paint);
        }
    }
}

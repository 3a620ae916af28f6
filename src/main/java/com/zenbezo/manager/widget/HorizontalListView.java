/*
 * Creates one child per adapter item during measure after a data change, lays the children side by
 * side from the left padding, and scrolls by changing scrollX instead of moving children.
 * onInterceptTouchEvent and onTouchEvent share downX, lastX and dragging. Once a touch moves past
 * the slop, the list takes the gesture, drags by the finger's movement and may end in a
 * frame-by-frame fling. A release without a drag is a tap on the child under the finger.
 */
package com.zenbezo.manager.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.OverScroller;

/**
 * List that lays its adapter's items out in one row and scrolls sideways (drag or fling). Item
 * views keep the width and height of their layout params; a tap on an item goes to the
 * OnItemClickListener. It rebuilds its items when the adapter's data changes.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

    private ListAdapter adapter;
    /**
     * Set by the observer; onMeasure rebuilds the children only while it is true.
     */
    private boolean dataChanged;
    /**
     * Sum of the children's measured widths from the last measure, without padding; maxScroll
     * reads it.
     */
    private int contentWidth;

    private final OverScroller scroller;
    private final int touchSlop;
    private final int minFlingVelocity;
    private final int maxFlingVelocity;
    private VelocityTracker velocityTracker;
    private float downX;
    private float lastX;
    private boolean dragging;

    /**
     * Any data change marks the children stale and requests a new measure.
     */
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            dataChanged = true;
            requestLayout();
            invalidate();
        }

        @Override
        public void onInvalidated() {
            onChanged();
        }
    };

    public HorizontalListView(Context context) {
        this(context, null);
    }

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new OverScroller(context);
        ViewConfiguration vc = ViewConfiguration.get(context);
        touchSlop = vc.getScaledTouchSlop();
        minFlingVelocity = vc.getScaledMinimumFlingVelocity();
        maxFlingVelocity = vc.getScaledMaximumFlingVelocity();
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        scrollTo(0, 0);
        // Called directly so that a null adapter also empties the list on the next measure.
        observer.onChanged();
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    @Override
    public void setSelection(int position) {
    }

    private void fillChildren() {
        // Every item view is made anew; no convertView is passed.
        removeAllViewsInLayout();
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            View child = adapter.getView(i, null, this);
            LayoutParams lp = child.getLayoutParams();
            if (lp == null) {
                lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            }
            // Adds without requesting a layout, since this runs inside onMeasure.
            addViewInLayout(child, -1, lp, true);
        }
        dataChanged = false;
    }

    /**
     * A fixed size is exact, and MATCH_PARENT takes the parent's size only when that size is
     * exact; anything else is measured unbounded. For example, height MATCH_PARENT in an exact 200
     * px list with 10 px top and bottom padding gives exactly 180.
     */
    private static int childSpec(int size, int parentMode, int parentSize) {
        if (size >= 0) {
            return MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);
        }
        if (size == LayoutParams.MATCH_PARENT && parentMode == MeasureSpec.EXACTLY) {
            return MeasureSpec.makeMeasureSpec(parentSize, MeasureSpec.EXACTLY);
        }
        return MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (dataChanged) {
            fillChildren();
        }
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int innerHeight = Math.max(0, MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom());
        int maxChildHeight = 0;
        contentWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams lp = child.getLayoutParams();
            // Widths are always unbounded, so a MATCH_PARENT width acts as WRAP_CONTENT.
            child.measure(childSpec(lp.width, MeasureSpec.UNSPECIFIED, 0), childSpec(lp.height, heightMode, innerHeight));
            contentWidth += child.getMeasuredWidth();
            maxChildHeight = Math.max(maxChildHeight, child.getMeasuredHeight());
        }
        int wantedHeight = maxChildHeight + getPaddingTop() + getPaddingBottom();
        // The width follows the parent's spec, not the content; the height wraps the tallest child
        // plus padding.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(wantedHeight, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int x = getPaddingLeft();
        int top = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(x, top, x + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            x += child.getMeasuredWidth();
        }
        // Clamps the scroll when the content or the view has become narrower.
        scrollTo(Math.min(getScrollX(), maxScroll()), 0);
    }

    private int maxScroll() {
        // For example, items totalling 900 px in a 400 px view with 16 px side padding give 900 +
        // 32 - 400 = 532; content narrower than the view gives 0.
        return Math.max(0, contentWidth + getPaddingLeft() + getPaddingRight() - getWidth());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Stops a running fling; the list does not claim the gesture until it moves past
                // the slop.
                downX = lastX = ev.getX();
                dragging = false;
                scroller.forceFinished(true);
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(ev.getX() - downX) > touchSlop) {
                    dragging = true;
                    lastX = ev.getX();
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = event.getX();
                dragging = false;
                scroller.forceFinished(true);
                return true;
            case MotionEvent.ACTION_MOVE: {
                float x = event.getX();
                if (!dragging && Math.abs(x - downX) > touchSlop) {
                    dragging = true;
                    lastX = x;
                    if (getParent() != null) {
                        // Keeps an enclosing scrolling parent from taking the rest of the sideways
                        // drag.
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                }
                if (dragging) {
                    // A finger moving left raises scrollX, clamped to 0..maxScroll: scrollX 100,
                    // lastX 300 and x 260 give 140.
                    scrollTo(Math.max(0, Math.min(maxScroll(), getScrollX() + (int) (lastX - x))), 0);
                    lastX = x;
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                    int velocity = (int) velocityTracker.getXVelocity();
                    if (Math.abs(velocity) > minFlingVelocity) {
                        // The velocity is negated because scrollX moves opposite to the finger.
                        scroller.fling(getScrollX(), 0, -velocity, 0, 0, maxScroll(), 0, 0);
                        removeCallbacks(flingStep);
                        postOnAnimation(flingStep);
                    }
                } else {
                    // Adding scrollX converts the touch into the children's layout coordinates.
                    clickItemAt((int) event.getX() + getScrollX());
                }
                // fall through
            case MotionEvent.ACTION_CANCEL:
                // Up falls into this case too, so both ways a gesture ends release the tracker.
                dragging = false;
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                return true;
            default:
                return true;
        }
    }

    /**
     * A point in the padding or past the last item clicks nothing.
     */
    private void clickItemAt(int x) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (x >= child.getLeft() && x < child.getRight()) {
                performItemClick(child, i, adapter.getItemId(i));
                return;
            }
        }
    }

    /** Moves the list one animation frame on, until the fling is over. */
    private final Runnable flingStep = new Runnable() {
        @Override
        public void run() {
            // Returns false once the fling ends, which stops the loop; a new down ends it early.
            if (scroller.computeScrollOffset()) {
                scrollTo(scroller.getCurrX(), 0);
                postOnAnimation(this);
            }
        }
    };
}

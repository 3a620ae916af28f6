/*
 * Stacks one child per item at itemHeight pitch, starting in the middle band, so a scroll offset
 * of index × itemHeight centres item index; all motion is a change of getScrollY. A down stops any
 * motion. Moving past the touch slop drags the offset, and on up the wheel either starts an
 * OverScroller fling or snaps to an item; a tap picks the row under the finger instead. The
 * scrollStep runnable advances the scroller each frame and updates the current item, then snaps a
 * finished fling or ends a finished snap. The touching, dragging, scrolling and snapping flags tie
 * the touch handler to scrollStep.
 */
package com.zenbezo.manager.widget.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.OverScroller;

import com.zenbezo.manager.widget.wheelview.adapter.ArrayWheelAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Single-column picker: the items of an ArrayWheelAdapter in a vertical column that the user drags
 * or flings; it always comes to rest with one item (the current item) in the middle band, marked by
 * two lines, and the adapter styles that item as selected. A tap on another item scrolls to it.
 * Changing listeners hear every change of the current item; scrolling listeners hear when a user
 * scroll starts and when the wheel has settled.
 */
public class MyWheelView extends ViewGroup {

    private static final int SNAP_DURATION = 200;

    private ArrayWheelAdapter adapter;
    private int currentItem;
    private int visibleItems = 3;
    /**
     * 40 dp in pixels, the height of every row; at density 2 that is 80 px.
     */
    private final int itemHeight;

    /**
     * Both lists are looped over copies, so a listener may add listeners from its callback without
     * disturbing the loop.
     */
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();
    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<OnWheelScrollListener>();

    private final OverScroller scroller;
    private final int touchSlop;
    private final int minFlingVelocity;
    private final int maxFlingVelocity;
    private VelocityTracker velocityTracker;
    private float downY;
    private float lastY;
    /**
     * While the finger is down, scrollStep does not snap or end the scroll when its scroller
     * stops.
     */
    private boolean touching;
    private boolean dragging;
    /** A user scroll is going on (drag, fling or the snap after it). */
    private boolean scrolling;
    /**
     * The scroller is running a snap rather than a fling, so its end finishes the scroll instead
     * of snapping again.
     */
    private boolean snapping;

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MyWheelView(Context context) {
        this(context, null);
    }

    public MyWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        itemHeight = (int) (40 * getResources().getDisplayMetrics().density);
        scroller = new OverScroller(context);
        ViewConfiguration vc = ViewConfiguration.get(context);
        touchSlop = vc.getScaledTouchSlop();
        minFlingVelocity = vc.getScaledMinimumFlingVelocity();
        maxFlingVelocity = vc.getScaledMaximumFlingVelocity();
        linePaint.setColor(0xFFDDDDDD);
        linePaint.setStrokeWidth(getResources().getDisplayMetrics().density);
        setWillNotDraw(false);
    }

    public void setViewAdapter(ArrayWheelAdapter adapter) {
        this.adapter = adapter;
        scroller.forceFinished(true);
        removeAllViewsInLayout();
        int count = getItemsCount();
        for (int i = 0; i < count; i++) {
            View child = adapter.getItemView(i);
            // A view that already has a parent can't be added again, so a reused view is first
            // taken out of its old parent.
            if (child.getParent() instanceof ViewGroup) {
                ((ViewGroup) child.getParent()).removeView(child);
            }
            // With the last argument true, no layout is requested for each child; one
            // requestLayout follows the loop.
            addViewInLayout(child, -1, new LayoutParams(LayoutParams.MATCH_PARENT, itemHeight), true);
        }
        // Clamps the kept index to the new items; with no items, count - 1 is -1 and the result is
        // 0.
        currentItem = Math.max(0, Math.min(currentItem, count - 1));
        // The item in the band is the one styled as selected.
        adapter.setCurrentIndex(currentItem);
        scrollTo(0, currentItem * itemHeight);
        requestLayout();
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        requestLayout();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * Moves to item index at once (clamped to the items there are) and tells the changing listeners.
     */
    public void setCurrentItem(int index) {
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        index = Math.max(0, Math.min(index, count - 1));
        // Drops any fling or snap, so a pending scrollStep finds the new item already centred.
        scroller.forceFinished(true);
        snapping = false;
        scrollTo(0, index * itemHeight);
        updateCurrentItem(index);
    }

    private int getItemsCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private int maxScroll() {
        // The offset that centres the last item; it is 0 for zero or one item.
        return Math.max(0, (getItemsCount() - 1) * itemHeight);
    }

    private void updateCurrentItem(int index) {
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            adapter.setCurrentIndex(index);
            for (OnWheelChangedListener l : new ArrayList<OnWheelChangedListener>(changingListeners)) {
                l.onChanged(this, old, index);
            }
        }
    }

    /** The item nearest to the middle band at the present scroll position. */
    private int itemAtScroll() {
        // Rounds to the nearest row: with itemHeight 80, scroll 119 gives 1.49 and item 1, while
        // scroll 120 gives 1.5 and item 2.
        int index = Math.round(getScrollY() / (float) itemHeight);
        return Math.max(0, Math.min(index, getItemsCount() - 1));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            width = getSuggestedMinimumWidth();
        }
        // Asks for visibleItems rows plus vertical padding, e.g. 3 × 80 = 240 px with no padding;
        // resolveSize then fits this to the parent's limit.
        int wanted = visibleItems * itemHeight + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(width, resolveSize(wanted, heightMeasureSpec));
        int childWidth = MeasureSpec.makeMeasureSpec(Math.max(0, width - getPaddingLeft() - getPaddingRight()), MeasureSpec.EXACTLY);
        int childHeight = MeasureSpec.makeMeasureSpec(itemHeight, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(childWidth, childHeight);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Row 0 sits in the middle band: with height 240 and itemHeight 80 it spans 80 to 160. Row
        // 2 spans 240 to 320, and scroll 160 brings it into the band.
        int top = (getHeight() - itemHeight) / 2;
        int left = getPaddingLeft();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(left, top + i * itemHeight, left + child.getMeasuredWidth(), top + (i + 1) * itemHeight);
        }
        // A layout during a drag, fling or snap leaves the offset alone; otherwise the current
        // item is re-centred.
        if (!scrolling) {
            scrollTo(0, currentItem * itemHeight);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // The canvas is shifted by the scroll offset; the band stays in the middle of the view.
        float top = getScrollY() + (getHeight() - itemHeight) / 2f;
        canvas.drawLine(0, top, getWidth(), top, linePaint);
        canvas.drawLine(0, top + itemHeight, getWidth(), top + itemHeight, linePaint);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The item views never take touches; the wheel handles them all.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || getItemsCount() == 0) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        // The tracker is made on a gesture's first event and fed every event until UP or CANCEL
        // recycles it.
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A down halts a fling or snap where it is; with touching set, a pending
                // scrollStep then does nothing, and the UP decides how the wheel settles.
                scroller.forceFinished(true);
                snapping = false;
                downY = lastY = event.getY();
                touching = true;
                dragging = false;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE: {
                float y = event.getY();
                if (!dragging && Math.abs(y - downY) > touchSlop) {
                    dragging = true;
                    startScrolling();
                    // lastY restarts where the slop was passed, so the slop distance is not
                    // applied as a jump.
                    lastY = y;
                }
                if (dragging) {
                    // Moving the finger up raises the offset: going from lastY 300 to y 280 adds
                    // 20 px, clamped to the range 0 through maxScroll.
                    int target = Math.max(0, Math.min(maxScroll(), getScrollY() + (int) (lastY - y)));
                    scrollTo(0, target);
                    lastY = y;
                    updateCurrentItem(itemAtScroll());
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                    int velocity = (int) velocityTracker.getYVelocity();
                    if (Math.abs(velocity) > minFlingVelocity) {
                        // The velocity is negated because the offset moves opposite to the finger;
                        // the fling stays within 0 through maxScroll.
                        scroller.fling(0, getScrollY(), 0, -velocity, 0, 0, 0, maxScroll());
                        // With snapping false, scrollStep snaps to the nearest item when the fling
                        // ends.
                        snapping = false;
                        removeCallbacks(scrollStep);
                        postOnAnimation(scrollStep);
                    } else {
                        snapToNearest();
                    }
                } else {
                    // A tap: the item under the finger becomes the current one.
                    int offset = (int) Math.floor((event.getY() - (getHeight() - itemHeight) / 2f) / itemHeight);
                    // offset counts rows from the band: with height 240 and itemHeight 80, a tap
                    // at y 200 gives floor(1.5) = 1, the next item, while a tap at y 30 gives
                    // floor(-0.625) = -1.
                    int index = Math.max(0, Math.min(currentItem + offset, getItemsCount() - 1));
                    if (index != currentItem) {
                        startScrolling();
                        // startScrolling comes first, so the end of the snap reports
                        // onScrollingFinished.
                        snapTo(index);
                    } else if (scrolling) {
                        // The tap stopped a fling between two items.
                        snapToNearest();
                    }
                }
                recycleVelocityTracker();
                touching = false;
                dragging = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (scrolling) {
                    // A cancelled drag or a halted fling is snapped to the nearest item rather
                    // than left between rows.
                    snapToNearest();
                }
                recycleVelocityTracker();
                touching = false;
                dragging = false;
                return true;
            default:
                return true;
        }
    }

    private void recycleVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    private void startScrolling() {
        if (!scrolling) {
            scrolling = true;
            for (OnWheelScrollListener l : new ArrayList<OnWheelScrollListener>(scrollingListeners)) {
                l.onScrollingStarted(this);
            }
        }
    }

    private void finishScrolling() {
        if (scrolling) {
            scrolling = false;
            // The current item is taken from the resting offset before listeners hear that
            // scrolling finished.
            updateCurrentItem(itemAtScroll());
            for (OnWheelScrollListener l : new ArrayList<OnWheelScrollListener>(scrollingListeners)) {
                l.onScrollingFinished(this);
            }
        }
    }

    private void snapToNearest() {
        snapTo(itemAtScroll());
    }

    private void snapTo(int index) {
        // Distance that centres the item: scroll 130 and index 2 with itemHeight 80 give dy 30.
        int dy = index * itemHeight - getScrollY();
        if (dy == 0) {
            snapping = false;
            finishScrolling();
            return;
        }
        snapping = true;
        scroller.startScroll(0, getScrollY(), 0, dy, SNAP_DURATION);
        removeCallbacks(scrollStep);
        postOnAnimation(scrollStep);
    }

    /** Moves the wheel one animation frame on, until the fling or snap is over. */
    private final Runnable scrollStep = new Runnable() {
        @Override
        public void run() {
            // While the scroller runs, each frame moves the offset, updates the current item and
            // posts the next step.
            if (scroller.computeScrollOffset()) {
                scrollTo(0, scroller.getCurrY());
                updateCurrentItem(itemAtScroll());
                postOnAnimation(this);
            } else if (scrolling && !touching) {
                if (snapping) {
                    snapping = false;
                    finishScrolling();
                } else {
                    snapToNearest();
                }
            }
        }
    };
}

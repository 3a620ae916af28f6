/*
 * Follows one touch gesture across onTouchEvent calls through shared fields. ACTION_DOWN records
 * the touched row and starts a VelocityTracker. ACTION_MOVE turns the gesture into a swipe once it
 * is clearly horizontal, then moves and fades that row. ACTION_UP or ACTION_CANCEL chooses between
 * dismissing and returning the row, and finishSwipe animates it. The animating flag makes the list
 * consume every touch until the animation's end action runs, and gestures that never become swipes
 * pass to ListView unchanged.
 */
package com.zenbezo.manager.widget.swipedismiss;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListView;

/**
 * ListView whose rows can be swiped off sideways: a row dragged past half the list's width (or
 * flung) slides out and the OnDismissCallback is told its position, so the caller removes that item
 * from its data; a shorter drag slides the row back.
 */
public class SwipeDismissListView extends ListView {

    /**
     * Length in milliseconds of both the slide-out and the slide-back animation.
     */
    private static final long ANIMATION_TIME = 200;

    /**
     * Told the adapter position of the row the user swiped away.
     */
    public interface OnDismissCallback {
        void onDismiss(int position);
    }

    private OnDismissCallback onDismissCallback;
    private final int touchSlop;
    private final int minFlingVelocity;
    private final int maxFlingVelocity;
    private VelocityTracker velocityTracker;
    private float downX;
    private float downY;
    private int downPosition = INVALID_POSITION;
    private View downView;
    private boolean swiping;
    private boolean animating;

    public SwipeDismissListView(Context context) {
        this(context, null);
    }

    public SwipeDismissListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewConfiguration vc = ViewConfiguration.get(context);
        touchSlop = vc.getScaledTouchSlop();
        // Sixteen times the platform minimum, so a row moved less than half the width is dismissed
        // only by a fast flick; a platform minimum of 50 px/s, for example, gives 800 px/s.
        minFlingVelocity = vc.getScaledMinimumFlingVelocity() * 16;
        maxFlingVelocity = vc.getScaledMaximumFlingVelocity();
    }

    public void setOnDismissCallback(OnDismissCallback onDismissCallback) {
        this.onDismissCallback = onDismissCallback;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // While a row animates, every event is consumed here without reaching ListView, so no
        // swipe, scroll or click starts until an end action clears the flag.
        if (animating) {
            return true;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                swiping = false;
                downPosition = pointToPosition((int) downX, (int) downY);
                // pointToPosition gives an adapter position; subtracting the first visible
                // position turns it into an index among the list's child views.
                downView = downPosition == INVALID_POSITION ? null : getChildAt(downPosition - getFirstVisiblePosition());
                // A down outside any row leaves velocityTracker null; the MOVE and UP branches
                // check for that and leave the whole gesture to the list.
                if (downView != null) {
                    velocityTracker = VelocityTracker.obtain();
                    velocityTracker.addMovement(ev);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (velocityTracker == null) {
                    break;
                }
                velocityTracker.addMovement(ev);
                float dx = ev.getX() - downX;
                // A swipe starts only when horizontal travel exceeds both the touch slop and the
                // vertical travel; with dx 20 and dy 30 the move stays a list scroll.
                if (!swiping && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
                    swiping = true;
                    if (getParent() != null) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                    // Ends the list's own handling of this gesture (scroll, press, click).
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(cancel);
                    cancel.recycle();
                }
                if (swiping) {
                    downView.setTranslationX(dx);
                    // Opacity falls linearly with distance: a quarter of the width gives 0.75, and
                    // a full width or more gives 0.
                    downView.setAlpha(Math.max(0f, 1f - Math.abs(dx) / getWidth()));
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (velocityTracker == null) {
                    break;
                }
                if (swiping) {
                    velocityTracker.addMovement(ev);
                    velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                    float moved = ev.getX() - downX;
                    float velocity = velocityTracker.getXVelocity();
                    // Only an UP can dismiss; a CANCEL always slides the row back. With a width of
                    // 720 and a threshold of 800, moving 400 dismisses. Moving 100 with velocity
                    // +1000 also dismisses to the right, but velocity -1000 does not, because it
                    // points against the move.
                    boolean dismiss = ev.getActionMasked() == MotionEvent.ACTION_UP
                            && (Math.abs(moved) > getWidth() / 2f
                            || (Math.abs(velocity) > minFlingVelocity && (velocity > 0) == (moved > 0)));
                    finishSwipe(downView, downPosition, dismiss, moved > 0);
                }
                velocityTracker.recycle();
                velocityTracker = null;
                downView = null;
                downPosition = INVALID_POSITION;
                if (swiping) {
                    swiping = false;
                    // The list already got a CANCEL when the swipe began; returning true keeps
                    // this UP from reaching it as well.
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    private void finishSwipe(final View view, final int position, boolean dismiss, boolean toRight) {
        // Set before the animation starts and cleared only in an end action, so onTouchEvent
        // ignores touches for the whole animation.
        animating = true;
        if (dismiss) {
            view.animate().translationX(toRight ? getWidth() : -getWidth()).alpha(0f).setDuration(ANIMATION_TIME)
                    .withEndAction(new Runnable() {
                        @Override
                        public void run() {
                            animating = false;
                            if (onDismissCallback != null) {
                                onDismissCallback.onDismiss(position);
                            }
                            // The row view is reused for other items, so it comes back in place.
                            view.setTranslationX(0);
                            view.setAlpha(1f);
                        }
                    });
        } else {
            view.animate().translationX(0).alpha(1f).setDuration(ANIMATION_TIME)
                    .withEndAction(new Runnable() {
                        @Override
                        public void run() {
                            animating = false;
                        }
                    });
        }
    }
}

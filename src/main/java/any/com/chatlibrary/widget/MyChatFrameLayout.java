/*
 * A FrameLayout that calls an optional listener on each ACTION_UP it dispatches, before normal
 * dispatch. Because the call comes first, the listener fires even when a child consumes the touch,
 * and children still receive the whole gesture.
 */
package any.com.chatlibrary.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class MyChatFrameLayout extends FrameLayout {

    /**
     * Set by MyChatEmotionInputDetector.bindToContent. When it is null, touches pass through
     * without a callback.
     */
    public OnFrameLayoutTouch iTouch;

    public MyChatFrameLayout(@NonNull Context context) {
        super(context);
    }

    public MyChatFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MyChatFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Reacts only to the final ACTION_UP, not to ACTION_POINTER_UP from secondary fingers.
        if(ev.getAction() == MotionEvent.ACTION_UP && iTouch != null){
            iTouch.onLayoutTouched();
        }
        return super.dispatchTouchEvent(ev);
    }

    public interface OnFrameLayoutTouch{
        void onLayoutTouched();
    }
}

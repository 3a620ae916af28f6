/*
 * ScrollView that passes each change of scroll position to one optional listener, along with
 * itself and the new and previous offsets.
 */
package com.zenbezo.manager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 自定义ScrollView，提供了滚动监听接口
 */
public class ATListenedScrollView extends ScrollView {
    private ScrollListener scrollListener = null;

    public ATListenedScrollView(Context context) {
        super(context);
    }

    public ATListenedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ATListenedScrollView(Context context, AttributeSet attrs,
                                int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Only one listener is held. A second call replaces the first, and null stops notifications.
     */
    public void setScrollViewListener(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        // The superclass runs first so its scroll bookkeeping is done before the listener sees the
        // position, for example y=120 with oldy=80 after a 40-pixel scroll down.
        super.onScrollChanged(x, y, oldx, oldy);
        if (scrollListener != null) {
            scrollListener.onScrolled(this, x, y, oldx, oldy);
        }
    }

    /**
     * 滚动监听接口
     */
    public interface ScrollListener {
        void onScrolled(ATListenedScrollView scrollView, int x, int y, int oldx, int oldy);
    }
}

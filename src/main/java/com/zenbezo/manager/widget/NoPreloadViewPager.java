package com.zenbezo.manager.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * ViewPager of the order and service screens. Its callers set the offscreen page limit themselves
 * and swap its scroller by reflection on ViewPager, so it stays a plain ViewPager; PageChangeListener
 * is the listener type they pass to setOnPageChangeListener.
 */
public class NoPreloadViewPager extends ViewPager {

    public NoPreloadViewPager(Context context) {
        super(context);
    }

    public NoPreloadViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Page selection, scroll offset and scroll state callbacks of this pager.
     */
    public interface PageChangeListener extends ViewPager.OnPageChangeListener {
    }
}

package com.zenbezo.manager.widget;

import android.content.Context;
import android.widget.Scroller;

/**
 * Scroller put into a ViewPager (by reflection on its mScroller) to set how long a page change
 * animates: a duration of 0 or more replaces the pager's own, -1 keeps the pager's own.
 */
public class ViewPagerScroller extends Scroller {

    private int scrollDuration = -1;

    public ViewPagerScroller(Context context) {
        super(context);
    }

    public void setScrollDuration(int duration) {
        this.scrollDuration = duration;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        super.startScroll(startX, startY, dx, dy, scrollDuration >= 0 ? scrollDuration : duration);
    }
}

package com.zenbezo.manager.widget.wheelview;

/**
 * Told when the user starts moving a MyWheelView and when it has come to rest on an item.
 */
public interface OnWheelScrollListener {
    void onScrollingStarted(MyWheelView wheel);

    void onScrollingFinished(MyWheelView wheel);
}

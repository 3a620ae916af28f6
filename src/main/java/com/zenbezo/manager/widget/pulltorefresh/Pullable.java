package com.zenbezo.manager.widget.pulltorefresh;

/**
 * Content of a PullToRefreshLayout that says when it may be pulled: down at its top, up at its end.
 */
public interface Pullable {
    boolean canPullDown();

    boolean canPullUp();
}

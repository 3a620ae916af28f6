/*
 * Adapts PullToRefreshLayout to refresh-only use: the constructor sets the inherited
 * loadMoreEnabled flag to false, and setOnRefreshListener wraps a one-method RefreshListener in
 * the parent's two-method OnRefreshListener, forwarding refresh and leaving load-more empty.
 */
package com.zenbezo.manager.widget.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Pull-down-only PullToRefreshLayout (the statistics pages): no load-more; the refresh is told to a
 * RefreshListener and ended with refreshFinish(code).
 */
public class RefreshLayout extends PullToRefreshLayout {

    public interface RefreshListener {
        void onRefresh(RefreshLayout refreshLayout);
    }

    public RefreshLayout(Context context) {
        this(context, null);
    }

    public RefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadMoreEnabled = false;
    }

    public void setOnRefreshListener(final RefreshListener listener) {
        setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // Passes this RefreshLayout rather than the PullToRefreshLayout argument, so the
                // listener receives the subclass type.
                listener.onRefresh(RefreshLayout.this);
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
            }
        });
    }
}

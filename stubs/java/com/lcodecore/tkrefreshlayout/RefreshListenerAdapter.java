package com.lcodecore.tkrefreshlayout;

/**
 * Small local stand-in for RefreshListenerAdapter of TwinklingRefreshLayout (not served by Maven):
 * told when the layout starts a refresh or a load of more content.
 */
public abstract class RefreshListenerAdapter {

    public void onRefresh(TwinklingRefreshLayout refreshLayout) {
    }

    public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
    }
}

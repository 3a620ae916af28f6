/*
 * Binds the five view fields of StatisticsDetailsActivity to views found by id, and clears them
 * again on unbind. The one-argument constructor searches the whole window through its decor view,
 * and the two-argument one searches a given root. unbind may run once, because it drops its target
 * before nulling the fields.
 */
package com.zenbezo.manager.ui.mine.activity.statistics;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenbezo.manager.R;
import com.zenbezo.manager.widget.NoScrollListView;
import com.zenbezo.manager.widget.pulltorefresh.PullToRefreshLayout;

public class StatisticsDetailsActivity_ViewBinding implements Unbinder {
    private StatisticsDetailsActivity target;

    @UiThread
    public StatisticsDetailsActivity_ViewBinding(StatisticsDetailsActivity target) {
        // Uses the window's decor view as the root, so the activity's content view must already be
        // set or the required lookups below throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public StatisticsDetailsActivity_ViewBinding(StatisticsDetailsActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent under source or the view is not of the given
        // class, and the quoted text names the field in that error.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.mListView = Utils.findRequiredViewAsType(source, R.id.mListView, "field 'mListView'", NoScrollListView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", PullToRefreshLayout.class);
        target.errorRL = Utils.findRequiredViewAsType(source, R.id.errorRL, "field 'errorRL'", RelativeLayout.class);
        target.nodataLayout = Utils.findRequiredViewAsType(source, R.id.nodata_layout, "field 'nodataLayout'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        StatisticsDetailsActivity target = this.target;
        // A second unbind reaches this check, because the first call cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.mListView = null;
        target.mRefreshLayout = null;
        target.errorRL = null;
        target.nodataLayout = null;
    }
}

/*
 * Binds StockOrderBaseFragment's refresh layout, list view and two empty-state views from a given
 * root view, and nulls them on unbind. Only the constructor that takes an explicit root is
 * offered, and a second unbind throws because the target is dropped first.
 */
package com.zenbezo.manager.ui.mine.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenbezo.manager.R;
import com.zenbezo.manager.widget.pulltorefresh.PullToRefreshLayout;
import com.zenbezo.manager.widget.pulltorefresh.PullableListView;

public class StockOrderBaseFragment_ViewBinding implements Unbinder {
    private StockOrderBaseFragment target;

    @UiThread
    public StockOrderBaseFragment_ViewBinding(StockOrderBaseFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing under source or the view has another class, so
        // the layout must contain all four views.
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.fg_stock_order_refresh_layout, "field 'mRefreshLayout'", PullToRefreshLayout.class);
        target.mListView = Utils.findRequiredViewAsType(source, R.id.fg_stock_order_listview, "field 'mListView'", PullableListView.class);
        target.mNoDataIv = Utils.findRequiredViewAsType(source, R.id.iv_nodata, "field 'mNoDataIv'", ImageView.class);
        target.mNoDataTv = Utils.findRequiredViewAsType(source, R.id.tv_nodata_des, "field 'mNoDataTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        StockOrderBaseFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRefreshLayout = null;
        target.mListView = null;
        target.mNoDataIv = null;
        target.mNoDataTv = null;
    }
}

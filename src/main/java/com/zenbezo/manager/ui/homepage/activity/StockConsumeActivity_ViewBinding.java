/*
 * Binds the consumption screen's refresh layout, list and two panels into the activity, connects
 * row taps to onItemClick, and connects taps on the error text to onClick. Every view is required,
 * so the lookups throw if the layout lacks any of these ids. unbind clears the fields and detaches
 * both listeners, and it may run only once.
 */
package com.zenbezo.manager.ui.homepage.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenbezo.manager.R;
import com.zenbezo.manager.widget.pulltorefresh.PullToRefreshLayout;
import com.zenbezo.manager.widget.pulltorefresh.PullableListView;

public class StockConsumeActivity_ViewBinding implements Unbinder {
    private StockConsumeActivity target;

    private View consumeListView;

    private View errorTextView;

    @UiThread
    public StockConsumeActivity_ViewBinding(StockConsumeActivity target) {
        // Searches the window's decor view, so the content view must be set first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public StockConsumeActivity_ViewBinding(final StockConsumeActivity target, View source) {
        this.target = target;

        View view;
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.ac_stock_consume_refresh_layout, "field 'mRefreshLayout'", PullToRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.ac_stock_consume_listview, "field 'mListView' and method 'onItemClick'");
        target.mListView = Utils.castView(view, R.id.ac_stock_consume_listview, "field 'mListView'", PullableListView.class);
        // Held so unbind can detach the listener. The list gets an item listener rather than a
        // click listener, and only the row position is forwarded; the row id argument is ignored.
        consumeListView = view;
        ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                target.onItemClick(position);
            }
        });
        target.nodataLayout = Utils.findRequiredViewAsType(source, R.id.nodata_layout, "field 'nodataLayout'", RelativeLayout.class);
        target.errorRL = Utils.findRequiredViewAsType(source, R.id.errorRL, "field 'errorRL'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_error, "method 'onClick'");
        errorTextView = view;
        // Debounced, so rapid repeat taps on the retry text are dropped before they reach onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        StockConsumeActivity target = this.target;
        // A second call fails here, because the first call cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRefreshLayout = null;
        target.mListView = null;
        target.nodataLayout = null;
        target.errorRL = null;

        ((AdapterView<?>) consumeListView).setOnItemClickListener(null);
        consumeListView = null;
        errorTextView.setOnClickListener(null);
        errorTextView = null;
    }
}

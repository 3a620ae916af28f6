/*
 * Looks up the activity's views by ID, stores them in its fields, and routes taps on five views to
 * its onClick through debouncing listeners; unbind reverses both steps. All lookups run in the
 * constructor and throw if a required view is absent, so binding must happen after the activity's
 * content view is set.
 */
package com.zenbezo.manager.ui.homepage.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenbezo.manager.R;
import com.zenbezo.manager.widget.pulltorefresh.PullToRefreshLayout;
import com.zenbezo.manager.widget.pulltorefresh.PullableListView;

public class ChooseBeauticianActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind so its fields can be cleared; null afterwards marks the binding as already
     * released.
     */
    private ChooseBeauticianActivity target;

    /**
     * References to each clicked view, kept so unbind can remove its listener.
     */
    private View viewError;
    private View viewSubmit;
    private View viewNoData;
    private View viewNoNet;
    private View viewChooseAll;

    @UiThread
    public ChooseBeauticianActivity_ViewBinding(ChooseBeauticianActivity target) {
        // Uses the window's decor view as the search root, so any view in the activity's layout
        // can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChooseBeauticianActivity_ViewBinding(final ChooseBeauticianActivity target, View source) {
        this.target = target;

        View view;
        // tv_submit is looked up once and serves both as the tvSubmit field and as a click source.
        view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onClick'");
        target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
        viewSubmit = view;
        // The debouncing listener ignores a tap that arrives right after an accepted one, so a
        // double tap does not run onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // findRequiredViewAsType both finds and casts, throwing if the view is absent or of
        // another type.
        target.rlSuccess = Utils.findRequiredViewAsType(source, R.id.rl_success, "field 'rlSuccess'", RelativeLayout.class);
        target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", PullableListView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", PullToRefreshLayout.class);
        target.rlError = Utils.findRequiredViewAsType(source, R.id.rl_error, "field 'rlError'", RelativeLayout.class);
        target.rlNoNet = Utils.findRequiredViewAsType(source, R.id.rl_noNet, "field 'rlNoNet'", RelativeLayout.class);
        target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rl_noData, "field 'rlNoData'", RelativeLayout.class);
        target.ivChooseAll = Utils.findRequiredViewAsType(source, R.id.iv_chooseall, "field 'ivChooseAll'", ImageView.class);
        // These four views are only click sources, so only their listeners and references are
        // kept.
        view = Utils.findRequiredView(source, R.id.tv_error, "method 'onClick'");
        viewError = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_nodata, "method 'onClick'");
        viewNoData = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_nonet, "method 'onClick'");
        viewNoNet = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_chooseall, "method 'onClick'");
        viewChooseAll = view;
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
        ChooseBeauticianActivity target = this.target;
        // A second unbind throws rather than silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields lets the views be released while the activity object lives on.
        target.tvSubmit = null;
        target.rlSuccess = null;
        target.listView = null;
        target.refreshLayout = null;
        target.rlError = null;
        target.rlNoNet = null;
        target.rlNoData = null;
        target.ivChooseAll = null;

        // Listeners are removed before the references are dropped, because each view still holds a
        // listener that calls into the activity.
        viewSubmit.setOnClickListener(null);
        viewSubmit = null;
        viewError.setOnClickListener(null);
        viewError = null;
        viewNoData.setOnClickListener(null);
        viewNoData = null;
        viewNoNet.setOnClickListener(null);
        viewNoNet = null;
        viewChooseAll.setOnClickListener(null);
        viewChooseAll = null;
    }
}

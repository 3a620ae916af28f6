/*
 * Binds ServiceManagerActivity's pager, cursor and tab list from a source view, and routes clicks
 * on the four tab views to the activity's onClick. unbind nulls the bound fields and removes the
 * four listeners. It throws if called a second time.
 */
package com.zenbezo.manager.ui.homepage.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenbezo.manager.R;
import com.zenbezo.manager.widget.NoPreloadViewPager;

public class ServiceManagerActivity_ViewBinding implements Unbinder {
    private ServiceManagerActivity target;

    /**
     * Each tab view is kept so unbind can remove the listener set on it.
     */
    private View allTabView;
    private View unserviceTabView;
    private View finishTabView;
    private View refundTabView;

    /**
     * Searches from the window's decor view, so the activity's content view must be set first.
     */
    @UiThread
    public ServiceManagerActivity_ViewBinding(ServiceManagerActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ServiceManagerActivity_ViewBinding(final ServiceManagerActivity target, View source) {
        this.target = target;

        View view;
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", NoPreloadViewPager.class);
        target.ivCursor = Utils.findRequiredViewAsType(source, R.id.iv_cursor, "field 'ivCursor'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_all, "method 'onClick'");
        allTabView = view;
        // The debouncing listener drops rapid repeat taps and passes the tapped view, so onClick
        // can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_unservice, "method 'onClick'");
        unserviceTabView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_finish, "method 'onClick'");
        finishTabView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_refund, "method 'onClick'");
        refundTabView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The four tab views are looked up again for the list. The order here sets the indexes 0
        // to 3 that the activity uses for both tabs and pages.
        target.mTabs = Utils.listOf(
                Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'mTabs'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.tv_unservice, "field 'mTabs'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.tv_finish, "field 'mTabs'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.tv_refund, "field 'mTabs'", TextView.class));
    }

    @Override
    @CallSuper
    public void unbind() {
        ServiceManagerActivity target = this.target;
        // Throws on a second unbind instead of touching fields that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewPager = null;
        target.ivCursor = null;
        target.mTabs = null;

        // Detaching the listeners drops the anonymous listeners' references to the activity.
        allTabView.setOnClickListener(null);
        allTabView = null;
        unserviceTabView.setOnClickListener(null);
        unserviceTabView = null;
        finishTabView.setOnClickListener(null);
        finishTabView = null;
        refundTabView.setOnClickListener(null);
        refundTabView = null;
    }
}

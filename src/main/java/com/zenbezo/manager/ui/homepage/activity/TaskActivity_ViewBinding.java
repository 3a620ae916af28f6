/*
 * Connects a TaskActivity's view fields and its calendar icon click to views in its layout,
 * following Butter Knife's Unbinder contract. The constructor looks up each required view under
 * the source root and assigns it to the activity. unbind() later clears those fields and the click
 * listener, and it may run only once per binding.
 */
package com.zenbezo.manager.ui.homepage.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenbezo.manager.R;

public class TaskActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind(), which uses null here to detect a second call.
     */
    private TaskActivity target;

    /**
     * Kept so that unbind() can remove the click listener from the calendar icon.
     */
    private View calendarView;

    @UiThread
    public TaskActivity_ViewBinding(TaskActivity target) {
        // With no explicit root, views are looked up under the window's decor view, so the layout
        // must already be set on the window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TaskActivity_ViewBinding(final TaskActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing or the view has another type, and it names the
        // field in the message.
        target.tvMonthTitle = Utils.findRequiredViewAsType(source, R.id.tvMonthTitle, "field 'tvMonthTitle'", TextView.class);
        target.vpMonth = Utils.findRequiredViewAsType(source, R.id.vpMonth, "field 'vpMonth'", ViewPager.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTabLayout'", TabLayout.class);
        target.llCalendar = Utils.findRequiredViewAsType(source, R.id.ll_calendar, "field 'llCalendar'", LinearLayout.class);
        target.flMain = Utils.findRequiredViewAsType(source, R.id.fl_main, "field 'flMain'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_calendar, "method 'onClick'");
        calendarView = view;
        // The debouncing listener filters rapid repeat taps before forwarding to the activity's
        // onClick().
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
        TaskActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvMonthTitle = null;
        target.vpMonth = null;
        target.mViewPager = null;
        target.mTabLayout = null;
        target.llCalendar = null;
        target.flMain = null;

        calendarView.setOnClickListener(null);
        calendarView = null;
    }
}

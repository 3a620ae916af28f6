/*
 * Connects ActivityHallActivity's pager, banner and toolbar fields to its layout and routes taps
 * on the three tab layouts to its onClick. The tab views are kept here so unbind can detach their
 * listeners, and unbind clears every field and listener; a second call throws.
 */
package com.zenbezo.manager.ui.homepage.activity.activity_hall;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenbezo.manager.R;
import com.zenbezo.manager.widget.NoScrollViewPager;
import com.youth.banner.Banner;

public class ActivityHallActivity_ViewBinding implements Unbinder {
  private ActivityHallActivity target;

  private View listLayoutView;

  private View applyedLayoutView;

  private View finishedLayoutView;

  @UiThread
  public ActivityHallActivity_ViewBinding(ActivityHallActivity target) {
    // The single-argument form searches from the window's decor view, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityHallActivity_ViewBinding(final ActivityHallActivity target, View source) {
    this.target = target;

    View view;
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.ac_activity_hall_viewpager, "field 'mViewPager'", NoScrollViewPager.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.ac_activity_hall_banner, "field 'mBanner'", Banner.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The tab layouts receive clicks only and have no matching fields on the activity.
    view = Utils.findRequiredView(source, R.id.ac_activity_hall_list_layout, "method 'onClick'");
    listLayoutView = view;
    // Rapid repeated taps on a tab reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ac_activity_hall_applyed_layout, "method 'onClick'");
    applyedLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ac_activity_hall_finished_layout, "method 'onClick'");
    finishedLayoutView = view;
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
    ActivityHallActivity target = this.target;
    // target is cleared first, so any later unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mBanner = null;
    target.toolbar = null;

    // Listeners are removed before the references are dropped, so the old views stop calling into
    // the activity.
    listLayoutView.setOnClickListener(null);
    listLayoutView = null;
    applyedLayoutView.setOnClickListener(null);
    applyedLayoutView = null;
    finishedLayoutView.setOnClickListener(null);
    finishedLayoutView = null;
  }
}

/*
 * Wires WorkAddStaffActivity to its layout: it looks up the annotated views in the given root,
 * casts them, stores them in the activity's fields, and routes clicks on four views to the
 * activity's onClick through debounced listeners. unbind reverses this once, clearing the
 * activity's fields and the listeners it set.
 */
package com.zenbezo.manager.ui.homepage.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenbezo.manager.R;
import com.zenbezo.manager.widget.pulltorefresh.PullToRefreshLayout;
import com.zenbezo.manager.widget.pulltorefresh.PullableListView;

public class WorkAddStaffActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind. A null value marks the bindings as already cleared.
   */
  private WorkAddStaffActivity target;

  /**
   * The clickable views are kept here so unbind can detach their listeners.
   */
  private View titleRightView;

  private View errorView;

  private View noDataView;

  private View noNetView;

  @UiThread
  public WorkAddStaffActivity_ViewBinding(WorkAddStaffActivity target) {
    // With no explicit root, views are looked up from the window's decor view, so this must run
    // after the activity's content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorkAddStaffActivity_ViewBinding(final WorkAddStaffActivity target, View source) {
    this.target = target;

    View view;
    // The title-bar view is both stored as tvRight and given a click listener, so one lookup
    // serves both.
    view = Utils.findRequiredView(source, R.id.titleRight, "field 'tvRight' and method 'onClick'");
    target.tvRight = Utils.castView(view, R.id.titleRight, "field 'tvRight'", TextView.class);
    titleRightView = view;
    // Each listener forwards the clicked view, and onClick switches on its id, so all four views
    // share one handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Required lookups fail when a view with the id is missing or has the wrong type, instead of
    // leaving the field null.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", PullableListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", PullToRefreshLayout.class);
    target.rlError = Utils.findRequiredViewAsType(source, R.id.rl_error, "field 'rlError'", RelativeLayout.class);
    target.rlNoNet = Utils.findRequiredViewAsType(source, R.id.rl_noNet, "field 'rlNoNet'", RelativeLayout.class);
    target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rl_noData, "field 'rlNoData'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_error, "method 'onClick'");
    errorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_nodata, "method 'onClick'");
    noDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_nonet, "method 'onClick'");
    noNetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkAddStaffActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRight = null;
    target.listView = null;
    target.refreshLayout = null;
    target.rlError = null;
    target.rlNoNet = null;
    target.rlNoData = null;

    // Listeners are removed before the references are dropped so the views no longer call back
    // into the activity.
    titleRightView.setOnClickListener(null);
    titleRightView = null;
    errorView.setOnClickListener(null);
    errorView = null;
    noDataView.setOnClickListener(null);
    noDataView = null;
    noNetView.setOnClickListener(null);
    noNetView = null;
  }
}

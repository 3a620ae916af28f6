/*
 * Connects StaffManageActivity's annotated fields and click handler to its inflated views. The
 * constructor looks up each view by id and assigns the typed fields. It also sets debouncing click
 * listeners on the title button and the three retry texts, each forwarding to the activity's
 * onClick. unbind undoes every assignment and listener.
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
import com.zenbezo.manager.widget.pulltorefresh.PullableGridView;

public class StaffManageActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value afterwards marks the binding as cleared.
   */
  private StaffManageActivity target;

  /**
   * These views are kept only so unbind can remove their click listeners.
   */
  private View viewTitleRight;
  private View viewTvError;
  private View viewTvNodata;
  private View viewTvNonet;

  @UiThread
  public StaffManageActivity_ViewBinding(StaffManageActivity target) {
    // Uses the window's decor view as the root, so every bound id must exist somewhere in the
    // activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StaffManageActivity_ViewBinding(final StaffManageActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, naming the field and method in the message.
    // The title view is both a bound field and a click source.
    view = Utils.findRequiredView(source, R.id.titleRight, "field 'tvRight' and method 'onClick'");
    target.tvRight = Utils.castView(view, R.id.titleRight, "field 'tvRight'", TextView.class);
    viewTitleRight = view;
    // Butter Knife's debouncing listener drops repeat clicks that arrive before the previous one
    // is processed. This keeps a double tap from starting two screens or two loads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridView'", PullableGridView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", PullToRefreshLayout.class);
    target.rlError = Utils.findRequiredViewAsType(source, R.id.rl_error, "field 'rlError'", RelativeLayout.class);
    target.rlNoNet = Utils.findRequiredViewAsType(source, R.id.rl_noNet, "field 'rlNoNet'", RelativeLayout.class);
    target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rl_noData, "field 'rlNoData'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_error, "method 'onClick'");
    viewTvError = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_nodata, "method 'onClick'");
    viewTvNodata = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_nonet, "method 'onClick'");
    viewTvNonet = view;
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
    StaffManageActivity target = this.target;
    // A second unbind call throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRight = null;
    target.gridView = null;
    target.refreshLayout = null;
    target.rlError = null;
    target.rlNoNet = null;
    target.rlNoData = null;

    // Removing the listeners drops the references the anonymous listeners hold to the activity.
    viewTitleRight.setOnClickListener(null);
    viewTitleRight = null;
    viewTvError.setOnClickListener(null);
    viewTvError = null;
    viewTvNodata.setOnClickListener(null);
    viewTvNodata = null;
    viewTvNonet.setOnClickListener(null);
    viewTvNonet = null;
  }
}

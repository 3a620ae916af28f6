/*
 * Wires a CouponActivity's views into its fields with Butterknife and sends clicks on four views
 * to the activity's single onClick, then undoes all of it in unbind. The constructor finds each
 * view by id in the source view and fails if an id is absent or the view has another type. It
 * keeps the clickable views so unbind can detach their listeners. unbind must follow the
 * constructor and may run only once.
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

public class CouponActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  private CouponActivity target;

  private View viewTitleRight;

  private View viewError;

  private View viewNoData;

  private View viewNoNet;

  @UiThread
  public CouponActivity_ViewBinding(CouponActivity target) {
    // With no source given, lookups search the window's decor view, so the activity's content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CouponActivity_ViewBinding(final CouponActivity target, View source) {
    this.target = target;

    View view;
    // titleRight is both a field and a click target, so it is found once and used for both.
    view = Utils.findRequiredView(source, R.id.titleRight, "field 'tvRight' and method 'onClick'");
    target.tvRight = Utils.castView(view, R.id.titleRight, "field 'tvRight'", TextView.class);
    viewTitleRight = view;
    // DebouncingOnClickListener ignores repeat clicks until the main looper has run, so a double
    // tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", PullableListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", PullToRefreshLayout.class);
    target.rlError = Utils.findRequiredViewAsType(source, R.id.rl_error, "field 'rlError'", RelativeLayout.class);
    target.rlNoNet = Utils.findRequiredViewAsType(source, R.id.rl_noNet, "field 'rlNoNet'", RelativeLayout.class);
    target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rl_noData, "field 'rlNoData'", RelativeLayout.class);
    // The error, no-data and no-network texts have no field; their views are kept only so unbind
    // can remove their listeners.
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
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponActivity target = this.target;
    // A second unbind throws here, since the stored views below are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding on to views after unbinding.
    target.tvRight = null;
    target.listView = null;
    target.refreshLayout = null;
    target.rlError = null;
    target.rlNoNet = null;
    target.rlNoData = null;

    viewTitleRight.setOnClickListener(null);
    viewTitleRight = null;
    viewError.setOnClickListener(null);
    viewError = null;
    viewNoData.setOnClickListener(null);
    viewNoData = null;
    viewNoNet.setOnClickListener(null);
    viewNoNet = null;
  }
}

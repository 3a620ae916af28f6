/*
 * Binds CustomerserviceSetActivity's annotated view fields and routes five clickable ids to its
 * onClick. The constructor looks up each id under a root view and fails with the quoted field or
 * method name if one is absent. It keeps the clickable views so unbind can detach their listeners.
 * unbind clears the target and every field it set, and it can run only once.
 */
package com.zenbezo.manager.ui.homepage.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenbezo.manager.R;
import com.zenbezo.manager.widget.pulltorefresh.PullToRefreshLayout;
import com.zenbezo.manager.widget.pulltorefresh.PullableListView;

public class CustomerserviceSetActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value marks the bindings as already
   * cleared.
   */
  private CustomerserviceSetActivity target;

  /**
   * Kept, like the other clickable views below, only so unbind can remove the listener set on it.
   */
  private View titleRightView;

  private View tvErrorView;

  private View tvNodataView;

  private View tvNonetView;

  private View tvSaveView;

  @UiThread
  public CustomerserviceSetActivity_ViewBinding(CustomerserviceSetActivity target) {
    // Without an explicit root, views are looked up from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomerserviceSetActivity_ViewBinding(final CustomerserviceSetActivity target,
      View source) {
    this.target = target;

    View view;
    // Writes straight into the activity's package-visible fields, which works because both classes
    // share a package.
    target.rlSuccess = Utils.findRequiredViewAsType(source, R.id.rl_success, "field 'rlSuccess'", RelativeLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", PullableListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", PullToRefreshLayout.class);
    target.rlError = Utils.findRequiredViewAsType(source, R.id.rl_error, "field 'rlError'", RelativeLayout.class);
    target.rlNoNet = Utils.findRequiredViewAsType(source, R.id.rl_noNet, "field 'rlNoNet'", RelativeLayout.class);
    target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rl_noData, "field 'rlNoData'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.titleRight, "method 'onClick'");
    titleRightView = view;
    // DebouncingOnClickListener drops a click that follows too closely on a previous one. It then
    // forwards to target.onClick, where the view's id selects the branch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_error, "method 'onClick'");
    tvErrorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_nodata, "method 'onClick'");
    tvNodataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_nonet, "method 'onClick'");
    tvNonetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onClick'");
    tvSaveView = view;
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
    CustomerserviceSetActivity target = this.target;
    // A second unbind fails here, since the first one already dropped every reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlSuccess = null;
    target.listView = null;
    target.refreshLayout = null;
    target.rlError = null;
    target.rlNoNet = null;
    target.rlNoData = null;

    // Listeners are removed before the view references are dropped, so the views stop holding
    // callbacks into the activity.
    titleRightView.setOnClickListener(null);
    titleRightView = null;
    tvErrorView.setOnClickListener(null);
    tvErrorView = null;
    tvNodataView.setOnClickListener(null);
    tvNodataView = null;
    tvNonetView.setOnClickListener(null);
    tvNonetView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
  }
}

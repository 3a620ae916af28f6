/*
 * Connects ServiceManagerFragment to its layout and disconnects it again. The constructor fills
 * the fragment's five view fields by id and gives each of the three retry texts a debouncing
 * listener that forwards to the fragment's onClick. unbind nulls those fields, removes the
 * listeners and may run only once.
 */
package com.zenbezo.manager.ui.homepage.fragment;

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

public class ServiceManagerFragment_ViewBinding implements Unbinder {
  private ServiceManagerFragment target;

  /**
   * The click views are kept so that unbind can remove their listeners.
   */
  private View errorTextView;
  private View noDataTextView;
  private View noNetTextView;

  @UiThread
  public ServiceManagerFragment_ViewBinding(final ServiceManagerFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has the wrong type; the description
    // string names the field in that error.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", PullableListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", PullToRefreshLayout.class);
    target.rlError = Utils.findRequiredViewAsType(source, R.id.rl_error, "field 'rlError'", RelativeLayout.class);
    target.rlNoNet = Utils.findRequiredViewAsType(source, R.id.rl_noNet, "field 'rlNoNet'", RelativeLayout.class);
    target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rl_noData, "field 'rlNoData'", RelativeLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_error, "method 'onClick'");
    errorTextView = view;
    // ButterKnife's debouncing listener ignores rapid repeat clicks, so one quick double tap does
    // not start two loads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_nodata, "method 'onClick'");
    noDataTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_nonet, "method 'onClick'");
    noNetTextView = view;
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
    ServiceManagerFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing the views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.refreshLayout = null;
    target.rlError = null;
    target.rlNoNet = null;
    target.rlNoData = null;

    errorTextView.setOnClickListener(null);
    errorTextView = null;
    noDataTextView.setOnClickListener(null);
    noDataTextView = null;
    noNetTextView.setOnClickListener(null);
    noNetTextView = null;
  }
}

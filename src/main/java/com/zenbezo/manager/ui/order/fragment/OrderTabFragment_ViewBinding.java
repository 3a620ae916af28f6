/*
 * Connects an OrderTabFragment to its layout. The constructor fills the fragment's list, refresh
 * layout and three state views by id, then sends clicks on the tv_error and tv_nonet retry views
 * to the fragment's onClick. unbind clears all of it and may run only once.
 */
package com.zenbezo.manager.ui.order.fragment;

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

public class OrderTabFragment_ViewBinding implements Unbinder {
  private OrderTabFragment target;

  private View tvErrorView;

  private View tvNoNetView;

  @UiThread
  public OrderTabFragment_ViewBinding(final OrderTabFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws at once, naming the field, if the id is absent or the view has another
    // type.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", PullableListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", PullToRefreshLayout.class);
    target.rlError = Utils.findRequiredViewAsType(source, R.id.rl_error, "field 'rlError'", RelativeLayout.class);
    target.rlNoNet = Utils.findRequiredViewAsType(source, R.id.rl_noNet, "field 'rlNoNet'", RelativeLayout.class);
    target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rl_noData, "field 'rlNoData'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_error, "method 'onClick'");
    tvErrorView = view;
    // Debouncing drops a second click that arrives before the first was handled, so a double tap
    // starts one reload, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_nonet, "method 'onClick'");
    tvNoNetView = view;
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
    OrderTabFragment target = this.target;
    // Calling unbind twice throws, because the target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.refreshLayout = null;
    target.rlError = null;
    target.rlNoNet = null;
    target.rlNoData = null;

    // Clearing the listeners releases the anonymous classes holding the fragment, so the views
    // keep no reference to it.
    tvErrorView.setOnClickListener(null);
    tvErrorView = null;
    tvNoNetView.setOnClickListener(null);
    tvNoNetView = null;
  }
}

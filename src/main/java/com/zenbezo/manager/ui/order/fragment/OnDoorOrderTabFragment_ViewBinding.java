/*
 * Connects an OnDoorOrderTabFragment to its inflated layout. The constructor looks up five
 * required views by id and stores them in the fragment's fields, then wires the error and
 * no-network retry views to the fragment's onClick. unbind undoes this and may run only once.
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

public class OnDoorOrderTabFragment_ViewBinding implements Unbinder {
  private OnDoorOrderTabFragment target;

  private View tvErrorView;

  private View tvNoNetView;

  @UiThread
  public OnDoorOrderTabFragment_ViewBinding(final OnDoorOrderTabFragment target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type fails here at once, naming the quoted field, rather
    // than leaving a null field behind.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", PullableListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", PullToRefreshLayout.class);
    target.rlError = Utils.findRequiredViewAsType(source, R.id.rl_error, "field 'rlError'", RelativeLayout.class);
    target.rlNoNet = Utils.findRequiredViewAsType(source, R.id.rl_noNet, "field 'rlNoNet'", RelativeLayout.class);
    target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rl_noData, "field 'rlNoData'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_error, "method 'onClick'");
    tvErrorView = view;
    // The debouncing listener drops a repeat click that arrives before the previous one was
    // handled, so one tap gives one reload.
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
    OnDoorOrderTabFragment target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.refreshLayout = null;
    target.rlError = null;
    target.rlNoNet = null;
    target.rlNoData = null;

    // Removing the listeners drops the anonymous classes that capture the fragment, so the views
    // stop referencing it.
    tvErrorView.setOnClickListener(null);
    tvErrorView = null;
    tvNoNetView.setOnClickListener(null);
    tvNoNetView = null;
  }
}

/*
 * Connects a TaskChooseDateFragment to its inflated layout. The constructor looks up the five
 * views the fragment uses, assigns them to its fields, and routes clicks on the three retry
 * buttons to the fragment's onClick. unbind reverses all of this and may be called only once per
 * binding.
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

public class TaskChooseDateFragment_ViewBinding implements Unbinder {
  private TaskChooseDateFragment target;

  /**
   * The clicked views are kept so that unbind can detach their listeners.
   */
  private View view2131756143;

  private View view2131756152;

  private View view2131756153;

  @UiThread
  public TaskChooseDateFragment_ViewBinding(final TaskChooseDateFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an exception naming the field if the view is absent from the layout
    // or has a different type.
    target.rlError = Utils.findRequiredViewAsType(source, R.id.rl_error, "field 'rlError'", RelativeLayout.class);
    target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rl_noData, "field 'rlNoData'", RelativeLayout.class);
    target.rlNoNet = Utils.findRequiredViewAsType(source, R.id.rl_noNet, "field 'rlNoNet'", RelativeLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", PullToRefreshLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", PullableListView.class);
    view = Utils.findRequiredView(source, R.id.tv_error, "method 'onClick'");
    view2131756143 = view;
    // The debouncing listener drops a click that follows another too closely, so a double tap
    // triggers a single reload.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_nodata, "method 'onClick'");
    view2131756152 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_nonet, "method 'onClick'");
    view2131756153 = view;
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
    TaskChooseDateFragment target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlError = null;
    target.rlNoData = null;
    target.rlNoNet = null;
    target.refreshLayout = null;
    target.listView = null;

    // Clearing the listeners lets go of the anonymous listeners that hold the fragment.
    view2131756143.setOnClickListener(null);
    view2131756143 = null;
    view2131756152.setOnClickListener(null);
    view2131756152 = null;
    view2131756153.setOnClickListener(null);
    view2131756153 = null;
  }
}

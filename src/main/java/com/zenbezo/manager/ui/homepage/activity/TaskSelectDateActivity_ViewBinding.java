/*
 * Wires the task date screen's views to its fields and its click handler. The one-argument
 * constructor searches the window's decor view, and the two-argument one searches any given root.
 * Five fields receive the error, no-data and no-network panels plus the pull-to-refresh layout and
 * its list. Three text views forward debounced clicks to target.onClick and are kept in fields so
 * unbind can detach them. unbind clears both and may run only once.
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

public class TaskSelectDateActivity_ViewBinding implements Unbinder {
  private TaskSelectDateActivity target;

  private View errorView;

  private View noDataView;

  private View noNetView;

  @UiThread
  public TaskSelectDateActivity_ViewBinding(TaskSelectDateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TaskSelectDateActivity_ViewBinding(final TaskSelectDateActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup is required: a missing id or a view of another type throws instead of leaving
    // the field null, and the quoted string names the field in that message.
    target.rlError = Utils.findRequiredViewAsType(source, R.id.rl_error, "field 'rlError'", RelativeLayout.class);
    target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rl_noData, "field 'rlNoData'", RelativeLayout.class);
    target.rlNoNet = Utils.findRequiredViewAsType(source, R.id.rl_noNet, "field 'rlNoNet'", RelativeLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", PullToRefreshLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", PullableListView.class);
    // The three text views share one handler, so the activity's onClick must tell them apart by
    // view id.
    view = Utils.findRequiredView(source, R.id.tv_error, "method 'onClick'");
    errorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_nodata, "method 'onClick'");
    noDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_nonet, "method 'onClick'");
    noNetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    TaskSelectDateActivity target = this.target;
    // A second unbind fails fast here, since target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlError = null;
    target.rlNoData = null;
    target.rlNoNet = null;
    target.refreshLayout = null;
    target.listView = null;

    // Removing the listeners drops the reference to the activity that each anonymous listener
    // captured through target.
    errorView.setOnClickListener(null);
    errorView = null;
    noDataView.setOnClickListener(null);
    noDataView = null;
    noNetView.setOnClickListener(null);
    noNetView = null;
  }
}

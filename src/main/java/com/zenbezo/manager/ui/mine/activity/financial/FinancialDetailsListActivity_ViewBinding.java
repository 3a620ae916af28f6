/*
 * Connects FinancialDetailsListActivity's annotated fields and handlers to views found under a
 * root view. The constructor assigns each required view to the activity. It routes list item
 * clicks to onItemClick(position) and tv_error clicks to onClick through a debouncing listener.
 * unbind clears those fields and listeners and can succeed only once.
 */
package com.zenbezo.manager.ui.mine.activity.financial;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenbezo.manager.R;
import com.zenbezo.manager.widget.NoScrollListView;
import com.zenbezo.manager.widget.pulltorefresh.PullToRefreshLayout;

public class FinancialDetailsListActivity_ViewBinding implements Unbinder {
  private FinancialDetailsListActivity target;

  /**
   * Kept so unbind can remove the item click listener from the list.
   */
  private View listViewView;

  /**
   * Kept so unbind can detach the retry click listener.
   */
  private View errorButtonView;

  @UiThread
  public FinancialDetailsListActivity_ViewBinding(FinancialDetailsListActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FinancialDetailsListActivity_ViewBinding(final FinancialDetailsListActivity target,
      View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The description string names both the field and the handler, so a lookup failure points at
    // both.
    view = Utils.findRequiredView(source, R.id.mListView, "field 'mListView' and method 'onItemClick'");
    target.mListView = Utils.castView(view, R.id.mListView, "field 'mListView'", NoScrollListView.class);
    listViewView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        target.onItemClick(position);
      }
    });
    target.nodataLayout = Utils.findRequiredViewAsType(source, R.id.nodata_layout, "field 'nodataLayout'", RelativeLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", PullToRefreshLayout.class);
    target.errorRL = Utils.findRequiredViewAsType(source, R.id.errorRL, "field 'errorRL'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_error, "method 'onClick'");
    errorButtonView = view;
    // The debouncing listener drops rapid repeat taps, so a double tap does not start two retry
    // loads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FinancialDetailsListActivity target = this.target;
    // Clearing target first makes a second unbind call throw instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.mListView = null;
    target.nodataLayout = null;
    target.mRefreshLayout = null;
    target.errorRL = null;

    ((AdapterView<?>) listViewView).setOnItemClickListener(null);
    listViewView = null;

    errorButtonView.setOnClickListener(null);
    errorButtonView = null;
  }
}

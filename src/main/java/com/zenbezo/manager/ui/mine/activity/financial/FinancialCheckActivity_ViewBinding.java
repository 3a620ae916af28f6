/*
 * Connects the financial-check screen's layout views to the activity's fields and routes user
 * input to the activity's handlers. The constructor looks up each view by id, casts it and assigns
 * it, then attaches listeners: list item clicks go to onItemClick with the row position, and taps
 * on the error text and the uncheck layout both go to onClick. The three private view fields keep
 * the listener-bearing views so unbind can detach their listeners after clearing the activity's
 * fields. An instance can be unbound once only.
 */
package com.zenbezo.manager.ui.mine.activity.financial;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenbezo.manager.R;
import com.zenbezo.manager.widget.NoScrollListView;
import com.zenbezo.manager.widget.pulltorefresh.PullToRefreshLayout;

public class FinancialCheckActivity_ViewBinding implements Unbinder {
  private FinancialCheckActivity target;

  @UiThread
  public FinancialCheckActivity_ViewBinding(FinancialCheckActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's whole window
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FinancialCheckActivity_ViewBinding(FinancialCheckActivity target, View source) {
    // Keeps the activity so unbind can clear its fields later; a null here later marks the binding
    // as already cleared.
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    View view;
    // The required lookup throws if the id is absent, and the description string names the field
    // and method in that error message.
    view = Utils.findRequiredView(source, R.id.mListView, "field 'mListView' and method 'onItemClick'");
    target.mListView = Utils.castView(view, R.id.mListView, "field 'mListView'", NoScrollListView.class);
    // Keeps the list view so unbind can remove its item listener after the activity's field is
    // cleared.
    listView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // Only the row position is forwarded; the parent, the row view and the row id are dropped.
        target.onItemClick(p2);
      }
    });
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", PullToRefreshLayout.class);
    target.mErrorLayout = Utils.findRequiredViewAsType(source, R.id.mErrorLayout, "field 'mErrorLayout'", RelativeLayout.class);
    target.mNoticesVf = Utils.findRequiredViewAsType(source, R.id.mNoticesVf, "field 'mNoticesVf'", ViewFlipper.class);
    target.mMonthTv = Utils.findRequiredViewAsType(source, R.id.mMonthTv, "field 'mMonthTv'", TextView.class);
    target.mAccountTv = Utils.findRequiredViewAsType(source, R.id.mAccountTv, "field 'mAccountTv'", TextView.class);
    target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.mTimeTv, "field 'mTimeTv'", TextView.class);
    target.mMoneyTv = Utils.findRequiredViewAsType(source, R.id.mMoneyTv, "field 'mMoneyTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_error, "method 'onClick'");
    errorView = view;
    // A debouncing listener, so a rapid second tap does not call onClick again before the first is
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both click targets share onClick, so the activity has to tell them apart by the view it
        // receives.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.uncheck_layout, "method 'onClick'");
    uncheckLayout = view;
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
    FinancialCheckActivity target = this.target;
    // A second unbind call fails here instead of running into the already-nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.mListView = null;
    target.mRefreshLayout = null;
    target.mErrorLayout = null;
    target.mNoticesVf = null;
    target.mMonthTv = null;
    target.mAccountTv = null;
    target.mTimeTv = null;
    target.mMoneyTv = null;

    ((AdapterView<?>) listView).setOnItemClickListener(null);
    listView = null;
    // Removing listeners stops late clicks from reaching an activity whose view fields are now
    // null.
    errorView.setOnClickListener(null);
    errorView = null;
    uncheckLayout.setOnClickListener(null);
    uncheckLayout = null;
  }

  /**
   * Listener-bearing views, set in the constructor and nulled in unbind.
   */
  private View listView;
  private View errorView;
  private View uncheckLayout;
}

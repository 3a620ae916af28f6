/*
 * Wires the fragment's views for ButterKnife. The constructor finds each required view by id in
 * the inflated layout and casts it into the fragment's fields. It also sends list item clicks to
 * onItemClick with the position, and sends tv_error clicks through a debouncing listener to
 * onClick. unbind reverses this by nulling the fields and detaching both listeners. It clears the
 * target as it goes, so a second call throws.
 */
package com.zenbezo.manager.ui.homepage.fragment.employee_control;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenbezo.manager.R;
import com.zenbezo.manager.widget.NoScrollListView;
import com.zenbezo.manager.widget.pulltorefresh.PullToRefreshLayout;

public class EmployeeControlBaseFragment_ViewBinding implements Unbinder {
  private EmployeeControlBaseFragment target;

  /**
   * Kept so unbind can remove the listener set on the list.
   */
  private View listView;

  /**
   * Kept so unbind can remove the click listener set on the retry view.
   */
  private View errorView;

  @UiThread
  public EmployeeControlBaseFragment_ViewBinding(final EmployeeControlBaseFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the layout, and the description string
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.mListView, "field 'mListView' and method 'onItemClick'");
    target.mListView = Utils.castView(view, R.id.mListView, "field 'mListView'", NoScrollListView.class);
    listView = view;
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
    errorView = view;
    // The debouncing listener drops rapid repeat clicks, so a quick double tap sends one retry
    // request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EmployeeControlBaseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later unbind fail the check above.
    this.target = null;

    target.mListView = null;
    target.nodataLayout = null;
    target.mRefreshLayout = null;
    target.errorRL = null;

    ((AdapterView<?>) listView).setOnItemClickListener(null);
    listView = null;
    errorView.setOnClickListener(null);
    errorView = null;
  }
}

/*
 * Connects ActivityHallBaseFragment to its layout by looking up each view by id and assigning it
 * to the fragment's fields. It also routes list item clicks to onItemClick(position) and
 * error-view clicks, through a debouncing listener, to onClick. unbind reverses this by nulling
 * the fields and detaching both listeners, and it throws if called a second time.
 */
package com.zenbezo.manager.ui.homepage.fragment.activity_hall;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenbezo.manager.R;
import com.zenbezo.manager.widget.NoScrollListView;
import com.zenbezo.manager.widget.pulltorefresh.PullToRefreshLayout;

public class ActivityHallBaseFragment_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; null marks the bindings as already released.
   */
  private ActivityHallBaseFragment target;

  /**
   * Kept so that unbind can remove the item-click listener set on this view.
   */
  private View listView;

  /**
   * Kept so that unbind can remove the click listener set on this view.
   */
  private View errorView;

  @UiThread
  public ActivityHallBaseFragment_ViewBinding(final ActivityHallBaseFragment target, View source) {
    this.target = target;

    target.mErrorLayout = Utils.findRequiredViewAsType(source, R.id.rl_error, "field 'mErrorLayout'", RelativeLayout.class);
    target.mNoDataLayout = Utils.findRequiredViewAsType(source, R.id.rl_noData, "field 'mNoDataLayout'", RelativeLayout.class);
    View view;
    // Fetched as a plain View so one reference serves both the field cast and the item-click
    // listener; the description names both uses for the exception raised when the view is absent.
    view = Utils.findRequiredView(source, R.id.fg_activity_hall_lsitview, "field 'mListView' and method 'onItemClick'");
    target.mListView = Utils.castView(view, R.id.fg_activity_hall_lsitview, "field 'mListView'", NoScrollListView.class);
    listView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        target.onItemClick(position);
      }
    });
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.fg_activity_hall_refresh_layout, "field 'mRefreshLayout'", PullToRefreshLayout.class);
    target.mNoDataTv = Utils.findRequiredViewAsType(source, R.id.tv_nodata_des, "field 'mNoDataTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_error, "method 'onClick'");
    errorView = view;
    // The debouncing listener filters rapid repeat clicks, so a double tap does not start two
    // retries.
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
    ActivityHallBaseFragment target = this.target;
    // A second unbind fails loudly instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the released views.
    target.mErrorLayout = null;
    target.mNoDataLayout = null;
    target.mListView = null;
    target.mRefreshLayout = null;
    target.mNoDataTv = null;

    ((AdapterView<?>) listView).setOnItemClickListener(null);
    listView = null;
    errorView.setOnClickListener(null);
    errorView = null;
  }
}

/*
 * Connects MarryBaseFragment's bound fields and item-click method to a view. The constructor looks
 * up the list, the refresh layout and the no-data layout by id, assigns them to the target, and
 * routes list item clicks to target.onItemClick(position). unbind reverses this by nulling the
 * fields and the click listener. It can run once, after which target is null.
 */
package com.zenbezo.manager.ui.homepage.fragment.marrycontrol;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenbezo.manager.R;
import com.zenbezo.manager.widget.NoScrollListView;
import com.zenbezo.manager.widget.pulltorefresh.PullToRefreshLayout;

public class MarryBaseFragment_ViewBinding implements Unbinder {
  private MarryBaseFragment target;

  /**
   * Kept only so unbind can remove the item-click listener set on it.
   */
  private View listView;

  @UiThread
  public MarryBaseFragment_ViewBinding(final MarryBaseFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the description text names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.mListView, "field 'mListView' and method 'onItemClick'");
    target.mListView = Utils.castView(view, R.id.mListView, "field 'mListView'", NoScrollListView.class);
    listView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        // Passes only the position; the parent, the item view and the row id are dropped.
        target.onItemClick(position);
      }
    });
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", PullToRefreshLayout.class);
    target.mNoDataLayout = Utils.findRequiredViewAsType(source, R.id.mNoDataLayout, "field 'mNoDataLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MarryBaseFragment target = this.target;
    // A second unbind call fails here because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
    target.mRefreshLayout = null;
    target.mNoDataLayout = null;

    ((AdapterView<?>) listView).setOnItemClickListener(null);
    listView = null;
  }
}

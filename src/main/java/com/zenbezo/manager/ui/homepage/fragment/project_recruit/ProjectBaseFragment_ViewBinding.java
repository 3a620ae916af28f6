/*
 * Binds ProjectBaseFragment's list, refresh layout and no-data layout for ButterKnife and forwards
 * list item clicks to onItemClick(position). The list view is also kept here so unbind, which may
 * run only once, can remove that listener after nulling the fragment's three fields.
 */
package com.zenbezo.manager.ui.homepage.fragment.project_recruit;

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

public class ProjectBaseFragment_ViewBinding implements Unbinder {
  private ProjectBaseFragment target;

  private View listView;

  @UiThread
  public ProjectBaseFragment_ViewBinding(final ProjectBaseFragment target, View source) {
    this.target = target;

    View view;
    // If the id is missing, or the view is not a NoScrollListView, binding throws. The item
    // listener ignores the parent, the view and the row id and passes on only the position.
    view = Utils.findRequiredView(source, R.id.mListView, "field 'mListView' and method 'onItemClick'");
    target.mListView = Utils.castView(view, R.id.mListView, "field 'mListView'", NoScrollListView.class);
    listView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        target.onItemClick(position);
      }
    });
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", PullToRefreshLayout.class);
    target.mNoDataLayout = Utils.findRequiredViewAsType(source, R.id.mNoDataLayout, "field 'mNoDataLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Nulling the target before clearing means a repeated unbind throws IllegalStateException.
    ProjectBaseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
    target.mRefreshLayout = null;
    target.mNoDataLayout = null;

    ((AdapterView<?>) listView).setOnItemClickListener(null);
    listView = null;
  }
}

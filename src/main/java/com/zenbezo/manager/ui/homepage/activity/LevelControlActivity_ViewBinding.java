/*
 * ButterKnife view binding for LevelControlActivity. The constructor finds each required view in
 * the source tree, assigns the activity's fields, and routes list item taps and the retry and add
 * clicks to the activity. unbind reverses all of it, and it may run only once.
 */
package com.zenbezo.manager.ui.homepage.activity;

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

public class LevelControlActivity_ViewBinding implements Unbinder {
  private LevelControlActivity target;

  /**
   * The list and the two clickable views are kept so unbind can detach their listeners after the
   * activity fields are cleared.
   */
  private View viewListView;

  private View viewTvError;

  private View viewAddTv;

  @UiThread
  public LevelControlActivity_ViewBinding(LevelControlActivity target) {
    // Without an explicit root, views are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LevelControlActivity_ViewBinding(final LevelControlActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.mListView, "field 'mListView' and method 'onItemClick'");
    target.mListView = Utils.castView(view, R.id.mListView, "field 'mListView'", NoScrollListView.class);
    viewListView = view;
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
    viewTvError = view;
    // ButterKnife's debouncing listener ignores a click that arrives before the previous click has
    // been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_tv, "method 'onClick'");
    viewAddTv = view;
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
    LevelControlActivity target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.mListView = null;
    target.nodataLayout = null;
    target.mRefreshLayout = null;
    target.errorRL = null;

    ((AdapterView<?>) viewListView).setOnItemClickListener(null);
    viewListView = null;
    viewTvError.setOnClickListener(null);
    viewTvError = null;
    viewAddTv.setOnClickListener(null);
    viewAddTv = null;
  }
}

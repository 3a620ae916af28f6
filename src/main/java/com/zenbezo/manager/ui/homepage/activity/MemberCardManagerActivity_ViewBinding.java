/*
 * ButterKnife binding for MemberCardManagerActivity. It assigns six view fields from the source
 * tree and gives titleRight a debounced click listener that forwards to onClick. unbind nulls the
 * fields and removes the listener, and it may run only once.
 */
package com.zenbezo.manager.ui.homepage.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenbezo.manager.R;
import com.zenbezo.manager.widget.pulltorefresh.PullToRefreshLayout;
import com.zenbezo.manager.widget.pulltorefresh.PullableListView;

public class MemberCardManagerActivity_ViewBinding implements Unbinder {
  private MemberCardManagerActivity target;

  /**
   * Only the clickable view is kept, so unbind can remove its listener; the other views need
   * nothing beyond nulling their fields.
   */
  private View viewTitleRight;

  @UiThread
  public MemberCardManagerActivity_ViewBinding(MemberCardManagerActivity target) {
    // Without an explicit root, views are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MemberCardManagerActivity_ViewBinding(final MemberCardManagerActivity target, View source) {
    this.target = target;

    View view;
    // titleRight is both a field and a click target, so it is found once, cast to TextView for
    // tvRight and reused for the listener.
    view = Utils.findRequiredView(source, R.id.titleRight, "field 'tvRight' and method 'onClick'");
    target.tvRight = Utils.castView(view, R.id.titleRight, "field 'tvRight'", TextView.class);
    viewTitleRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // findRequiredViewAsType throws if the id is missing or the view is not of the given type.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", PullableListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", PullToRefreshLayout.class);
    target.rlError = Utils.findRequiredViewAsType(source, R.id.rl_error, "field 'rlError'", RelativeLayout.class);
    target.rlNoNet = Utils.findRequiredViewAsType(source, R.id.rl_noNet, "field 'rlNoNet'", RelativeLayout.class);
    target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rl_noData, "field 'rlNoData'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberCardManagerActivity target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRight = null;
    target.listView = null;
    target.refreshLayout = null;
    target.rlError = null;
    target.rlNoNet = null;
    target.rlNoData = null;

    viewTitleRight.setOnClickListener(null);
    viewTitleRight = null;
  }
}

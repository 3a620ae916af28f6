/*
 * Wires WorkManagerActivity to its layout: it finds and casts the title-bar text view, list view
 * and three status panels into the activity's fields, and sends title-bar clicks to onClick
 * through a debounced listener. unbind clears those fields and that listener once.
 */
package com.zenbezo.manager.ui.homepage.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenbezo.manager.R;

public class WorkManagerActivity_ViewBinding implements Unbinder {
  private WorkManagerActivity target;

  private View titleRightView;

  @UiThread
  public WorkManagerActivity_ViewBinding(WorkManagerActivity target) {
    // Uses the window's decor view as the lookup root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorkManagerActivity_ViewBinding(final WorkManagerActivity target, View source) {
    this.target = target;

    View view;
    // The same view fills tvRight and gets the click listener, and it is the only clickable view
    // bound here.
    view = Utils.findRequiredView(source, R.id.titleRight, "field 'tvRight' and method 'onClick'");
    target.tvRight = Utils.castView(view, R.id.titleRight, "field 'tvRight'", TextView.class);
    titleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.rlError = Utils.findRequiredViewAsType(source, R.id.rl_error, "field 'rlError'", RelativeLayout.class);
    target.rlNoNet = Utils.findRequiredViewAsType(source, R.id.rl_noNet, "field 'rlNoNet'", RelativeLayout.class);
    target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rl_noData, "field 'rlNoData'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkManagerActivity target = this.target;
    // target doubles as the bound flag, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRight = null;
    target.listView = null;
    target.rlError = null;
    target.rlNoNet = null;
    target.rlNoData = null;

    // Only the title-bar view had a listener, so it is the only one to detach.
    titleRightView.setOnClickListener(null);
    titleRightView = null;
  }
}

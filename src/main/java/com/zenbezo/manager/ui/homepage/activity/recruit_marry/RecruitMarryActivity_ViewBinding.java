/*
 * Connects a RecruitMarryActivity to its views. The constructor looks up the toolbar and three
 * clickable views in the given root and stores the toolbar on the activity. Clicks on the other
 * three views all go to the activity's single onClick, which must tell them apart by the view
 * passed in. unbind undoes this once, clearing the toolbar field and the listeners; a second
 * unbind throws.
 */
package com.zenbezo.manager.ui.homepage.activity.recruit_marry;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenbezo.manager.R;

public class RecruitMarryActivity_ViewBinding implements Unbinder {
  private RecruitMarryActivity target;

  /**
   * Clicked views are kept here so unbind can detach their listeners.
   */
  private View marryLayout;
  private View recruitLayout;
  private View titleRight;

  @UiThread
  public RecruitMarryActivity_ViewBinding(RecruitMarryActivity target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecruitMarryActivity_ViewBinding(final RecruitMarryActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    View view;
    view = Utils.findRequiredView(source, R.id.marry_layout, "method 'onClick'");
    marryLayout = view;
    // The debouncing wrapper keeps a burst of taps from calling onClick more than once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.recruit_layout, "method 'onClick'");
    recruitLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.titleRight, "method 'onClick'");
    titleRight = view;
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
    RecruitMarryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;

    marryLayout.setOnClickListener(null);
    marryLayout = null;
    recruitLayout.setOnClickListener(null);
    recruitLayout = null;
    titleRight.setOnClickListener(null);
    titleRight = null;
  }
}

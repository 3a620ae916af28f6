/*
 * Binds EmployeeManageActivity's toolbar and pager fields and forwards clicks on the title-bar
 * button and the two menu layouts to its onClick. Each clickable view is kept so unbind can remove
 * its listener. unbind then clears the target and its fields and throws if it is called again.
 */
package com.zenbezo.manager.ui.homepage.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenbezo.manager.R;
import com.zenbezo.manager.widget.NoScrollViewPager;

public class EmployeeManageActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null means the bindings are already gone.
   */
  private EmployeeManageActivity target;

  private View titleRightView;

  private View formalLayoutView;

  private View marryLayoutView;

  @UiThread
  public EmployeeManageActivity_ViewBinding(EmployeeManageActivity target) {
    // Uses the activity window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EmployeeManageActivity_ViewBinding(final EmployeeManageActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups fail with the quoted field name if the layout lacks the id.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", NoScrollViewPager.class);
    view = Utils.findRequiredView(source, R.id.titleRight, "method 'onClick'");
    titleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ac_employee_menu_formal_layout, "method 'onClick'");
    formalLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ac_employee_menu_marry_layout, "method 'onClick'");
    marryLayoutView = view;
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
    EmployeeManageActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.mViewPager = null;

    // Listeners are detached so the views no longer call into the activity after unbinding.
    titleRightView.setOnClickListener(null);
    titleRightView = null;
    formalLayoutView.setOnClickListener(null);
    formalLayoutView = null;
    marryLayoutView.setOnClickListener(null);
    marryLayoutView = null;
  }
}

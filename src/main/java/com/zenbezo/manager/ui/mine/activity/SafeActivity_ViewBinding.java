/*
 * Connects SafeActivity's two password rows to its onClick. Unbind later detaches both listeners
 * and drops the views.
 */
package com.zenbezo.manager.ui.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenbezo.manager.R;

public class SafeActivity_ViewBinding implements Unbinder {
  private SafeActivity target;

  private View loginPwdView;

  private View payPwdView;

  @UiThread
  public SafeActivity_ViewBinding(SafeActivity target) {
    // Uses the window's decor view as the search root when none is given.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SafeActivity_ViewBinding(final SafeActivity target, View source) {
    this.target = target;

    View view;
    // Both rows share the same onClick, which gets the clicked view and tells the rows apart by
    // id.
    view = Utils.findRequiredView(source, R.id.rl_change_login_pwd, "method 'onClick'");
    loginPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_change_pay_pwd, "method 'onClick'");
    // Each row view is kept in its own field so that unbind can clear its listener separately.
    payPwdView = view;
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
    SafeActivity target = this.target;
    // Guards against unbinding twice. The target is cleared before the listeners so that a repeat
    // call throws at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Removing the listeners ends the rows' references to the activity.
    loginPwdView.setOnClickListener(null);
    loginPwdView = null;
    payPwdView.setOnClickListener(null);
    payPwdView = null;
  }
}

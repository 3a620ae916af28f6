/*
 * Binds nothing for WithdrawalsActivity. Both the activity constructor and the view constructor
 * chain to the Context form, which has an empty body, and unbind has nothing to clear.
 */
package com.zenbezo.manager.ui.mine.activity;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;

public class WithdrawalsActivity_ViewBinding implements Unbinder {
  @UiThread
  public WithdrawalsActivity_ViewBinding(WithdrawalsActivity target) {
    this(target, target);
  }

  /**
   * Uses only the view's context and passes it to the empty Context constructor.
   */
  @Deprecated
  @UiThread
  public WithdrawalsActivity_ViewBinding(WithdrawalsActivity target, View source) {
    this(target, source.getContext());
  }

  @UiThread
  public WithdrawalsActivity_ViewBinding(WithdrawalsActivity target, Context context) {
  }

  @Override
  @CallSuper
  public void unbind() {
  }
}

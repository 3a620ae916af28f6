/*
 * Binds nothing, because the activity has no bound fields or click targets. The constructors only
 * delegate, and unbind has nothing to release.
 */
package com.zenbezo.manager.ui.order.activity;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;

public class RefundRuleActivity_ViewBinding implements Unbinder {
  @UiThread
  public RefundRuleActivity_ViewBinding(RefundRuleActivity target) {
    // The activity is itself a Context, so it serves as both target and context.
    this(target, target);
  }

  @Deprecated
  @UiThread
  public RefundRuleActivity_ViewBinding(RefundRuleActivity target, View source) {
    this(target, source.getContext());
  }

  @UiThread
  public RefundRuleActivity_ViewBinding(RefundRuleActivity target, Context context) {
  }

  @Override
  @CallSuper
  public void unbind() {
  }
}

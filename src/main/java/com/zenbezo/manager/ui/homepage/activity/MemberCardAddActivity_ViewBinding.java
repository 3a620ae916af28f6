/*
 * ButterKnife binding for MemberCardAddActivity that binds nothing. Every constructor ends in the
 * Context overload, which is empty, and unbind has no state to clear.
 */
package com.zenbezo.manager.ui.homepage.activity;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;

public class MemberCardAddActivity_ViewBinding implements Unbinder {
  @UiThread
  public MemberCardAddActivity_ViewBinding(MemberCardAddActivity target) {
    // The activity itself serves as the Context.
    this(target, target);
  }

  @Deprecated
  @UiThread
  public MemberCardAddActivity_ViewBinding(MemberCardAddActivity target, View source) {
    this(target, source.getContext());
  }

  @UiThread
  public MemberCardAddActivity_ViewBinding(MemberCardAddActivity target, Context context) {
  }

  @Override
  @CallSuper
  public void unbind() {
  }
}

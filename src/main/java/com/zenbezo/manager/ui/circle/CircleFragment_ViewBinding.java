/*
 * The ButterKnife binding for CircleFragment binds nothing: the View constructor passes the view's
 * context to the Context constructor, which is empty, and unbind has nothing to release.
 */
package com.zenbezo.manager.ui.circle;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;

public class CircleFragment_ViewBinding implements Unbinder {
  @Deprecated
  @UiThread
  public CircleFragment_ViewBinding(CircleFragment target, View source) {
    this(target, source.getContext());
  }

  @UiThread
  public CircleFragment_ViewBinding(CircleFragment target, Context context) {
  }

  @Override
  @CallSuper
  public void unbind() {
  }
}

/*
 * Binds CaptureResultActivity's tvResult field to the view with id tv_result, failing if it is
 * missing, and nulls the field on unbind. The one-argument constructor searches the activity
 * window's decor view. unbind may run only once, since a second call finds target null and throws
 * IllegalStateException.
 */
package com.zenbezo.manager.ui.homepage.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenbezo.manager.R;

public class CaptureResultActivity_ViewBinding implements Unbinder {
  private CaptureResultActivity target;

  @UiThread
  public CaptureResultActivity_ViewBinding(CaptureResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CaptureResultActivity_ViewBinding(CaptureResultActivity target, View source) {
    this.target = target;

    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'tvResult'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CaptureResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvResult = null;
  }
}

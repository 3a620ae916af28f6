/*
 * Looks up the password input view in SetPayPwd2Activity's layout and assigns it to the activity's
 * field, throwing if the id is missing. unbind clears that field and throws if it is called a
 * second time.
 */
package com.zenbezo.manager.ui.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenbezo.manager.R;
import com.zenbezo.manager.widget.PasswordInputView;

public class SetPayPwd2Activity_ViewBinding implements Unbinder {
  private SetPayPwd2Activity target;

  @UiThread
  public SetPayPwd2Activity_ViewBinding(SetPayPwd2Activity target) {
    // Searches the activity window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetPayPwd2Activity_ViewBinding(SetPayPwd2Activity target, View source) {
    this.target = target;

    target.passwordView = Utils.findRequiredViewAsType(source, R.id.password_view, "field 'passwordView'", PasswordInputView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetPayPwd2Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.passwordView = null;
  }
}

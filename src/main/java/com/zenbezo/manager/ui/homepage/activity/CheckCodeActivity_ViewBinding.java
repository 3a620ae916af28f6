/*
 * Binds CheckCodeActivity's passwordView field and wires clicks on the tv_check view to the
 * activity's onClick, failing if either view is missing. The one-argument constructor searches the
 * activity window's decor view. unbind nulls the field, removes the click listener, and throws if
 * called a second time.
 */
package com.zenbezo.manager.ui.homepage.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenbezo.manager.R;
import com.zenbezo.manager.widget.PasswordInputView;

public class CheckCodeActivity_ViewBinding implements Unbinder {
  private CheckCodeActivity target;

  private View viewTvCheck;

  @UiThread
  public CheckCodeActivity_ViewBinding(CheckCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheckCodeActivity_ViewBinding(final CheckCodeActivity target, View source) {
    this.target = target;

    View view;
    target.passwordView = Utils.findRequiredViewAsType(source, R.id.password_view, "field 'passwordView'", PasswordInputView.class);
    view = Utils.findRequiredView(source, R.id.tv_check, "method 'onClick'");
    // The check view has no field on the activity, so this reference is the only way unbind can
    // later detach its listener.
    viewTvCheck = view;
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
    CheckCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.passwordView = null;

    viewTvCheck.setOnClickListener(null);
    viewTvCheck = null;
  }
}

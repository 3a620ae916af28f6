/*
 * Connects LoginByCodeActivity to the views in its window. It finds the two inputs, the get-code
 * text and the main layout by id, and attaches one debouncing click listener to each of five
 * views, all forwarding to onClick. The five clickable views are kept so unbind can detach their
 * listeners; unbind also nulls the four bound fields and can run only once.
 */
package com.zenbezo.manager.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenbezo.manager.R;

public class LoginByCodeActivity_ViewBinding implements Unbinder {
  private LoginByCodeActivity target;

  private View viewLoginByPwd;

  private View viewGetCode;

  private View viewLogin;

  private View viewAgree;

  private View viewChangeEnvironment;

  @UiThread
  public LoginByCodeActivity_ViewBinding(LoginByCodeActivity target) {
    // The decor view is the search root, so any id in the window can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginByCodeActivity_ViewBinding(final LoginByCodeActivity target, View source) {
    this.target = target;

    View view;
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    // tv_getcode is both a field and a click source, so it is looked up once, cast to TextView for
    // tvGetCode, and kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_getcode, "field 'tvGetCode' and method 'onClick'");
    target.tvGetCode = Utils.castView(view, R.id.tv_getcode, "field 'tvGetCode'", TextView.class);
    viewGetCode = view;
    // The debouncing listener drops rapid repeat clicks, so one fast double tap sends a single
    // code request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mMainView = Utils.findRequiredViewAsType(source, R.id.mMainView, "field 'mMainView'", LinearLayout.class);
    // These views serve only as click sources, so they are kept for unbind but not stored on the
    // activity.
    view = Utils.findRequiredView(source, R.id.tv_login_by_pwd, "method 'onClick'");
    viewLoginByPwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "method 'onClick'");
    viewLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.aimei_agree_tv, "method 'onClick'");
    viewAgree = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.change_environment_tv, "method 'onClick'");
    viewChangeEnvironment = view;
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
    LoginByCodeActivity target = this.target;
    // Calling unbind twice throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etMobile = null;
    target.etCode = null;
    target.tvGetCode = null;
    target.mMainView = null;

    // Each listener is removed so that the views no longer hold a reference to the activity
    // through it.
    viewGetCode.setOnClickListener(null);
    viewGetCode = null;
    viewLoginByPwd.setOnClickListener(null);
    viewLoginByPwd = null;
    viewLogin.setOnClickListener(null);
    viewLogin = null;
    viewAgree.setOnClickListener(null);
    viewAgree = null;
    viewChangeEnvironment.setOnClickListener(null);
    viewChangeEnvironment = null;
  }
}

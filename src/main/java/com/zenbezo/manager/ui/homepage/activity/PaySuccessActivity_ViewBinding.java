/*
 * Connects PaySuccessActivity's two bound fields and its two clickable views to a view tree, and
 * removes that link on request. The constructor looks up each required view by id and routes both
 * clicks to target.onClick through debouncing listeners. It keeps the clicked views so unbind can
 * detach their listeners. unbind clears fields and listeners and may run once; a second call
 * throws.
 */
package com.zenbezo.manager.ui.homepage.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenbezo.manager.R;

public class PaySuccessActivity_ViewBinding implements Unbinder {
  private PaySuccessActivity target;

  private View viewOrderText;

  private View viewMainText;

  @UiThread
  public PaySuccessActivity_ViewBinding(PaySuccessActivity target) {
    // Uses the window's decor view as the search root, so the content layout must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaySuccessActivity_ViewBinding(final PaySuccessActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.mOrderNoTv = Utils.findRequiredViewAsType(source, R.id.ac_pay_success_order_no_text, "field 'mOrderNoTv'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.ac_pay_success_order_text, "method 'onClick'");
    viewOrderText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ac_pay_success_main_text, "method 'onClick'");
    viewMainText = view;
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
    PaySuccessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mOrderNoTv = null;
    target.toolbar = null;

    viewOrderText.setOnClickListener(null);
    viewOrderText = null;
    viewMainText.setOnClickListener(null);
    viewMainText = null;
  }
}

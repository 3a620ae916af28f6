/*
 * Connects RefundAgreeActivity's fields to views in the given root and routes three clickable
 * views to its onClick. unbind undoes both steps. The constructor must run after the activity's
 * content view exists, because every lookup is required and fails if its id is absent. Clicks go
 * through DebouncingOnClickListener, so a second click arriving too soon after another is ignored.
 */
package com.zenbezo.manager.ui.order.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenbezo.manager.R;

public class RefundAgreeActivity_ViewBinding implements Unbinder {
  /**
   * Doubles as the bound/unbound flag: unbind sets it to null, and a second unbind detects this.
   */
  private RefundAgreeActivity target;

  /**
   * Kept only so unbind can detach this view's click listener.
   */
  private View viewTvError;

  private View viewTvNonet;

  private View viewRlConsultHistory;

  @UiThread
  public RefundAgreeActivity_ViewBinding(RefundAgreeActivity target) {
    // Lookups start from the window's decor view, so the whole activity hierarchy is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RefundAgreeActivity_ViewBinding(final RefundAgreeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the hierarchy or the view is not of
    // the given class. The quoted field name appears in that error.
    target.rlError = Utils.findRequiredViewAsType(source, R.id.rl_error, "field 'rlError'", RelativeLayout.class);
    target.rlNoNet = Utils.findRequiredViewAsType(source, R.id.rl_noNet, "field 'rlNoNet'", RelativeLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_orderNo, "field 'tvOrderNo'", TextView.class);
    target.tvRefundTime = Utils.findRequiredViewAsType(source, R.id.tv_refund_time, "field 'tvRefundTime'", TextView.class);
    target.tvRefundState = Utils.findRequiredViewAsType(source, R.id.tv_refund_state, "field 'tvRefundState'", TextView.class);
    target.tvRefundMoney = Utils.findRequiredViewAsType(source, R.id.tv_refund_money, "field 'tvRefundMoney'", TextView.class);
    target.tvRefundReason = Utils.findRequiredViewAsType(source, R.id.tv_refund_reason, "field 'tvRefundReason'", TextView.class);
    target.tvExplain = Utils.findRequiredViewAsType(source, R.id.tv_explain, "field 'tvExplain'", TextView.class);
    // A clickable view is looked up without a type, because only setOnClickListener from View is
    // needed.
    view = Utils.findRequiredView(source, R.id.tv_error, "method 'onClick'");
    viewTvError = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_nonet, "method 'onClick'");
    viewTvNonet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_consultHistory, "method 'onClick'");
    viewRlConsultHistory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RefundAgreeActivity target = this.target;
    // Clearing target before touching any fields means a repeated call fails at once instead of
    // nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlError = null;
    target.rlNoNet = null;
    target.scrollView = null;
    target.tvState = null;
    target.tvTime = null;
    target.tvMoney = null;
    target.tvOrderNo = null;
    target.tvRefundTime = null;
    target.tvRefundState = null;
    target.tvRefundMoney = null;
    target.tvRefundReason = null;
    target.tvExplain = null;

    // Removing each listener drops the view's reference to the anonymous listener, and through it
    // to the activity.
    viewTvError.setOnClickListener(null);
    viewTvError = null;
    viewTvNonet.setOnClickListener(null);
    viewTvNonet = null;
    viewRlConsultHistory.setOnClickListener(null);
    viewRlConsultHistory = null;
  }
}

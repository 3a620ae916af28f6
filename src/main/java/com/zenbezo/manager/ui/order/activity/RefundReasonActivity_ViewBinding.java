/*
 * Connects RefundReasonActivity to its layout. It wires six clickable views to onClick and fills
 * rlList and ivList from the same root. Each lookup is required, so a missing id or a wrong view
 * class throws in the constructor. unbind removes the six listeners and clears both lists. A
 * second call to unbind throws IllegalStateException.
 */
package com.zenbezo.manager.ui.order.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenbezo.manager.R;

public class RefundReasonActivity_ViewBinding implements Unbinder {
  private RefundReasonActivity target;

  /**
   * One field per clickable view, kept so unbind can detach each listener.
   */
  private View viewRlReason1;

  private View viewRlReason2;

  private View viewRlReason3;

  private View viewRlReason4;

  private View viewRlRefundRule;

  private View viewTvSubmit;

  @UiThread
  public RefundReasonActivity_ViewBinding(RefundReasonActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RefundReasonActivity_ViewBinding(final RefundReasonActivity target, View source) {
    this.target = target;

    View view;
    // The four reason rows are looked up twice: here for their click listeners, and again below as
    // list elements. Both lookups return the same view objects.
    view = Utils.findRequiredView(source, R.id.rl_reason1, "method 'onClick'");
    viewRlReason1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_reason2, "method 'onClick'");
    viewRlReason2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_reason3, "method 'onClick'");
    viewRlReason3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_reason4, "method 'onClick'");
    viewRlReason4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_refund_rule, "method 'onClick'");
    viewRlRefundRule = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Submit clicks also reach onClick, where the switch has no case for this id, so they end in
    // its default branch.
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onClick'");
    viewTvSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The argument order fixes each row's list index. It must match both the iv_reason order below
    // and the indexes that onClick passes to selectReason.
    target.rlList = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.rl_reason1, "field 'rlList'", RelativeLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.rl_reason2, "field 'rlList'", RelativeLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.rl_reason3, "field 'rlList'", RelativeLayout.class), 
        Utils.<RelativeLayout>findRequiredViewAsType(source, R.id.rl_reason4, "field 'rlList'", RelativeLayout.class));
    target.ivList = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.iv_reason1, "field 'ivList'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.iv_reason2, "field 'ivList'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.iv_reason3, "field 'ivList'", ImageView.class), 
        Utils.<ImageView>findRequiredViewAsType(source, R.id.iv_reason4, "field 'ivList'", ImageView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    RefundReasonActivity target = this.target;
    // target is cleared before any other work, so a repeated call throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The row views stay attached to their listeners until the calls below remove them.
    target.rlList = null;
    target.ivList = null;

    viewRlReason1.setOnClickListener(null);
    viewRlReason1 = null;
    viewRlReason2.setOnClickListener(null);
    viewRlReason2 = null;
    viewRlReason3.setOnClickListener(null);
    viewRlReason3 = null;
    viewRlReason4.setOnClickListener(null);
    viewRlReason4 = null;
    viewRlRefundRule.setOnClickListener(null);
    viewRlRefundRule = null;
    viewTvSubmit.setOnClickListener(null);
    viewTvSubmit = null;
  }
}

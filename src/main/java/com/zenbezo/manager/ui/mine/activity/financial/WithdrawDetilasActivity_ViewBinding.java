/*
 * Links WithdrawDetilasActivity's twelve detail views and its account-row click handler to views
 * under a root view. The constructor assigns each required view to the activity and sends
 * account_layout clicks to onClick through a debouncing listener. unbind nulls every assigned
 * field, detaches the click listener, and refuses to run a second time.
 */
package com.zenbezo.manager.ui.mine.activity.financial;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenbezo.manager.R;

public class WithdrawDetilasActivity_ViewBinding implements Unbinder {
  private WithdrawDetilasActivity target;

  /**
   * Retained only so unbind can remove the click listener it set.
   */
  private View accountLayoutView;

  @UiThread
  public WithdrawDetilasActivity_ViewBinding(WithdrawDetilasActivity target) {
    // Uses the window's decor view as the root, so the content view must already be inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawDetilasActivity_ViewBinding(final WithdrawDetilasActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails if the id is missing or the view has a different type, so layout and
    // fields must stay in step.
    target.mMoneyTv = Utils.findRequiredViewAsType(source, R.id.mMoneyTv, "field 'mMoneyTv'", TextView.class);
    target.mTypeTv = Utils.findRequiredViewAsType(source, R.id.mTypeTv, "field 'mTypeTv'", TextView.class);
    target.mCreateTimeTv = Utils.findRequiredViewAsType(source, R.id.mCreateTimeTv, "field 'mCreateTimeTv'", TextView.class);
    target.mOrderNoTv = Utils.findRequiredViewAsType(source, R.id.mOrderNoTv, "field 'mOrderNoTv'", TextView.class);
    target.mBalanceTv = Utils.findRequiredViewAsType(source, R.id.mBalanceTv, "field 'mBalanceTv'", TextView.class);
    target.mAccountNameTv = Utils.findRequiredViewAsType(source, R.id.mAccountNameTv, "field 'mAccountNameTv'", TextView.class);
    target.mAccountMsgTv = Utils.findRequiredViewAsType(source, R.id.mAccountMsgTv, "field 'mAccountMsgTv'", TextView.class);
    target.mIsSuccessIv = Utils.findRequiredViewAsType(source, R.id.mIsSuccessIv, "field 'mIsSuccessIv'", ImageView.class);
    target.mStartTimeTv = Utils.findRequiredViewAsType(source, R.id.mStartTimeTv, "field 'mStartTimeTv'", TextView.class);
    target.mEndDesTv = Utils.findRequiredViewAsType(source, R.id.mEndDesTv, "field 'mEndDesTv'", TextView.class);
    target.mEndTimeTv = Utils.findRequiredViewAsType(source, R.id.mEndTimeTv, "field 'mEndTimeTv'", TextView.class);
    target.mBottomDesTv = Utils.findRequiredViewAsType(source, R.id.mBottomDesTv, "field 'mBottomDesTv'", TextView.class);
    // account_layout is not stored on the activity; it is only wired to onClick.
    view = Utils.findRequiredView(source, R.id.account_layout, "method 'onClick'");
    accountLayoutView = view;
    // The debouncing listener ignores rapid repeat taps, so one quick double tap opens
    // AccountMessageActivity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawDetilasActivity target = this.target;
    // A nulled target marks the bindings as already released, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMoneyTv = null;
    target.mTypeTv = null;
    target.mCreateTimeTv = null;
    target.mOrderNoTv = null;
    target.mBalanceTv = null;
    target.mAccountNameTv = null;
    target.mAccountMsgTv = null;
    target.mIsSuccessIv = null;
    target.mStartTimeTv = null;
    target.mEndDesTv = null;
    target.mEndTimeTv = null;
    target.mBottomDesTv = null;

    // Detaching the listener stops the account row from calling back into a finished activity.
    accountLayoutView.setOnClickListener(null);
    accountLayoutView = null;
  }
}

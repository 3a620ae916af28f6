/*
 * ButterKnife view binding for MarketManagerActivity. Each of the three rows is looked up as a
 * required view and gets a debounced click listener. The listener passes the clicked view to the
 * activity's onClick, which tells the rows apart by id.
 */
package com.zenbezo.manager.ui.homepage.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenbezo.manager.R;

/**
 * Binds the clicks of the coupon, member card and customer-service rows and no fields, so unbind
 * only has to detach those listeners.
 */
public class MarketManagerActivity_ViewBinding implements Unbinder {
  private MarketManagerActivity target;

  /**
   * Each row view is kept only so unbind can remove its listener.
   */
  private View viewRlCoupon;

  private View viewRlMembercard;

  private View viewRlCustomerservice;

  @UiThread
  public MarketManagerActivity_ViewBinding(MarketManagerActivity target) {
    // Without an explicit root, the rows are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MarketManagerActivity_ViewBinding(final MarketManagerActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout has no view with this id, and the given description
    // appears in the message.
    view = Utils.findRequiredView(source, R.id.rl_coupon, "method 'onClick'");
    viewRlCoupon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_membercard, "method 'onClick'");
    viewRlMembercard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_customerservice, "method 'onClick'");
    viewRlCustomerservice = view;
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
    MarketManagerActivity target = this.target;
    // Calling unbind a second time throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    viewRlCoupon.setOnClickListener(null);
    viewRlCoupon = null;
    viewRlMembercard.setOnClickListener(null);
    viewRlMembercard = null;
    viewRlCustomerservice.setOnClickListener(null);
    viewRlCustomerservice = null;
  }
}

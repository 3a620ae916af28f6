/*
 * Wires StockOrderDetailsActivity's fields to views in its layout and sends clicks from five views
 * to its onClick(View). Views that are both a field and a click source are found once, cast to the
 * field's type and given a listener. The copy view only gets a listener. All five views are kept
 * here so unbind can remove their listeners after nulling every activity field, and unbind throws
 * if called a second time.
 */
package com.zenbezo.manager.ui.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenbezo.manager.R;
import com.zenbezo.manager.widget.ChildListView;

public class StockOrderDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, so it also serves as the already-cleared flag.
   */
  private StockOrderDetailsActivity target;

  /**
   * Same view object as target.mPostLayout, kept separately so unbind can detach its listener
   * after that field is nulled.
   */
  private View viewPostLayout;

  private View viewLeftText;

  private View viewCenterText;

  private View viewRightText;

  /**
   * The copy view has no activity field, so this is the only reference to it.
   */
  private View viewCopyText;

  @UiThread
  public StockOrderDetailsActivity_ViewBinding(StockOrderDetailsActivity target) {
    // Searches the decor view, so the activity's content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StockOrderDetailsActivity_ViewBinding(final StockOrderDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so a missing-view error says which
    // binding needed it.
    view = Utils.findRequiredView(source, R.id.ac_stock_order_details_post_layout, "field 'mPostLayout' and method 'onClick'");
    // castView throws if the found view is not a RelativeLayout, the field's declared type.
    target.mPostLayout = Utils.castView(view, R.id.ac_stock_order_details_post_layout, "field 'mPostLayout'", RelativeLayout.class);
    viewPostLayout = view;
    // Each listener forwards to the same onClick, which switches on v.getId(). The debouncing base
    // class drops repeat taps that arrive before the first one is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views without click handling are found and type-checked in one call, and any missing id
    // throws during construction.
    target.mPayTimeLayout = Utils.findRequiredViewAsType(source, R.id.ac_stock_order_details_pay_time_layout, "field 'mPayTimeLayout'", LinearLayout.class);
    target.mSendTimeLayout = Utils.findRequiredViewAsType(source, R.id.ac_stock_order_details_send_time_layout, "field 'mSendTimeLayout'", LinearLayout.class);
    target.mReceiveTimeLayout = Utils.findRequiredViewAsType(source, R.id.ac_stock_order_details_receive_time_layout, "field 'mReceiveTimeLayout'", LinearLayout.class);
    target.mPayTypeLayout = Utils.findRequiredViewAsType(source, R.id.ac_stock_order_details_pay_type_layout, "field 'mPayTypeLayout'", LinearLayout.class);
    target.mRemarkLayout = Utils.findRequiredViewAsType(source, R.id.ac_stock_order_details_remark_layout, "field 'mRemarkLayout'", LinearLayout.class);
    target.mStatusTv = Utils.findRequiredViewAsType(source, R.id.ac_stock_order_details_status_text, "field 'mStatusTv'", TextView.class);
    target.mNewPostTv = Utils.findRequiredViewAsType(source, R.id.ac_stock_order_details_new_post_text, "field 'mNewPostTv'", TextView.class);
    target.mOrderNoTv = Utils.findRequiredViewAsType(source, R.id.ac_stock_order_details_order_no_text, "field 'mOrderNoTv'", TextView.class);
    target.mPayTimeTv = Utils.findRequiredViewAsType(source, R.id.ac_stock_order_details_pay_time_text, "field 'mPayTimeTv'", TextView.class);
    target.mSendTimeTv = Utils.findRequiredViewAsType(source, R.id.ac_stock_order_details_send_time_text, "field 'mSendTimeTv'", TextView.class);
    target.mReceiveTimeTv = Utils.findRequiredViewAsType(source, R.id.ac_stock_order_details_receive_time_text, "field 'mReceiveTimeTv'", TextView.class);
    target.mPayTypeTv = Utils.findRequiredViewAsType(source, R.id.ac_stock_order_details_pay_type_text, "field 'mPayTypeTv'", TextView.class);
    target.mRemarkTv = Utils.findRequiredViewAsType(source, R.id.ac_stock_order_details_remark_text, "field 'mRemarkTv'", TextView.class);
    target.mPostageTv = Utils.findRequiredViewAsType(source, R.id.ac_stock_order_details_postage_text, "field 'mPostageTv'", TextView.class);
    target.mTotalMoneyTv = Utils.findRequiredViewAsType(source, R.id.ac_stock_order_details_total_money_text, "field 'mTotalMoneyTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ac_stock_order_details_left_text, "field 'mLeftTv' and method 'onClick'");
    target.mLeftTv = Utils.castView(view, R.id.ac_stock_order_details_left_text, "field 'mLeftTv'", TextView.class);
    viewLeftText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ac_stock_order_details_center_text, "field 'mCenterTv' and method 'onClick'");
    target.mCenterTv = Utils.castView(view, R.id.ac_stock_order_details_center_text, "field 'mCenterTv'", TextView.class);
    viewCenterText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ac_stock_order_details_right_text, "field 'mRightTv' and method 'onClick'");
    target.mRightTv = Utils.castView(view, R.id.ac_stock_order_details_right_text, "field 'mRightTv'", TextView.class);
    viewRightText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The list view must be a ChildListView; the activity later sets its adapter in initViews.
    target.mGoodsLv = Utils.findRequiredViewAsType(source, R.id.ac_stock_order_details_goods_listview, "field 'mGoodsLv'", ChildListView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.ac_stock_order_details_copy_text, "method 'onClick'");
    viewCopyText = view;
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
    StockOrderDetailsActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPostLayout = null;
    target.mPayTimeLayout = null;
    target.mSendTimeLayout = null;
    target.mReceiveTimeLayout = null;
    target.mPayTypeLayout = null;
    target.mRemarkLayout = null;
    target.mStatusTv = null;
    target.mNewPostTv = null;
    target.mOrderNoTv = null;
    target.mPayTimeTv = null;
    target.mSendTimeTv = null;
    target.mReceiveTimeTv = null;
    target.mPayTypeTv = null;
    target.mRemarkTv = null;
    target.mPostageTv = null;
    target.mTotalMoneyTv = null;
    target.mLeftTv = null;
    target.mCenterTv = null;
    target.mRightTv = null;
    target.mGoodsLv = null;
    target.toolbar = null;

    // Listeners are detached after the fields are cleared, using the copies held in this object.
    viewPostLayout.setOnClickListener(null);
    viewPostLayout = null;
    viewLeftText.setOnClickListener(null);
    viewLeftText = null;
    viewCenterText.setOnClickListener(null);
    viewCenterText = null;
    viewRightText.setOnClickListener(null);
    viewRightText = null;
    viewCopyText.setOnClickListener(null);
    viewCopyText = null;
  }
}

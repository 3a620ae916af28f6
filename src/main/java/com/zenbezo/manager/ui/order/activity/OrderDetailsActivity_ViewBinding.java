/*
 * Binds the order-details screen's views into the fields of an OrderDetailsActivity and routes
 * taps on eight views to its single onClick method. The constructor looks each view up by id under
 * a root view, assigns it to the target's field, and for clickable views attaches a debounced
 * listener. It also keeps its own reference to each clickable view. unbind later reverses the
 * work: it clears the target's fields, then detaches and drops those listeners. The two methods
 * share the target and clickable-view fields, so unbind must run at most once, after the
 * constructor.
 */
package com.zenbezo.manager.ui.order.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenbezo.manager.R;

public class OrderDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first thing in unbind, so a null value marks the bindings
   * as already released.
   */
  private OrderDetailsActivity target;

  /**
   * The eight View fields exist only so unbind can detach click listeners. For contact, call,
   * error, no-network, change-beautician and navigate views, the target has no field at all, so
   * these are their only references here.
   */
  private View verificateServiceView;

  private View orderInfoButtonView;

  private View errorView;

  private View noNetView;

  private View contactView;

  private View callView;

  private View changeBeauticianView;

  private View navigateView;

  @UiThread
  public OrderDetailsActivity_ViewBinding(OrderDetailsActivity target) {
    // Uses the window's decor view as the search root, so every id is looked up across the whole
    // activity window; the content view must already be set, or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailsActivity_ViewBinding(final OrderDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Every lookup is required: if an id is missing or the view has a different class, Butter
    // Knife's Utils throws, and the quoted description names the field in the message.
    target.rlError = Utils.findRequiredViewAsType(source, R.id.rl_error, "field 'rlError'", RelativeLayout.class);
    target.rlNoNet = Utils.findRequiredViewAsType(source, R.id.rl_noNet, "field 'rlNoNet'", RelativeLayout.class);
    target.rlData = Utils.findRequiredViewAsType(source, R.id.rl_data, "field 'rlData'", RelativeLayout.class);
    target.tvOrderState = Utils.findRequiredViewAsType(source, R.id.tv_order_state, "field 'tvOrderState'", TextView.class);
    target.ivBeauticianHead = Utils.findRequiredViewAsType(source, R.id.iv_beautician_head, "field 'ivBeauticianHead'", ImageView.class);
    target.tvBeauticianName = Utils.findRequiredViewAsType(source, R.id.iv_beautician_name, "field 'tvBeauticianName'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvUserInfo = Utils.findRequiredViewAsType(source, R.id.tv_userinfo, "field 'tvUserInfo'", TextView.class);
    target.tvBookTime = Utils.findRequiredViewAsType(source, R.id.tv_book_time, "field 'tvBookTime'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    target.ivGoodsImg = Utils.findRequiredViewAsType(source, R.id.iv_goods_img, "field 'ivGoodsImg'", ImageView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goodsName, "field 'tvGoodsName'", TextView.class);
    target.tvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tv_goodsPrice, "field 'tvGoodsPrice'", TextView.class);
    target.tvOrderTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_order_total_money, "field 'tvOrderTotalMoney'", TextView.class);
    target.tvCouponMoney = Utils.findRequiredViewAsType(source, R.id.tv_coupon_money, "field 'tvCouponMoney'", TextView.class);
    target.tvMemberCardMoney = Utils.findRequiredViewAsType(source, R.id.tv_membercard_money, "field 'tvMemberCardMoney'", TextView.class);
    target.tvNeedMoney = Utils.findRequiredViewAsType(source, R.id.tv_need_money, "field 'tvNeedMoney'", TextView.class);
    target.tvRealPay = Utils.findRequiredViewAsType(source, R.id.tv_real_pay, "field 'tvRealPay'", TextView.class);
    target.tvPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tvPayType'", TextView.class);
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_orderNo, "field 'tvOrderNo'", TextView.class);
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_createtime, "field 'tvCreateTime'", TextView.class);
    target.tvPayTime = Utils.findRequiredViewAsType(source, R.id.tv_pay_time, "field 'tvPayTime'", TextView.class);
    target.tvVerificateTime = Utils.findRequiredViewAsType(source, R.id.tv_verificate_time, "field 'tvVerificateTime'", TextView.class);
    target.tvFinishTime = Utils.findRequiredViewAsType(source, R.id.tv_finish_time, "field 'tvFinishTime'", TextView.class);
    // Views that both fill a field and take a click are found once with findRequiredView and then
    // cast, so the same instance gets the field value and the listener.
    view = Utils.findRequiredView(source, R.id.tv_verificate_service, "field 'tvVerificaateService' and method 'onClick'");
    target.tvVerificaateService = Utils.castView(view, R.id.tv_verificate_service, "field 'tvVerificaateService'", TextView.class);
    verificateServiceView = view;
    // DebouncingOnClickListener ignores further debounced clicks until the main thread runs its
    // reset, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All eight listeners call the same target.onClick with the tapped view, so the activity
        // must tell them apart by view id.
        target.onClick(v);
      }
    });
    target.rlVerificateTime = Utils.findRequiredViewAsType(source, R.id.rl_verificate_time, "field 'rlVerificateTime'", RelativeLayout.class);
    target.rlFinishTime = Utils.findRequiredViewAsType(source, R.id.rl_finish_time, "field 'rlFinishTime'", RelativeLayout.class);
    target.rlReturnMoneyTime = Utils.findRequiredViewAsType(source, R.id.rl_returnmoney_time, "field 'rlReturnMoneyTime'", RelativeLayout.class);
    target.tvReturnMoneyTime = Utils.findRequiredViewAsType(source, R.id.tv_returnmoney_time, "field 'tvReturnMoneyTime'", TextView.class);
    target.llOrderInfoTvBtn = Utils.findRequiredViewAsType(source, R.id.ll_orderInfo_tvBtn, "field 'llOrderInfoTvBtn'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_orderinfo_tvBtn, "field 'tvOrderInfoTvBtn' and method 'onClick'");
    target.tvOrderInfoTvBtn = Utils.castView(view, R.id.tv_orderinfo_tvBtn, "field 'tvOrderInfoTvBtn'", TextView.class);
    orderInfoButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rlAddress = Utils.findRequiredViewAsType(source, R.id.rl_address, "field 'rlAddress'", RelativeLayout.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    // The contact row gets a listener but no target field; contactView is the only reference kept
    // to it.
    view = Utils.findRequiredView(source, R.id.ll_contact, "method 'onClick'");
    contactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_call, "method 'onClick'");
    callView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_error, "method 'onClick'");
    errorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_nonet, "method 'onClick'");
    noNetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_change_beautician, "method 'onClick'");
    changeBeauticianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_navigate, "method 'onClick'");
    navigateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Must be called at most once; the second call finds target already null and throws.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Reads target into a local and nulls the field before anything else, so even if a later line
    // fails, a repeat call is still rejected.
    OrderDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the activity drop its references to the views after unbind.
    target.rlError = null;
    target.rlNoNet = null;
    target.rlData = null;
    target.tvOrderState = null;
    target.ivBeauticianHead = null;
    target.tvBeauticianName = null;
    target.tvType = null;
    target.tvUserInfo = null;
    target.tvBookTime = null;
    target.tvRemark = null;
    target.ivGoodsImg = null;
    target.tvGoodsName = null;
    target.tvGoodsPrice = null;
    target.tvOrderTotalMoney = null;
    target.tvCouponMoney = null;
    target.tvMemberCardMoney = null;
    target.tvNeedMoney = null;
    target.tvRealPay = null;
    target.tvPayType = null;
    target.tvOrderNo = null;
    target.tvCreateTime = null;
    target.tvPayTime = null;
    target.tvVerificateTime = null;
    target.tvFinishTime = null;
    target.tvVerificaateService = null;
    target.rlVerificateTime = null;
    target.rlFinishTime = null;
    target.rlReturnMoneyTime = null;
    target.tvReturnMoneyTime = null;
    target.llOrderInfoTvBtn = null;
    target.tvOrderInfoTvBtn = null;
    target.rlAddress = null;
    target.tvAddress = null;

    // Each listener is an anonymous class that captures the final target parameter, so removing
    // listeners stops the views from holding the activity; the null-outs that follow release the
    // views from this binding.
    verificateServiceView.setOnClickListener(null);
    verificateServiceView = null;
    orderInfoButtonView.setOnClickListener(null);
    orderInfoButtonView = null;
    contactView.setOnClickListener(null);
    contactView = null;
    callView.setOnClickListener(null);
    callView = null;
    errorView.setOnClickListener(null);
    errorView = null;
    noNetView.setOnClickListener(null);
    noNetView = null;
    changeBeauticianView.setOnClickListener(null);
    changeBeauticianView = null;
    navigateView.setOnClickListener(null);
    navigateView = null;
  }
}

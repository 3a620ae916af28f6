/*
 * Connects ActivityPayActivity's annotated fields and click handler to its views. The constructor
 * looks up each view by id, stores it into the activity and installs click listeners that forward
 * to the activity's onClick. unbind reverses this by nulling the activity's fields and removing
 * the listeners from the four clickable views kept here. Each binding can be unbound once, and a
 * second unbind throws.
 */
package com.zenbezo.manager.ui.homepage.activity.activity_hall;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenbezo.manager.R;

public class ActivityPayActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which uses that null to detect a repeated call.
   */
  private ActivityPayActivity target;

  /**
   * References to the clickable views, held only so unbind can detach their listeners.
   */
  private View payTextView;
  private View alipayView;
  private View wechatView;
  private View peopleChooseView;

  @UiThread
  public ActivityPayActivity_ViewBinding(ActivityPayActivity target) {
    // Binding against the decor view searches the whole window content for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityPayActivity_ViewBinding(final ActivityPayActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field if the id is absent or the view
    // has another type, so a layout mismatch shows up at binding time.
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.ac_activity_pay_name_text, "field 'mNameTv'", TextView.class);
    target.mMoneyTv = Utils.findRequiredViewAsType(source, R.id.ac_activity_pay_money_text, "field 'mMoneyTv'", TextView.class);
    target.mMobileTv = Utils.findRequiredViewAsType(source, R.id.ac_activity_pay_mobile_text, "field 'mMobileTv'", TextView.class);
    target.mBeauticianTv = Utils.findRequiredViewAsType(source, R.id.ac_activity_pay_people_text, "field 'mBeauticianTv'", TextView.class);
    target.mAlipayIv = Utils.findRequiredViewAsType(source, R.id.ac_activity_pay_alipay_image, "field 'mAlipayIv'", ImageView.class);
    target.mWechatIv = Utils.findRequiredViewAsType(source, R.id.ac_activity_pay_wechat_image, "field 'mWechatIv'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The pay button is both a field and a click source, so it is found once, cast for the field
    // and then given the listener.
    view = Utils.findRequiredView(source, R.id.ac_activity_pay_pay_text, "field 'mPayTv' and method 'onClick'");
    target.mPayTv = Utils.castView(view, R.id.ac_activity_pay_pay_text, "field 'mPayTv'", TextView.class);
    payTextView = view;
    // The debouncing listener drops a repeat click that arrives before the main thread has
    // finished the first one, so a double tap does not call register twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mPayLayout = Utils.findRequiredViewAsType(source, R.id.mPayLayout, "field 'mPayLayout'", LinearLayout.class);
    // The alipay, wechat and people-choice layouts have no field; they are bound only for clicks.
    view = Utils.findRequiredView(source, R.id.ac_activity_pay_alipay_layout, "method 'onClick'");
    alipayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ac_activity_pay_wechat_layout, "method 'onClick'");
    wechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ac_activity_pay_people_choose_layout, "method 'onClick'");
    peopleChooseView = view;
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
    ActivityPayActivity target = this.target;
    // The target is cleared before anything else, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNameTv = null;
    target.mMoneyTv = null;
    target.mMobileTv = null;
    target.mBeauticianTv = null;
    target.mAlipayIv = null;
    target.mWechatIv = null;
    target.toolbar = null;
    target.mPayTv = null;
    target.mPayLayout = null;
    // Each listener is removed before its reference is dropped, so the views no longer reach the
    // activity through the anonymous listeners.
    payTextView.setOnClickListener(null);
    payTextView = null;
    alipayView.setOnClickListener(null);
    alipayView = null;
    wechatView.setOnClickListener(null);
    wechatView = null;
    peopleChooseView.setOnClickListener(null);
    peopleChooseView = null;
  }
}

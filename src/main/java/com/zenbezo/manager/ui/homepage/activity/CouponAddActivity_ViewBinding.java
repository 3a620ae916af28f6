/*
 * Binds CouponAddActivity's form views into its fields with Butterknife and sends clicks on the
 * service, limit, start-time, end-time and save rows to its onClick, which tells them apart by
 * view id. Each lookup searches the given source view and fails if the id is absent or the view
 * has another type. The five clickable views are kept only so unbind can remove their listeners.
 * unbind clears both fields and listeners and may run only once.
 */
package com.zenbezo.manager.ui.homepage.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenbezo.manager.R;
import com.zenbezo.manager.widget.SwitchView;

public class CouponAddActivity_ViewBinding implements Unbinder {
  private CouponAddActivity target;

  private View viewService;

  private View viewLimit;

  private View viewStartTime;

  private View viewEndTime;

  private View viewSave;

  @UiThread
  public CouponAddActivity_ViewBinding(CouponAddActivity target) {
    // Uses the window's decor view as the source, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CouponAddActivity_ViewBinding(final CouponAddActivity target, View source) {
    this.target = target;

    View view;
    // Each of the ten typed fields is looked up once; a layout view of the wrong type fails here
    // rather than at first use.
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etNum = Utils.findRequiredViewAsType(source, R.id.et_num, "field 'etNum'", EditText.class);
    target.etMoneyFull = Utils.findRequiredViewAsType(source, R.id.et_money_full, "field 'etMoneyFull'", EditText.class);
    target.etMoneyDiscount = Utils.findRequiredViewAsType(source, R.id.et_money_discount, "field 'etMoneyDiscount'", EditText.class);
    target.switchView = Utils.findRequiredViewAsType(source, R.id.switchview, "field 'switchView'", SwitchView.class);
    target.tvServiceType = Utils.findRequiredViewAsType(source, R.id.tv_servicetype, "field 'tvServiceType'", TextView.class);
    target.tvLimit = Utils.findRequiredViewAsType(source, R.id.tv_litmit, "field 'tvLimit'", TextView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    target.etExplain = Utils.findRequiredViewAsType(source, R.id.et_explain, "field 'etExplain'", EditText.class);
    // These rows have no field; only their views are stored for unbind.
    view = Utils.findRequiredView(source, R.id.rl_service, "method 'onClick'");
    viewService = view;
    // Debouncing ignores repeat clicks until the main looper has run, so a double tap on save
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_limit, "method 'onClick'");
    viewLimit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_starttime, "method 'onClick'");
    viewStartTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_endtime, "method 'onClick'");
    viewEndTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onClick'");
    viewSave = view;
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
    CouponAddActivity target = this.target;
    // A second unbind throws, since the stored views were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's view references; its handlers must not use them
    // afterwards.
    target.etName = null;
    target.etNum = null;
    target.etMoneyFull = null;
    target.etMoneyDiscount = null;
    target.switchView = null;
    target.tvServiceType = null;
    target.tvLimit = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.etExplain = null;

    // Removing each listener breaks the link from that view back to the activity.
    viewService.setOnClickListener(null);
    viewService = null;
    viewLimit.setOnClickListener(null);
    viewLimit = null;
    viewStartTime.setOnClickListener(null);
    viewStartTime = null;
    viewEndTime.setOnClickListener(null);
    viewEndTime = null;
    viewSave.setOnClickListener(null);
    viewSave = null;
  }
}

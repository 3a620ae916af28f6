/*
 * Looks up the five TextViews of an IncomeHolder (tvMonthIncome, tvDayIncome, tvWaitServer,
 * tvServerIng, tvWaitAppraise) in its item view and assigns them to the holder. unbind clears the
 * target and then nulls each field, so a second call throws IllegalStateException. A missing view
 * in the layout makes the constructor throw.
 */
package com.zenbezo.manager.ui.homepage.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenbezo.manager.R;

public class IncomeAdapter$IncomeHolder_ViewBinding implements Unbinder {
  private IncomeAdapter.IncomeHolder target;

  @UiThread
  public IncomeAdapter$IncomeHolder_ViewBinding(IncomeAdapter.IncomeHolder target, View source) {
    this.target = target;

    // Each lookup fails with a message naming the field, e.g. field 'tvMonthIncome', if the id is
    // missing or the view is not a TextView.
    target.tvMonthIncome = Utils.findRequiredViewAsType(source, R.id.tv_month_income, "field 'tvMonthIncome'", TextView.class);
    target.tvDayIncome = Utils.findRequiredViewAsType(source, R.id.tv_day_income, "field 'tvDayIncome'", TextView.class);
    target.tvWaitServer = Utils.findRequiredViewAsType(source, R.id.tv_wait_server, "field 'tvWaitServer'", TextView.class);
    target.tvServerIng = Utils.findRequiredViewAsType(source, R.id.tv_server_ing, "field 'tvServerIng'", TextView.class);
    target.tvWaitAppraise = Utils.findRequiredViewAsType(source, R.id.tv_wait_appraise, "field 'tvWaitAppraise'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IncomeAdapter.IncomeHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMonthIncome = null;
    target.tvDayIncome = null;
    target.tvWaitServer = null;
    target.tvServerIng = null;
    target.tvWaitAppraise = null;
  }
}

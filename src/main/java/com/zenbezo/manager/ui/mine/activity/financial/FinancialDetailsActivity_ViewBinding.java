/*
 * Connects the details screen's layout views to the activity's @BindView fields. The constructor
 * looks up nineteen views by id, casts each to its field's type and assigns it. unbind nulls the
 * same fields in the same order. No listeners are attached, so unbinding only clears fields. An
 * instance can be unbound once; a second call throws.
 */
package com.zenbezo.manager.ui.mine.activity.financial;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenbezo.manager.R;

public class FinancialDetailsActivity_ViewBinding implements Unbinder {
  private FinancialDetailsActivity target;

  @UiThread
  public FinancialDetailsActivity_ViewBinding(FinancialDetailsActivity target) {
    // Searches from the window's decor view, so any view inside the activity's window can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FinancialDetailsActivity_ViewBinding(FinancialDetailsActivity target, View source) {
    // Storing the activity here lets unbind clear its fields; unbind later sets this to null to
    // mark the binding as done.
    this.target = target;

    // Each required lookup throws if its id is missing from the layout or the view has the wrong
    // type, and the string names the field in that error.
    target.mTopMoneyTv = Utils.findRequiredViewAsType(source, R.id.mTopMoneyTv, "field 'mTopMoneyTv'", TextView.class);
    target.mTopStatusTv = Utils.findRequiredViewAsType(source, R.id.mTopStatusTv, "field 'mTopStatusTv'", TextView.class);
    target.mProjectNameTv = Utils.findRequiredViewAsType(source, R.id.mProjectNameTv, "field 'mProjectNameTv'", TextView.class);
    target.mProjectMoneyTv = Utils.findRequiredViewAsType(source, R.id.mProjectMoneyTv, "field 'mProjectMoneyTv'", TextView.class);
    target.mHomeFeeTv = Utils.findRequiredViewAsType(source, R.id.mHomeFeeTv, "field 'mHomeFeeTv'", TextView.class);
    target.mPlatformSubsidyTv = Utils.findRequiredViewAsType(source, R.id.mPlatformSubsidyTv, "field 'mPlatformSubsidyTv'", TextView.class);
    target.mPlatformServiceTv = Utils.findRequiredViewAsType(source, R.id.mPlatformServiceTv, "field 'mPlatformServiceTv'", TextView.class);
    target.mBeauticianMoneyTv = Utils.findRequiredViewAsType(source, R.id.mBeauticianMoneyTv, "field 'mBeauticianMoneyTv'", TextView.class);
    target.mActivityTv = Utils.findRequiredViewAsType(source, R.id.mActivityTv, "field 'mActivityTv'", TextView.class);
    target.mCenterStatusTv = Utils.findRequiredViewAsType(source, R.id.mCenterStatusTv, "field 'mCenterStatusTv'", TextView.class);
    target.mCenterMoneyTv = Utils.findRequiredViewAsType(source, R.id.mCenterMoneyTv, "field 'mCenterMoneyTv'", TextView.class);
    target.mOrderNumTv = Utils.findRequiredViewAsType(source, R.id.mOrderNumTv, "field 'mOrderNumTv'", TextView.class);
    target.mOrderTimeTv = Utils.findRequiredViewAsType(source, R.id.mOrderTimeTv, "field 'mOrderTimeTv'", TextView.class);
    target.mOverTimeTv = Utils.findRequiredViewAsType(source, R.id.mOverTimeTv, "field 'mOverTimeTv'", TextView.class);
    target.mServiceTypeTv = Utils.findRequiredViewAsType(source, R.id.mServiceTypeTv, "field 'mServiceTypeTv'", TextView.class);
    target.mProjecTypeTv = Utils.findRequiredViewAsType(source, R.id.mProjecTypeTv, "field 'mProjecTypeTv'", TextView.class);
    target.mDiscountsTv = Utils.findRequiredViewAsType(source, R.id.mDiscountsTv, "field 'mDiscountsTv'", TextView.class);
    // The one non-TextView field: the project container that initViews hides for refund records.
    target.mProjectLayout = Utils.findRequiredViewAsType(source, R.id.mProjectLayout, "field 'mProjectLayout'", LinearLayout.class);
    target.mPayType = Utils.findRequiredViewAsType(source, R.id.mPayType, "field 'mPayType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FinancialDetailsActivity target = this.target;
    // Reading the field into a local first lets the check and the clearing work on one value, and
    // makes a repeated unbind fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views; any use of them after
    // unbind sees null.
    target.mTopMoneyTv = null;
    target.mTopStatusTv = null;
    target.mProjectNameTv = null;
    target.mProjectMoneyTv = null;
    target.mHomeFeeTv = null;
    target.mPlatformSubsidyTv = null;
    target.mPlatformServiceTv = null;
    target.mBeauticianMoneyTv = null;
    target.mActivityTv = null;
    target.mCenterStatusTv = null;
    target.mCenterMoneyTv = null;
    target.mOrderNumTv = null;
    target.mOrderTimeTv = null;
    target.mOverTimeTv = null;
    target.mServiceTypeTv = null;
    target.mProjecTypeTv = null;
    target.mDiscountsTv = null;
    target.mProjectLayout = null;
    target.mPayType = null;
  }
}

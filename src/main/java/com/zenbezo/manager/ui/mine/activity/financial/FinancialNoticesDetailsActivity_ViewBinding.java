/*
 * Assigns FinancialNoticesDetailsActivity's toolbar and rich text view from a root view, and
 * clears them again in unbind. The notices screen has no click handlers, so only fields are bound
 * and released.
 */
package com.zenbezo.manager.ui.mine.activity.financial;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenbezo.manager.R;

public class FinancialNoticesDetailsActivity_ViewBinding implements Unbinder {
  private FinancialNoticesDetailsActivity target;

  @UiThread
  public FinancialNoticesDetailsActivity_ViewBinding(FinancialNoticesDetailsActivity target) {
    // The decor view is the lookup root, so the layout must be inflated before this constructor
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FinancialNoticesDetailsActivity_ViewBinding(FinancialNoticesDetailsActivity target,
      View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mRichTv = Utils.findRequiredViewAsType(source, R.id.mRichTv, "field 'mRichTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FinancialNoticesDetailsActivity target = this.target;
    // A second unbind throws, because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.mRichTv = null;
  }
}

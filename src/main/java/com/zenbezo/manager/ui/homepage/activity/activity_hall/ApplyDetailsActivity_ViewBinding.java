/*
 * Looks up ApplyDetailsActivity's toolbar and four detail text views by id in the window and
 * stores them into its fields, and unbind sets those fields back to null. No listeners are
 * installed, so unbinding only clears references, and a second call throws IllegalStateException.
 */
package com.zenbezo.manager.ui.homepage.activity.activity_hall;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenbezo.manager.R;

public class ApplyDetailsActivity_ViewBinding implements Unbinder {
  private ApplyDetailsActivity target;

  @UiThread
  public ApplyDetailsActivity_ViewBinding(ApplyDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyDetailsActivity_ViewBinding(ApplyDetailsActivity target, View source) {
    this.target = target;

    // Each required lookup throws, naming the field, when the id is missing or the view has
    // another type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.mNameTv, "field 'mNameTv'", TextView.class);
    target.mMoneyTv = Utils.findRequiredViewAsType(source, R.id.mMoneyTv, "field 'mMoneyTv'", TextView.class);
    target.mPeopleTv = Utils.findRequiredViewAsType(source, R.id.mPeopleTv, "field 'mPeopleTv'", TextView.class);
    target.mPhoneTv = Utils.findRequiredViewAsType(source, R.id.mPhoneTv, "field 'mPhoneTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplyDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.mNameTv = null;
    target.mMoneyTv = null;
    target.mPeopleTv = null;
    target.mPhoneTv = null;
  }
}

/*
 * Looks up a FunctionHolder's icon and label views in its item view and stores them on the holder.
 * unbind clears both and may run only once; a second call throws IllegalStateException. A required
 * view absent from the layout makes the constructor throw instead.
 */
package com.zenbezo.manager.ui.homepage.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenbezo.manager.R;

public class FunctionAdapter$FunctionHolder_ViewBinding implements Unbinder {
  private FunctionAdapter.FunctionHolder target;

  @UiThread
  public FunctionAdapter$FunctionHolder_ViewBinding(FunctionAdapter.FunctionHolder target,
      View source) {
    this.target = target;

    target.ivMenu = Utils.findRequiredViewAsType(source, R.id.iv_menu, "field 'ivMenu'", ImageView.class);
    target.tvMenu = Utils.findRequiredViewAsType(source, R.id.tv_menu, "field 'tvMenu'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FunctionAdapter.FunctionHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so the null check above catches repeat calls.
    this.target = null;

    target.ivMenu = null;
    target.tvMenu = null;
  }
}

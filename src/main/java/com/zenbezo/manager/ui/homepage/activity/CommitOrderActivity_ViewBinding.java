/*
 * Connects CommitOrderActivity's annotated view fields to views in its layout and routes clicks on
 * the submit text and the address row to its onClick; unbind undoes all of it. The one-argument
 * constructor looks the views up in the activity's decor view. Each required lookup raises an
 * error naming the field or method when the view is absent or of another type.
 */
package com.zenbezo.manager.ui.homepage.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenbezo.manager.R;
import com.zenbezo.manager.widget.ChildListView;

public class CommitOrderActivity_ViewBinding implements Unbinder {
  private CommitOrderActivity target;

  /**
   * Kept so that unbind can detach the click listener from the submit text.
   */
  private View view2131755279;

  /**
   * Kept so that unbind can detach the click listener from the address row.
   */
  private View view2131755268;

  @UiThread
  public CommitOrderActivity_ViewBinding(CommitOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommitOrderActivity_ViewBinding(final CommitOrderActivity target, View source) {
    this.target = target;

    View view;
    target.mListView = Utils.findRequiredViewAsType(source, R.id.ac_commit_order_listview, "field 'mListView'", ChildListView.class);
    target.mGoodsPriceTv = Utils.findRequiredViewAsType(source, R.id.ac_commit_order_price_text, "field 'mGoodsPriceTv'", TextView.class);
    target.mPostageTv = Utils.findRequiredViewAsType(source, R.id.ac_commit_order_postage_text, "field 'mPostageTv'", TextView.class);
    target.mTotalPriceTv = Utils.findRequiredViewAsType(source, R.id.ac_commit_order_total_price_text, "field 'mTotalPriceTv'", TextView.class);
    target.mTotalDetailsTv = Utils.findRequiredViewAsType(source, R.id.ac_commit_order_total_price_details_text, "field 'mTotalDetailsTv'", TextView.class);
    target.mAddressTv = Utils.findRequiredViewAsType(source, R.id.ac_commit_order_address_text, "field 'mAddressTv'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.ac_commit_order_commit_text, "method 'onClick'");
    view2131755279 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap does not call
    // onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ac_commit_order_address_layout, "method 'onClick'");
    view2131755268 = view;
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
    CommitOrderActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
    target.mGoodsPriceTv = null;
    target.mPostageTv = null;
    target.mTotalPriceTv = null;
    target.mTotalDetailsTv = null;
    target.mAddressTv = null;
    target.toolbar = null;

    view2131755279.setOnClickListener(null);
    view2131755279 = null;
    view2131755268.setOnClickListener(null);
    view2131755268 = null;
  }
}

/*
 * Connects StockOrderActivity to its layout. The constructor looks up the view pager and toolbar
 * and stores them in the activity's fields. It then finds four tab layouts and routes each one's
 * clicks to the activity's single onClick(View). unbind reverses this by clearing the activity
 * fields and detaching the four listeners, and it may be called only once.
 */
package com.zenbezo.manager.ui.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenbezo.manager.R;

public class StockOrderActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value afterwards marks the binding as cleared.
   */
  private StockOrderActivity target;

  /**
   * Kept only so unbind can detach the listener, since the activity has no field for any of these
   * four layouts.
   */
  private View viewAllLayout;

  private View viewUnsendLayout;

  private View viewUnreceiveLayout;

  private View viewReceivedLayout;

  @UiThread
  public StockOrderActivity_ViewBinding(StockOrderActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StockOrderActivity_ViewBinding(final StockOrderActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout or the view is not a ViewPager, naming the field
    // in the message.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.ac_stock_order_viewpager, "field 'mViewPager'", ViewPager.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.ac_stock_order_all_layout, "method 'onClick'");
    viewAllLayout = view;
    // All four layouts share target.onClick, which must tell them apart by the clicked view's id.
    // The debouncing listener drops repeat taps that arrive before the first one is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ac_stock_order_unsend_layout, "method 'onClick'");
    viewUnsendLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ac_stock_order_unreceive_layout, "method 'onClick'");
    viewUnreceiveLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ac_stock_order_received_layout, "method 'onClick'");
    viewReceivedLayout = view;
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
    StockOrderActivity target = this.target;
    // A second unbind fails here instead of touching views that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.toolbar = null;

    viewAllLayout.setOnClickListener(null);
    viewAllLayout = null;
    viewUnsendLayout.setOnClickListener(null);
    viewUnsendLayout = null;
    viewUnreceiveLayout.setOnClickListener(null);
    viewUnreceiveLayout = null;
    viewReceivedLayout.setOnClickListener(null);
    viewReceivedLayout = null;
  }
}

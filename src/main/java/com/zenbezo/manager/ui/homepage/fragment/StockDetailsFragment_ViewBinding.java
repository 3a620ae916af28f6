/*
 * Connects StockDetailsFragment to its layout and disconnects it again. The constructor fills the
 * fragment's seven view fields by id and gives the back, add and cut-down images debouncing
 * listeners that forward to the fragment's onClick. unbind nulls those fields, removes the three
 * listeners and throws IllegalStateException if called a second time.
 */
package com.zenbezo.manager.ui.homepage.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenbezo.manager.R;
import com.youth.banner.Banner;

public class StockDetailsFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as released.
   */
  private StockDetailsFragment target;

  /**
   * The clickable views are held only so unbind can detach their listeners.
   */
  private View backView;
  private View addView;
  private View cutdownView;

  @UiThread
  public StockDetailsFragment_ViewBinding(final StockDetailsFragment target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing or the view cannot be cast to the given class, and
    // names the field in that error.
    target.mTopPaddingLayout = Utils.findRequiredViewAsType(source, R.id.fg_stock_details_top_padding_layout, "field 'mTopPaddingLayout'", RelativeLayout.class);
    target.mHeadIv = Utils.findRequiredViewAsType(source, R.id.fg_stock_details_image, "field 'mHeadIv'", Banner.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.fg_stock_details_title_text, "field 'mTitleTv'", TextView.class);
    target.mPriceTv = Utils.findRequiredViewAsType(source, R.id.fg_stock_details_price_text, "field 'mPriceTv'", TextView.class);
    target.mInventoryTv = Utils.findRequiredViewAsType(source, R.id.fg_stock_details_inventory_text, "field 'mInventoryTv'", TextView.class);
    target.mPlaceTv = Utils.findRequiredViewAsType(source, R.id.fg_stock_details_place_text, "field 'mPlaceTv'", TextView.class);
    target.mCountTv = Utils.findRequiredViewAsType(source, R.id.fg_stock_details_count_text, "field 'mCountTv'", TextView.class);
    View view;
    // The three images share one onClick, which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.fg_stock_details_back_image, "method 'onClick'");
    backView = view;
    // ButterKnife's debouncing listener ignores rapid repeat clicks, so one quick double tap on
    // add changes the cart once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fg_stock_details_add_image, "method 'onClick'");
    addView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fg_stock_details_cutdown_image, "method 'onClick'");
    cutdownView = view;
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
    StockDetailsFragment target = this.target;
    // Guards against a second unbind, which would otherwise fail on the already-null click views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopPaddingLayout = null;
    target.mHeadIv = null;
    target.mTitleTv = null;
    target.mPriceTv = null;
    target.mInventoryTv = null;
    target.mPlaceTv = null;
    target.mCountTv = null;

    // Listeners are removed before the views are dropped so the views no longer reference the
    // fragment.
    backView.setOnClickListener(null);
    backView = null;
    addView.setOnClickListener(null);
    addView = null;
    cutdownView.setOnClickListener(null);
    cutdownView = null;
  }
}

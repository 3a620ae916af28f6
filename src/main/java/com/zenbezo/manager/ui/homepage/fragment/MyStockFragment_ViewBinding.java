/*
 * Binds MyStockFragment's views in ButterKnife style. The constructor finds each view by id in the
 * inflated source, assigns it to the fragment's field, and routes clicks on the no-data text, back
 * image and "my" text to the fragment's onClick through debouncing listeners. It holds those three
 * views so unbind can remove their listeners. unbind then nulls every field it assigned, and a
 * second call throws.
 */
package com.zenbezo.manager.ui.homepage.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenbezo.manager.R;
import com.zenbezo.manager.widget.pulltorefresh.PullToRefreshLayout;
import com.zenbezo.manager.widget.pulltorefresh.PullableListView;

public class MyStockFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment, nulled by unbind; a null value means the binding is already cleared.
   */
  private MyStockFragment target;

  /**
   * Kept so unbind can detach the click listener from the no-data text, which is both a field and
   * a click target.
   */
  private View noDataTextView;

  private View backImageView;

  private View myTextView;

  @UiThread
  public MyStockFragment_ViewBinding(final MyStockFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view has a different type, so the
    // layout must contain every id listed here.
    target.mNoDataLayout = Utils.findRequiredViewAsType(source, R.id.nodata_layout, "field 'mNoDataLayout'", RelativeLayout.class);
    target.mTopPaddingLayout = Utils.findRequiredViewAsType(source, R.id.fg_my_stock_top_padding_layout, "field 'mTopPaddingLayout'", RelativeLayout.class);
    target.mNoDataIv = Utils.findRequiredViewAsType(source, R.id.iv_nodata, "field 'mNoDataIv'", ImageView.class);
    // One lookup supplies both the mNoDataTv field and the reload click target.
    view = Utils.findRequiredView(source, R.id.tv_nodata, "field 'mNoDataTv' and method 'onClick'");
    target.mNoDataTv = Utils.castView(view, R.id.tv_nodata, "field 'mNoDataTv'", TextView.class);
    noDataTextView = view;
    // Routed to the same onClick as the back and "my" views, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mNoDataDesTv = Utils.findRequiredViewAsType(source, R.id.tv_nodata_des, "field 'mNoDataDesTv'", TextView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.fg_my_stock_refresh_layout, "field 'mRefreshLayout'", PullToRefreshLayout.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.fg_my_stock_listview, "field 'mListView'", PullableListView.class);
    // The back image and "my" text are click targets only, with no fields, so the binder alone
    // holds them.
    view = Utils.findRequiredView(source, R.id.fg_my_stock_back_image, "method 'onClick'");
    backImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fg_my_stock_my_text, "method 'onClick'");
    myTextView = view;
    // Debouncing drops taps that arrive in quick succession, so a fast double tap calls goBack
    // once.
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
    MyStockFragment target = this.target;
    // Guards against a second unbind, which would otherwise act on views already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNoDataLayout = null;
    target.mTopPaddingLayout = null;
    target.mNoDataIv = null;
    target.mNoDataTv = null;
    target.mNoDataDesTv = null;
    target.mRefreshLayout = null;
    target.mListView = null;

    // Listeners are removed before the held references are dropped, so the views no longer call
    // into the fragment.
    noDataTextView.setOnClickListener(null);
    noDataTextView = null;
    backImageView.setOnClickListener(null);
    backImageView = null;
    myTextView.setOnClickListener(null);
    myTextView = null;
  }
}

/*
 * Connects StockListFragment's layout to its fields and clicks. Header menu taps go to
 * onMenuClick, and both the back image and the "my" text go to onClick, which switches on the view
 * id. Each view with a listener is also kept in its own field, so unbind can remove the listener
 * after nulling target's fields. unbind runs once and throws IllegalStateException on a second
 * call.
 */
package com.zenbezo.manager.ui.homepage.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenbezo.manager.R;
import com.zenbezo.manager.widget.HorizontalListView;

public class StockListFragment_ViewBinding implements Unbinder {
  private StockListFragment target;

  private View headMenuListView;

  private View backImageView;

  private View myTextView;

  @UiThread
  public StockListFragment_ViewBinding(final StockListFragment target, View source) {
    this.target = target;

    View view;
    // The header list is fetched once as a plain View. It is then cast for the field and given an
    // item-click listener that passes on only the position.
    view = Utils.findRequiredView(source, R.id.fg_stock_head_menu_listview, "field 'mHeadMenuListView' and method 'onMenuClick'");
    target.mHeadMenuListView = Utils.castView(view, R.id.fg_stock_head_menu_listview, "field 'mHeadMenuListView'", HorizontalListView.class);
    headMenuListView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        target.onMenuClick(position);
      }
    });
    target.mTopPaddingLayout = Utils.findRequiredViewAsType(source, R.id.fg_stock_list_top_padding_layout, "field 'mTopPaddingLayout'", RelativeLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.fg_stock_viewpager, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.fg_stock_back_image, "method 'onClick'");
    backImageView = view;
    // The debouncing wrapper folds rapid repeated taps on this view into one onClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.fg_stock_my_text, "method 'onClick'");
    myTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StockListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeadMenuListView = null;
    target.mTopPaddingLayout = null;
    target.mViewPager = null;

    ((AdapterView<?>) headMenuListView).setOnItemClickListener(null);
    headMenuListView = null;
    // The click views have no field on the fragment, so this binding's own references are the only
    // way to detach their listeners.
    backImageView.setOnClickListener(null);
    backImageView = null;
    myTextView.setOnClickListener(null);
    myTextView = null;
  }
}

/*
 * Connects StockFragment's layout to its view fields and sends list row taps to its onItemClick,
 * and unbind undoes this. The constructor looks up each required view by id and casts it to the
 * field's type. It also keeps the list view in listView so that its listener can be removed later.
 * unbind can run once: it clears target first, then nulls the fragment's view fields and the
 * listener. A second call throws IllegalStateException.
 */
package com.zenbezo.manager.ui.homepage.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenbezo.manager.R;
import com.zenbezo.manager.widget.pulltorefresh.PullToRefreshLayout;
import com.zenbezo.manager.widget.pulltorefresh.PullableListView;

public class StockFragment_ViewBinding implements Unbinder {
  private StockFragment target;

  /**
   * Kept apart from the fragment's field so that unbind can still remove the item-click listener
   * after nulling mListView.
   */
  private View listView;

  @UiThread
  public StockFragment_ViewBinding(final StockFragment target, View source) {
    this.target = target;

    View view;
    target.mNoDataIv = Utils.findRequiredViewAsType(source, R.id.iv_nodata, "field 'mNoDataIv'", ImageView.class);
    target.mNoDataTv = Utils.findRequiredViewAsType(source, R.id.tv_nodata_des, "field 'mNoDataTv'", TextView.class);
    target.mNoDataLayout = Utils.findRequiredViewAsType(source, R.id.nodata_layout, "field 'mNoDataLayout'", RelativeLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.fg_stock_refresh_layout, "field 'mRefreshLayout'", PullToRefreshLayout.class);
    // The list view is fetched once as a plain View. It is then cast for the field and given an
    // item-click listener that passes on only the position.
    view = Utils.findRequiredView(source, R.id.fg_stock_listview, "field 'mListView' and method 'onItemClick'");
    target.mListView = Utils.castView(view, R.id.fg_stock_listview, "field 'mListView'", PullableListView.class);
    listView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        target.onItemClick(position);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StockFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNoDataIv = null;
    target.mNoDataTv = null;
    target.mNoDataLayout = null;
    target.mRefreshLayout = null;
    target.mListView = null;

    ((AdapterView<?>) listView).setOnItemClickListener(null);
    listView = null;
  }
}

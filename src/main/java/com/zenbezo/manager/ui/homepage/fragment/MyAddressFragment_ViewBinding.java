/*
 * Binds MyAddressFragment's views in ButterKnife style. The constructor looks up each view by id
 * in the inflated source and assigns it to the fragment's field. It also routes list item clicks
 * to onItemClick, and routes back-image and insert-text clicks to onClick through debouncing
 * listeners. It keeps its own references to the three views that carry listeners, so that unbind
 * can detach those listeners and clear every field it set.
 */
package com.zenbezo.manager.ui.homepage.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenbezo.manager.R;

public class MyAddressFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; it is set to null by unbind, and that null marks the binding as
   * cleared.
   */
  private MyAddressFragment target;

  /**
   * Kept only so unbind can remove the item click listener set on this view.
   */
  private View addressListView;

  private View backImageView;

  @UiThread
  public MyAddressFragment_ViewBinding(final MyAddressFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view is not of the
    // given type; the quoted string names the field in that error.
    target.mTopPaddingLayout = Utils.findRequiredViewAsType(source, R.id.fg_my_address_top_padding_layout, "field 'mTopPaddingLayout'", RelativeLayout.class);
    target.mNoDataIv = Utils.findRequiredViewAsType(source, R.id.iv_nodata, "field 'mNoDataIv'", ImageView.class);
    target.mNoDataTv = Utils.findRequiredViewAsType(source, R.id.tv_nodata_des, "field 'mNoDataTv'", TextView.class);
    // A single lookup serves both the field and the item listener, so the same view is cast to
    // ListView and to AdapterView.
    view = Utils.findRequiredView(source, R.id.fg_my_address_listview, "field 'mAddressListView' and method 'onItemClick'");
    target.mAddressListView = Utils.castView(view, R.id.fg_my_address_listview, "field 'mAddressListView'", ListView.class);
    addressListView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        // Only the position is forwarded; the parent, item view and id are dropped.
        target.onItemClick(position);
      }
    });
    view = Utils.findRequiredView(source, R.id.fg_my_address_back_image, "method 'onClick'");
    backImageView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap on
    // back calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fg_my_address_insert_text, "method 'onClick'");
    insertTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Declared after the constructor but set there, like the other two held views, for use in
   * unbind.
   */
  private View insertTextView;

  @Override
  @CallSuper
  public void unbind() {
    MyAddressFragment target = this.target;
    // A second unbind call throws instead of touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopPaddingLayout = null;
    target.mNoDataIv = null;
    target.mNoDataTv = null;
    target.mAddressListView = null;

    ((AdapterView<?>) addressListView).setOnItemClickListener(null);
    addressListView = null;
    // Listeners are removed before the references are nulled, so the views no longer point back
    // into the fragment.
    backImageView.setOnClickListener(null);
    backImageView = null;
    insertTextView.setOnClickListener(null);
    insertTextView = null;
  }
}

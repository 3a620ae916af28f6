/*
 * Finds the views of an AddAddressFragment by id and routes clicks on the city row, the back image
 * and the save text to its onClick through debouncing listeners. The constructor assigns every
 * field and listener. unbind undoes them only once, because it nulls the target first and a second
 * call throws IllegalStateException. The three clicked views are kept so their listeners can be
 * removed on unbind.
 */
package com.zenbezo.manager.ui.homepage.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenbezo.manager.R;

public class AddAddressFragment_ViewBinding implements Unbinder {
  private AddAddressFragment target;

  /**
   * Kept only so unbind can remove its listener. backView and saveView serve the same purpose.
   */
  private View cityLayoutView;
  private View backView;
  private View saveView;

  @UiThread
  public AddAddressFragment_ViewBinding(AddAddressFragment target, View source) {
    this.target = target;

    View cityLayoutView;
    // The city row is both a field and a click source. It is found once, stored in the local
    // variable and then cast, and the message names both uses for the error raised if the id is
    // missing.
    target.mCityLayout = Utils.castView(cityLayoutView = Utils.findRequiredView(source, R.id.fg_add_address_city_layout, "field 'mCityLayout' and method 'onClick'"), R.id.fg_add_address_city_layout, "field 'mCityLayout'", RelativeLayout.class);
    this.cityLayoutView = cityLayoutView;
    // DebouncingOnClickListener drops repeat clicks that arrive before it re-enables itself on the
    // main thread, so a quick double tap does not run onClick twice.
    cityLayoutView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // findRequiredViewAsType throws if the id is missing or the view has a different type.
    target.mTopPaddingLayout = Utils.findRequiredViewAsType(source, R.id.fg_add_address_top_padding_layout, "field 'mTopPaddingLayout'", RelativeLayout.class);
    target.mNameEt = Utils.findRequiredViewAsType(source, R.id.fg_add_address_name_edit, "field 'mNameEt'", EditText.class);
    target.mPhoneEt = Utils.findRequiredViewAsType(source, R.id.fg_add_address_phone_edit, "field 'mPhoneEt'", EditText.class);
    target.mAddressEt = Utils.findRequiredViewAsType(source, R.id.fg_add_address_address_edit, "field 'mAddressEt'", EditText.class);
    target.mNumEt = Utils.findRequiredViewAsType(source, R.id.fg_add_address_num_edit, "field 'mNumEt'", EditText.class);
    target.mCityTv = Utils.findRequiredViewAsType(source, R.id.fg_add_address_city_text, "field 'mCityTv'", TextView.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.fg_add_address_title_text, "field 'mTitleTv'", TextView.class);
    View view;
    // Back and save are only click sources with no field, so the plain findRequiredView is enough.
    view = Utils.findRequiredView(source, R.id.fg_add_address_back_image, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fg_add_address_save_text, "method 'onClick'");
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddAddressFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCityLayout = null;
    target.mTopPaddingLayout = null;
    target.mNameEt = null;
    target.mPhoneEt = null;
    target.mAddressEt = null;
    target.mNumEt = null;
    target.mCityTv = null;
    target.mTitleTv = null;

    // Listeners are removed before the references are dropped, so the views stop calling into the
    // fragment.
    cityLayoutView.setOnClickListener(null);
    cityLayoutView = null;
    backView.setOnClickListener(null);
    backView = null;
    saveView.setOnClickListener(null);
    saveView = null;
  }
}

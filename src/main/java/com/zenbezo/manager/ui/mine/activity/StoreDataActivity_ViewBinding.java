/*
 * Connects StoreDataActivity's annotated fields and click handler to its views. The constructor
 * looks up each id under the root and assigns the photo, honor and service grids, the text inputs
 * and the tips layout. Clicks from the submit button, the address field, four option rows and the
 * tips icon are routed to the activity's onClick. Four option images are gathered into one list,
 * ivSelector. unbind nulls every field and detaches the seven listeners, and it may run only once.
 */
package com.zenbezo.manager.ui.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenbezo.manager.R;
import com.zenbezo.manager.widget.GridViewForScrollView;

public class StoreDataActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind, which throws if it is already null.
   */
  private StoreDataActivity target;

  private View viewStoreAddr;

  private View viewSubmit;

  private View viewShower;

  private View viewPark;

  private View viewPet;

  private View viewTea;

  private View viewTips;

  @UiThread
  public StoreDataActivity_ViewBinding(StoreDataActivity target) {
    // The root defaults to the decor view, so this must run after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoreDataActivity_ViewBinding(final StoreDataActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception quoting its description if the id is missing or the view is
    // not of the requested class.
    target.gvPhoto = Utils.findRequiredViewAsType(source, R.id.gv_photo, "field 'gvPhoto'", GridViewForScrollView.class);
    target.tvHonor = Utils.findRequiredViewAsType(source, R.id.tv_honor, "field 'tvHonor'", TextView.class);
    target.gvHonor = Utils.findRequiredViewAsType(source, R.id.gv_honor, "field 'gvHonor'", GridViewForScrollView.class);
    target.gvService = Utils.findRequiredViewAsType(source, R.id.gv_service, "field 'gvService'", GridViewForScrollView.class);
    // tvSubmit and tvStoreAddr are both fields and click targets. Each is therefore found once,
    // cast, and also kept here for unbinding.
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onClick'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.etStoreName = Utils.findRequiredViewAsType(source, R.id.et_store_name, "field 'etStoreName'", EditText.class);
    target.etIntroduceName = Utils.findRequiredViewAsType(source, R.id.et_introduce_name, "field 'etIntroduceName'", EditText.class);
    target.etStorePhone = Utils.findRequiredViewAsType(source, R.id.et_store_phone, "field 'etStorePhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_store_addr, "field 'tvStoreAddr' and method 'onClick'");
    target.tvStoreAddr = Utils.castView(view, R.id.tv_store_addr, "field 'tvStoreAddr'", TextView.class);
    viewStoreAddr = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.etStoreNumber = Utils.findRequiredViewAsType(source, R.id.et_store_number, "field 'etStoreNumber'", EditText.class);
    target.etStoreStaffNumber = Utils.findRequiredViewAsType(source, R.id.et_store_staff_number, "field 'etStoreStaffNumber'", EditText.class);
    target.etStoreArea = Utils.findRequiredViewAsType(source, R.id.et_store_area, "field 'etStoreArea'", EditText.class);
    target.tipsLayout = Utils.findRequiredViewAsType(source, R.id.tips_layout, "field 'tipsLayout'", RelativeLayout.class);
    // The four option rows and the tips icon only take clicks; they have no fields in the
    // activity, and only their holders here are kept.
    view = Utils.findRequiredView(source, R.id.ll_shower, "method 'onClick'");
    viewShower = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_park, "method 'onClick'");
    viewPark = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_pet, "method 'onClick'");
    viewPet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tea, "method 'onClick'");
    viewTea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_tips, "method 'onClick'");
    viewTips = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The list order is shower, park, pet, tea: index 0 is iv_shower and index 3 is iv_tea,
    // matching the order of the ll_ rows wired above.
    target.ivSelector = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.iv_shower, "field 'ivSelector'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.iv_park, "field 'ivSelector'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.iv_pet, "field 'ivSelector'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.iv_tea, "field 'ivSelector'", ImageView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreDataActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gvPhoto = null;
    target.tvHonor = null;
    target.gvHonor = null;
    target.gvService = null;
    target.tvSubmit = null;
    target.etStoreName = null;
    target.etIntroduceName = null;
    target.etStorePhone = null;
    target.tvStoreAddr = null;
    target.etStoreNumber = null;
    target.etStoreStaffNumber = null;
    target.etStoreArea = null;
    target.tipsLayout = null;
    // Only the list reference is cleared; the images inside it are not touched.
    target.ivSelector = null;

    // The listeners are detached after the fields are nulled, so the views no longer reach the
    // activity.
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
    viewStoreAddr.setOnClickListener(null);
    viewStoreAddr = null;
    viewShower.setOnClickListener(null);
    viewShower = null;
    viewPark.setOnClickListener(null);
    viewPark = null;
    viewPet.setOnClickListener(null);
    viewPet = null;
    viewTea.setOnClickListener(null);
    viewTea = null;
    viewTips.setOnClickListener(null);
    viewTips = null;
  }
}

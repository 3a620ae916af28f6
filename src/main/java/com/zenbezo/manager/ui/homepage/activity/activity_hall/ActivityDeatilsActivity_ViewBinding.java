/*
 * Connects the activity's annotated fields and click handler to its layout. The constructor looks
 * up each required view by id, casts it, stores it in the matching field and, for the two buttons
 * and the back image, installs a listener that forwards to the activity's onClick. The listener
 * views are also kept here so unbind can detach them later. unbind clears every field and listener
 * and may be called only once.
 */
package com.zenbezo.manager.ui.homepage.activity.activity_hall;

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

public class ActivityDeatilsActivity_ViewBinding implements Unbinder {
  private ActivityDeatilsActivity target;

  private View backImageView;

  private View topButtonView;

  private View bottomButtonView;

  @UiThread
  public ActivityDeatilsActivity_ViewBinding(ActivityDeatilsActivity target) {
    // Without an explicit root, views are searched from the window's decor view, so the layout
    // must already be set on the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityDeatilsActivity_ViewBinding(final ActivityDeatilsActivity target, View source) {
    this.target = target;

    View view;
    // The description string is only used in the exception raised when the id is missing from the
    // layout or the view has the wrong type.
    target.mTopLayout = Utils.findRequiredViewAsType(source, R.id.ac_activity_details_top_layout, "field 'mTopLayout'", RelativeLayout.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.ac_activity_details_banner, "field 'mBanner'", Banner.class);
    // Each clickable button is fetched once and then cast, so one view both fills the field and
    // receives the click listener.
    view = Utils.findRequiredView(source, R.id.ac_activity_details_button_text, "field 'mTopBtnTv' and method 'onClick'");
    target.mTopBtnTv = Utils.castView(view, R.id.ac_activity_details_button_text, "field 'mTopBtnTv'", TextView.class);
    // Kept so unbind can remove the listener from this exact view.
    topButtonView = view;
    // ButterKnife's debouncing listener lets rapid repeated taps reach onClick once, so a double
    // tap does not start two requests or two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.ac_training_course_name_text, "field 'mNameTv'", TextView.class);
    target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.ac_activity_details_time_text, "field 'mTimeTv'", TextView.class);
    target.mAddressTv = Utils.findRequiredViewAsType(source, R.id.ac_activity_details_place_text, "field 'mAddressTv'", TextView.class);
    target.mDaysTv = Utils.findRequiredViewAsType(source, R.id.ac_activity_details_duration_text, "field 'mDaysTv'", TextView.class);
    target.mMoneyTv = Utils.findRequiredViewAsType(source, R.id.ac_activity_details_money_text, "field 'mMoneyTv'", TextView.class);
    target.mContentTv = Utils.findRequiredViewAsType(source, R.id.ac_activity_details_rich_text, "field 'mContentTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ac_activity_details_bottom_button_text, "field 'mBottomBtnTv' and method 'onClick'");
    target.mBottomBtnTv = Utils.castView(view, R.id.ac_activity_details_bottom_button_text, "field 'mBottomBtnTv'", TextView.class);
    bottomButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The back image receives clicks only; it has no field on the activity.
    view = Utils.findRequiredView(source, R.id.ac_activity_details_back_image, "method 'onClick'");
    backImageView = view;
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
    ActivityDeatilsActivity target = this.target;
    // A second unbind fails here, because target is cleared before the fields are.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding views after unbinding.
    target.mTopLayout = null;
    target.mBanner = null;
    target.mTopBtnTv = null;
    target.mNameTv = null;
    target.mTimeTv = null;
    target.mAddressTv = null;
    target.mDaysTv = null;
    target.mMoneyTv = null;
    target.mContentTv = null;
    target.mBottomBtnTv = null;

    // Listeners are removed before the references are dropped, so these views no longer call back
    // into the activity.
    topButtonView.setOnClickListener(null);
    topButtonView = null;
    bottomButtonView.setOnClickListener(null);
    bottomButtonView = null;
    backImageView.setOnClickListener(null);
    backImageView = null;
  }
}

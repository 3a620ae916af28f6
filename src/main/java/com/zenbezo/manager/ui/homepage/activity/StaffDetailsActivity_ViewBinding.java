/*
 * Connects StaffDetailsActivity to its layout. The constructor finds each view by id, assigns it
 * to the activity's fields, and sends clicks from eight views to the activity's single onClick,
 * keyed by view id. Unlike the add screen, the tappable rl_* rows, their arrow icons, every type
 * and state radio button, a status text and the toolbar are also exposed as fields. unbind
 * reverses all of it once: it clears those fields and detaches every listener.
 */
package com.zenbezo.manager.ui.homepage.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenbezo.manager.R;

public class StaffDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private StaffDetailsActivity target;

  /**
   * These eight fields are kept only so unbind can remove the click listeners. They mirror the
   * eight setOnClickListener calls below.
   */
  private View viewPhoto;

  private View viewSex;

  private View viewBirthday;

  private View viewJoinJobTime;

  private View viewAddress;

  private View viewExperience;

  private View viewSave;

  private View viewGrade;

  @UiThread
  public StaffDetailsActivity_ViewBinding(StaffDetailsActivity target) {
    // Uses the decor view, so lookups cover the activity's whole window after its content view is
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StaffDetailsActivity_ViewBinding(final StaffDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.etNickName = Utils.findRequiredViewAsType(source, R.id.et_nickname, "field 'etNickName'", EditText.class);
    target.etRealName = Utils.findRequiredViewAsType(source, R.id.et_realname, "field 'etRealName'", EditText.class);
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", EditText.class);
    target.etWorkNumber = Utils.findRequiredViewAsType(source, R.id.et_work_number, "field 'etWorkNumber'", EditText.class);
    target.tvBirthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tvBirthday'", TextView.class);
    target.tvJobTime = Utils.findRequiredViewAsType(source, R.id.tv_join_job_time, "field 'tvJobTime'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.etAddressDetails = Utils.findRequiredViewAsType(source, R.id.et_address_details, "field 'etAddressDetails'", EditText.class);
    target.tvExperience = Utils.findRequiredViewAsType(source, R.id.tv_experience, "field 'tvExperience'", TextView.class);
    target.rgType = Utils.findRequiredViewAsType(source, R.id.rg_type, "field 'rgType'", RadioGroup.class);
    target.rgState = Utils.findRequiredViewAsType(source, R.id.rg_state, "field 'rgState'", RadioGroup.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    // All three type buttons and both state buttons are bound separately so the activity can check
    // or read each one directly, beyond the two RadioGroups.
    target.rbType1 = Utils.findRequiredViewAsType(source, R.id.rb_type1, "field 'rbType1'", RadioButton.class);
    target.rbType2 = Utils.findRequiredViewAsType(source, R.id.rb_type2, "field 'rbType2'", RadioButton.class);
    target.rbType3 = Utils.findRequiredViewAsType(source, R.id.rb_type3, "field 'rbType3'", RadioButton.class);
    target.rbState1 = Utils.findRequiredViewAsType(source, R.id.rb_state1, "field 'rbState1'", RadioButton.class);
    target.rbState2 = Utils.findRequiredViewAsType(source, R.id.rb_state2, "field 'rbState2'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.iv_photo, "field 'ivPhoto' and method 'onClick'");
    target.ivPhoto = Utils.castView(view, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
    viewPhoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvGrade = Utils.findRequiredViewAsType(source, R.id.tv_grade, "field 'tvGrade'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    // Each rl_* row here is a field and a click target, so the found View is cast for the field,
    // and that same instance is stored in view* and given the listener.
    view = Utils.findRequiredView(source, R.id.rl_sex, "field 'rlSex' and method 'onClick'");
    target.rlSex = Utils.castView(view, R.id.rl_sex, "field 'rlSex'", RelativeLayout.class);
    viewSex = view;
    // The debouncing listener drops a click that follows too quickly after one already handled, so
    // one tap on a row reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_birthday, "field 'rlBirthday' and method 'onClick'");
    target.rlBirthday = Utils.castView(view, R.id.rl_birthday, "field 'rlBirthday'", RelativeLayout.class);
    viewBirthday = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_join_job_time, "field 'rlJoinJobTime' and method 'onClick'");
    target.rlJoinJobTime = Utils.castView(view, R.id.rl_join_job_time, "field 'rlJoinJobTime'", RelativeLayout.class);
    viewJoinJobTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_address, "field 'rlAddress' and method 'onClick'");
    target.rlAddress = Utils.castView(view, R.id.rl_address, "field 'rlAddress'", RelativeLayout.class);
    viewAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_experience, "field 'rlExperience' and method 'onClick'");
    target.rlExperience = Utils.castView(view, R.id.rl_experience, "field 'rlExperience'", RelativeLayout.class);
    viewExperience = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The *Next arrow icons are fields only and get no listener. The activity reaches them
    // directly through these fields.
    target.ivSexNext = Utils.findRequiredViewAsType(source, R.id.iv_sex_next, "field 'ivSexNext'", ImageView.class);
    target.ivBirthdayNext = Utils.findRequiredViewAsType(source, R.id.iv_birthday_next, "field 'ivBirthdayNext'", ImageView.class);
    target.ivJobTimeNext = Utils.findRequiredViewAsType(source, R.id.iv_jobtime_next, "field 'ivJobTimeNext'", ImageView.class);
    target.ivAddressNext = Utils.findRequiredViewAsType(source, R.id.iv_address_next, "field 'ivAddressNext'", ImageView.class);
    target.ivExperienceNext = Utils.findRequiredViewAsType(source, R.id.iv_experience_next, "field 'ivExperienceNext'", ImageView.class);
    // Bound as a support-library Toolbar; a different widget class under this id fails the type
    // check.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // tv_save and rl_grade are click-only: no activity field is set, and the view is kept for
    // unbind.
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onClick'");
    viewSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_grade, "method 'onClick'");
    viewGrade = view;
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
    // Reading target into a local and nulling the field first makes a second call throw instead of
    // clearing things twice.
    StaffDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field the constructor assigned is nulled here. A new binding added to the constructor
    // needs a matching line here, or the activity keeps that view after unbind.
    target.etNickName = null;
    target.etRealName = null;
    target.etMobile = null;
    target.etWorkNumber = null;
    target.tvBirthday = null;
    target.tvJobTime = null;
    target.tvAddress = null;
    target.etAddressDetails = null;
    target.tvExperience = null;
    target.rgType = null;
    target.rgState = null;
    target.tvSex = null;
    target.rbType1 = null;
    target.rbType2 = null;
    target.rbType3 = null;
    target.rbState1 = null;
    target.rbState2 = null;
    target.ivPhoto = null;
    target.tvGrade = null;
    target.tvStatus = null;
    target.rlSex = null;
    target.rlBirthday = null;
    target.rlJoinJobTime = null;
    target.rlAddress = null;
    target.rlExperience = null;
    target.ivSexNext = null;
    target.ivBirthdayNext = null;
    target.ivJobTimeNext = null;
    target.ivAddressNext = null;
    target.ivExperienceNext = null;
    target.toolbar = null;

    // Detaching the listeners stops each view from keeping the activity reachable through the
    // anonymous listener's captured target.
    viewPhoto.setOnClickListener(null);
    viewPhoto = null;
    viewSex.setOnClickListener(null);
    viewSex = null;
    viewBirthday.setOnClickListener(null);
    viewBirthday = null;
    viewJoinJobTime.setOnClickListener(null);
    viewJoinJobTime = null;
    viewAddress.setOnClickListener(null);
    viewAddress = null;
    viewExperience.setOnClickListener(null);
    viewExperience = null;
    viewSave.setOnClickListener(null);
    viewSave = null;
    viewGrade.setOnClickListener(null);
    viewGrade = null;
  }
}

/*
 * Connects StaffAddActivity to its layout: the constructor looks up each view by id, stores it in
 * the activity's fields, and routes clicks on eight views to the activity's one onClick, which
 * must tell them apart by view id. The clicked views are also kept here so that unbind can detach
 * their listeners and clear the activity's fields. unbind may run only once per instance.
 */
package com.zenbezo.manager.ui.homepage.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenbezo.manager.R;

public class StaffAddActivity_ViewBinding implements Unbinder {
  /**
   * The activity that receives the views. unbind sets it to null, and that null doubles as the
   * already-unbound marker.
   */
  private StaffAddActivity target;

  /**
   * Each view* field holds a clicked view only so unbind can remove its listener; nothing else in
   * this class reads these fields.
   */
  private View viewPhoto;

  private View viewSave;

  private View viewGrade;

  private View viewBirthday;

  private View viewJoinJobTime;

  private View viewAddress;

  private View viewSex;

  private View viewExperience;

  @UiThread
  public StaffAddActivity_ViewBinding(StaffAddActivity target) {
    // Searches the activity's whole window, starting at its decor view, so the activity's content
    // view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StaffAddActivity_ViewBinding(final StaffAddActivity target, View source) {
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
    target.rbType2 = Utils.findRequiredViewAsType(source, R.id.rb_type2, "field 'rbType2'", RadioButton.class);
    target.rbState1 = Utils.findRequiredViewAsType(source, R.id.rb_state1, "field 'rbState1'", RadioButton.class);
    // iv_photo is both a field and a click target, so it is found once as a plain View, then cast
    // for the field, and that same instance gets the listener.
    view = Utils.findRequiredView(source, R.id.iv_photo, "field 'ivPhoto' and method 'onClick'");
    target.ivPhoto = Utils.castView(view, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
    viewPhoto = view;
    // DebouncingOnClickListener ignores a click that comes too soon after one already handled, so
    // a fast double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvGrade = Utils.findRequiredViewAsType(source, R.id.tv_grade, "field 'tvGrade'", TextView.class);
    // tv_save and the rl_* rows have no activity field. Only a listener is attached, and the view
    // is kept for unbind.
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
    view = Utils.findRequiredView(source, R.id.rl_birthday, "method 'onClick'");
    viewBirthday = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_join_job_time, "method 'onClick'");
    viewJoinJobTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_sex, "method 'onClick'");
    viewSex = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_address, "method 'onClick'");
    viewAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_experience, "method 'onClick'");
    viewExperience = view;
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
    // Clearing this.target first means a second unbind sees null and throws, instead of repeating
    // the work.
    StaffAddActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, every bound field in the activity reads null, so the activity no longer holds
    // views from this layout.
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
    target.rbType2 = null;
    target.rbState1 = null;
    target.ivPhoto = null;
    target.tvGrade = null;

    // Removing each listener breaks the link from the view back to the activity, which the
    // anonymous listener captured as the final target.
    viewPhoto.setOnClickListener(null);
    viewPhoto = null;
    viewSave.setOnClickListener(null);
    viewSave = null;
    viewGrade.setOnClickListener(null);
    viewGrade = null;
    viewBirthday.setOnClickListener(null);
    viewBirthday = null;
    viewJoinJobTime.setOnClickListener(null);
    viewJoinJobTime = null;
    viewSex.setOnClickListener(null);
    viewSex = null;
    viewAddress.setOnClickListener(null);
    viewAddress = null;
    viewExperience.setOnClickListener(null);
    viewExperience = null;
  }
}

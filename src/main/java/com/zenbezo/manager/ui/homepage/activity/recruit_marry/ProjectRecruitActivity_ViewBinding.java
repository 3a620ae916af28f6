/*
 * Connects ProjectRecruitActivity to its layout. The constructor looks up each bound view by id
 * and stores it in the activity's field. It also attaches debounced click listeners to four views,
 * all forwarding to the activity's onClick. unbind reverses this and may run only once per
 * binding.
 */
package com.zenbezo.manager.ui.homepage.activity.recruit_marry;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenbezo.manager.R;
import com.zenbezo.manager.widget.NoScrollViewPager;

public class ProjectRecruitActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null and uses that null to detect a second call.
   */
  private ProjectRecruitActivity target;

  /**
   * The four clickable views are kept only so unbind can remove their listeners.
   */
  private View menuPeopleView;

  private View menuAffirmView;

  private View menuResultView;

  private View titleRightView;

  @UiThread
  public ProjectRecruitActivity_ViewBinding(ProjectRecruitActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProjectRecruitActivity_ViewBinding(final ProjectRecruitActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view has another type. A layout
    // change therefore fails here at bind time instead of leaving a null field.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mTypeTv = Utils.findRequiredViewAsType(source, R.id.mTypeTv, "field 'mTypeTv'", TextView.class);
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.mNameTv, "field 'mNameTv'", TextView.class);
    target.mStoreTv = Utils.findRequiredViewAsType(source, R.id.mStoreTv, "field 'mStoreTv'", TextView.class);
    target.mPriceTv = Utils.findRequiredViewAsType(source, R.id.mPriceTv, "field 'mPriceTv'", TextView.class);
    target.mSharedTv = Utils.findRequiredViewAsType(source, R.id.mSharedTv, "field 'mSharedTv'", TextView.class);
    target.mIsHomeTv = Utils.findRequiredViewAsType(source, R.id.mIsHomeTv, "field 'mIsHomeTv'", TextView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", NoScrollViewPager.class);
    target.mMenuLayout = Utils.findRequiredViewAsType(source, R.id.mMenuLayout, "field 'mMenuLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.menu_people_layout, "method 'onClick'");
    menuPeopleView = view;
    // DebouncingOnClickListener drops a click that arrives before it re-enables after the previous
    // one, so a fast double tap reaches onClick once. The view is passed on so onClick can switch
    // on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_affirm_layout, "method 'onClick'");
    menuAffirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_result_layout, "method 'onClick'");
    menuResultView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.titleRight, "method 'onClick'");
    titleRightView = view;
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
    ProjectRecruitActivity target = this.target;
    // A second unbind throws instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.mTypeTv = null;
    target.mNameTv = null;
    target.mStoreTv = null;
    target.mPriceTv = null;
    target.mSharedTv = null;
    target.mIsHomeTv = null;
    target.mViewPager = null;
    target.mMenuLayout = null;

    // The listeners are removed as well as the fields nulled, because each listener holds the
    // activity through its captured target.
    menuPeopleView.setOnClickListener(null);
    menuPeopleView = null;
    menuAffirmView.setOnClickListener(null);
    menuAffirmView = null;
    menuResultView.setOnClickListener(null);
    menuResultView = null;
    titleRightView.setOnClickListener(null);
    titleRightView = null;
  }
}

/*
 * Connects a MarryBaseFragment to its inflated layout. The constructor finds each required view by
 * id in source, stores it in the fragment's matching field, and gives five views a click listener
 * that forwards to the fragment's onClick. Those five views are also kept in fields so unbind can
 * remove their listeners. unbind nulls every view field on the fragment and may run only once per
 * binding.
 */
package com.zenbezo.manager.ui.mine.fragment.marry_statistics;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenbezo.manager.R;
import com.zenbezo.manager.widget.NoScrollListView;
import com.zenbezo.manager.widget.pulltorefresh.RefreshLayout;

public class MarryBaseFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind clears it first, which is how a repeated unbind is detected.
   */
  private MarryBaseFragment target;

  /**
   * Kept only so that unbind can remove the listener set on this view; the other four view fields
   * serve the same purpose.
   */
  private View viewBeginTime;

  private View viewEndTime;

  private View viewError;

  private View viewEmployee;

  private View viewProject;

  @UiThread
  public MarryBaseFragment_ViewBinding(final MarryBaseFragment target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType throws if the id is missing from source or the view has another
    // type, and the quoted text names the field in that error.
    target.mBusinessIncomeTv = Utils.findRequiredViewAsType(source, R.id.mBusinessIncomeTv, "field 'mBusinessIncomeTv'", TextView.class);
    target.mOrderIncomeTv = Utils.findRequiredViewAsType(source, R.id.mOrderIncomeTv, "field 'mOrderIncomeTv'", TextView.class);
    target.mOrderNumTv = Utils.findRequiredViewAsType(source, R.id.mOrderNumTv, "field 'mOrderNumTv'", TextView.class);
    target.mOrderLayout = Utils.findRequiredViewAsType(source, R.id.mOrderLayout, "field 'mOrderLayout'", LinearLayout.class);
    // A view that is both a field and a click target is looked up once and then cast, so the same
    // instance gets both the field and the listener.
    view = Utils.findRequiredView(source, R.id.mBeginTimeTv, "field 'mBeginTimeTv' and method 'onClick'");
    target.mBeginTimeTv = Utils.castView(view, R.id.mBeginTimeTv, "field 'mBeginTimeTv'", TextView.class);
    viewBeginTime = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before it re-enables itself, then
    // calls doClick, which forwards to the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mEndTimeTv, "field 'mEndTimeTv' and method 'onClick'");
    target.mEndTimeTv = Utils.castView(view, R.id.mEndTimeTv, "field 'mEndTimeTv'", TextView.class);
    viewEndTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mCustomLayout = Utils.findRequiredViewAsType(source, R.id.mCustomLayout, "field 'mCustomLayout'", LinearLayout.class);
    target.mEmployeeListView = Utils.findRequiredViewAsType(source, R.id.mEmployeeListView, "field 'mEmployeeListView'", NoScrollListView.class);
    target.mProjectListView = Utils.findRequiredViewAsType(source, R.id.mProjectListView, "field 'mProjectListView'", NoScrollListView.class);
    target.mDataLayout = Utils.findRequiredViewAsType(source, R.id.mDataLayout, "field 'mDataLayout'", LinearLayout.class);
    target.mErrorLayout = Utils.findRequiredViewAsType(source, R.id.rl_error, "field 'mErrorLayout'", RelativeLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", RefreshLayout.class);
    target.mEmployeeNoDataLayout = Utils.findRequiredViewAsType(source, R.id.mEmployeeNoDataLayout, "field 'mEmployeeNoDataLayout'", RelativeLayout.class);
    target.mProjectNoDataLayout = Utils.findRequiredViewAsType(source, R.id.mProjectNoDataLayout, "field 'mProjectNoDataLayout'", RelativeLayout.class);
    target.mOrderIncomeLayout = Utils.findRequiredViewAsType(source, R.id.mOrderIncomeLayout, "field 'mOrderIncomeLayout'", LinearLayout.class);
    target.mOrderIncomeIv = Utils.findRequiredViewAsType(source, R.id.mOrderIncomeIv, "field 'mOrderIncomeIv'", ImageView.class);
    // tv_error, employee_layout and project_layout have no fields and are looked up only to
    // receive the click listener.
    view = Utils.findRequiredView(source, R.id.tv_error, "method 'onClick'");
    viewError = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.employee_layout, "method 'onClick'");
    viewEmployee = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.project_layout, "method 'onClick'");
    viewProject = view;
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
    MarryBaseFragment target = this.target;
    // Throws on a second call, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBusinessIncomeTv = null;
    target.mOrderIncomeTv = null;
    target.mOrderNumTv = null;
    target.mOrderLayout = null;
    target.mBeginTimeTv = null;
    target.mEndTimeTv = null;
    target.mCustomLayout = null;
    target.mEmployeeListView = null;
    target.mProjectListView = null;
    target.mDataLayout = null;
    target.mErrorLayout = null;
    target.mRefreshLayout = null;
    target.mEmployeeNoDataLayout = null;
    target.mProjectNoDataLayout = null;
    target.mOrderIncomeLayout = null;
    target.mOrderIncomeIv = null;

    // Removing the listeners drops their references to the fragment, which the anonymous listener
    // classes hold.
    viewBeginTime.setOnClickListener(null);
    viewBeginTime = null;
    viewEndTime.setOnClickListener(null);
    viewEndTime = null;
    viewError.setOnClickListener(null);
    viewError = null;
    viewEmployee.setOnClickListener(null);
    viewEmployee = null;
    viewProject.setOnClickListener(null);
    viewProject = null;
  }
}

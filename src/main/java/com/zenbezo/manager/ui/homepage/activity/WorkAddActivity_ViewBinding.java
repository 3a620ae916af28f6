/*
 * Connects WorkAddActivity's five annotated fields to views found under the window's decor view or
 * a given root. It routes debounced clicks from the work name, start time, end time, add-staff and
 * save views to the activity's onClick. Those five clickable views are kept in fields so unbind
 * can detach their listeners. unbind then nulls them and the activity fields, and may run only
 * once.
 */
package com.zenbezo.manager.ui.homepage.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenbezo.manager.R;

public class WorkAddActivity_ViewBinding implements Unbinder {
  private WorkAddActivity target;

  private View workNameView;

  private View startTimeView;

  private View endTimeView;

  private View addStaffView;

  private View saveView;

  @UiThread
  public WorkAddActivity_ViewBinding(WorkAddActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorkAddActivity_ViewBinding(final WorkAddActivity target, View source) {
    this.target = target;

    View view;
    // Lookups are required: a missing id or a view of the wrong type throws at once, and the
    // quoted string names the field in the message.
    target.tvWorkName = Utils.findRequiredViewAsType(source, R.id.tv_workname, "field 'tvWorkName'", TextView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_time_towork, "field 'tvStartTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_time_offwork, "field 'tvEndTime'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.llHead = Utils.findRequiredViewAsType(source, R.id.ll_head, "field 'llHead'", ViewGroup.class);
    // Every clickable view forwards to the same onClick, which switches on the view id; the
    // debouncing listener drops a second click arriving before the first has been handled.
    view = Utils.findRequiredView(source, R.id.rl_workname, "method 'onClick'");
    workNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_starttime, "method 'onClick'");
    startTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_endtime, "method 'onClick'");
    endTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_add_staff, "method 'onClick'");
    addStaffView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onClick'");
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    WorkAddActivity target = this.target;
    // A second call throws because target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvWorkName = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.tvNum = null;
    target.llHead = null;

    // Removing each listener drops the reference to the activity that the anonymous listener
    // captured through target.
    workNameView.setOnClickListener(null);
    workNameView = null;
    startTimeView.setOnClickListener(null);
    startTimeView = null;
    endTimeView.setOnClickListener(null);
    endTimeView = null;
    addStaffView.setOnClickListener(null);
    addStaffView = null;
    saveView.setOnClickListener(null);
    saveView = null;
  }
}

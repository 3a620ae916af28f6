/*
 * Binds StaffGradeActivity's list view and routes taps on tv_add to its onClick through a
 * debouncing listener. unbind, allowed once, clears the list field and detaches that listener.
 */
package com.zenbezo.manager.ui.homepage.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenbezo.manager.R;

public class StaffGradeActivity_ViewBinding implements Unbinder {
  private StaffGradeActivity target;

  private View viewAdd;

  @UiThread
  public StaffGradeActivity_ViewBinding(StaffGradeActivity target) {
    // Looks up views from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StaffGradeActivity_ViewBinding(final StaffGradeActivity target, View source) {
    this.target = target;

    View view;
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    // tv_add has no field. The view is kept in viewAdd only so unbind can remove its listener, and
    // it throws IllegalStateException if the layout lacks this id.
    view = Utils.findRequiredView(source, R.id.tv_add, "method 'onClick'");
    viewAdd = view;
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
    StaffGradeActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;

    viewAdd.setOnClickListener(null);
    viewAdd = null;
  }
}

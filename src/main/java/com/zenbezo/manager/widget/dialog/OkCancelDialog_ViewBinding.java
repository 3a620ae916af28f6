/*
 * Connects OkCancelDialog's four TextView fields to the views with matching ids and routes clicks
 * on the two buttons to its onViewClicked. ButterKnife.bind on the dialog creates this object with
 * the dialog's decor view as the source. unbind clears the fields and both click listeners.
 */
package com.zenbezo.manager.widget.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenbezo.manager.R;

public class OkCancelDialog_ViewBinding implements Unbinder {
  private OkCancelDialog target;

  private View cancelButtonView;
  private View okButtonView;

  @UiThread
  public OkCancelDialog_ViewBinding(OkCancelDialog dialog) {
    // The dialog's decor view is the root searched for every id.
    this(dialog, dialog.getWindow().getDecorView());
  }

  @UiThread
  public OkCancelDialog_ViewBinding(final OkCancelDialog target, View source) {
    this.target = target;

    View view;
    // Utils.findRequiredViewAsType throws if the id is missing or the view is not a TextView, and
    // the quoted text names the field in that error.
    target.dialogTitle = Utils.findRequiredViewAsType(source, R.id.dialog_title, "field 'dialogTitle'", TextView.class);
    target.dialogContent = Utils.findRequiredViewAsType(source, R.id.dialog_content, "field 'dialogContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dialog_cancel_btn, "field 'dialogCancelBtn' and method 'onViewClicked'");
    target.dialogCancelBtn = Utils.castView(view, R.id.dialog_cancel_btn, "field 'dialogCancelBtn'", TextView.class);
    this.cancelButtonView = view;
    // The debouncing listener drops further clicks until the current one has been handled, so a
    // quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_ok_btn, "field 'dialogOkBtn' and method 'onViewClicked'");
    target.dialogOkBtn = Utils.castView(view, R.id.dialog_ok_btn, "field 'dialogOkBtn'", TextView.class);
    this.okButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OkCancelDialog target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null){
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.dialogTitle = null;
    target.dialogContent = null;
    target.dialogCancelBtn = null;
    target.dialogOkBtn = null;

    cancelButtonView.setOnClickListener(null);
    cancelButtonView = null;
    okButtonView.setOnClickListener(null);
    okButtonView = null;
  }
}

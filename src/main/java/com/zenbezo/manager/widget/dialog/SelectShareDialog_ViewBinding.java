/*
 * Hooks the wechat_friend and wechat_moments views inside the given source view to
 * SelectShareDialog.onViewClicked; no fields are filled. SelectShareDialog binds with its inflated
 * content view, which becomes the source here. unbind removes both click listeners and throws if
 * called twice.
 */
package com.zenbezo.manager.widget.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenbezo.manager.R;

public class SelectShareDialog_ViewBinding implements Unbinder {
  private SelectShareDialog target;

  private View friendView;
  private View momentsView;

  @UiThread
  public SelectShareDialog_ViewBinding(final SelectShareDialog target, View source) {
    this.target = target;

    View view;
    // Utils.findRequiredView throws if the layout has no view with this id.
    view = Utils.findRequiredView(source, R.id.wechat_friend, "method 'onViewClicked'");
    this.friendView = view;
    // Debouncing ignores extra clicks until the current one is handled, so one tap runs one
    // install check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.wechat_moments, "method 'onViewClicked'");
    this.momentsView = view;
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
    SelectShareDialog target = this.target;
    if (target == null){
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    friendView.setOnClickListener(null);
    friendView = null;
    momentsView.setOnClickListener(null);
    momentsView = null;
  }
}

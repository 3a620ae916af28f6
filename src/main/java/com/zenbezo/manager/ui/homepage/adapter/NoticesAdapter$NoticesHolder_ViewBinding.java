/*
 * Binds the marquee view of a NoticesHolder by id when it is constructed, and clears it on unbind.
 * Unbind works only once: the target is nulled first, so a second call throws
 * IllegalStateException.
 */
package com.zenbezo.manager.ui.homepage.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenbezo.manager.R;
import com.sunfusheng.marqueeview.MarqueeView;

public class NoticesAdapter$NoticesHolder_ViewBinding implements Unbinder {
  private NoticesAdapter.NoticesHolder target;

  @UiThread
  public NoticesAdapter$NoticesHolder_ViewBinding(NoticesAdapter.NoticesHolder target,
      View source) {
    this.target = target;

    // Throws if the layout has no view with this id, or if that view is not a MarqueeView.
    target.marqueeView = Utils.findRequiredViewAsType(source, R.id.marqueeView, "field 'marqueeView'", MarqueeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoticesAdapter.NoticesHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.marqueeView = null;
  }
}

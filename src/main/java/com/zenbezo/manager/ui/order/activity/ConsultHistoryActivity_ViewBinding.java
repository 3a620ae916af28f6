/*
 * Looks up the WebView and ProgressBar by id in the given view, or in the activity's decor view by
 * default, and assigns them to ConsultHistoryActivity's fields. unbind clears those fields and the
 * target; a second call throws IllegalStateException.
 */
package com.zenbezo.manager.ui.order.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenbezo.manager.R;

public class ConsultHistoryActivity_ViewBinding implements Unbinder {
  private ConsultHistoryActivity target;

  @UiThread
  public ConsultHistoryActivity_ViewBinding(ConsultHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConsultHistoryActivity_ViewBinding(ConsultHistoryActivity target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing or the view has another type.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
    target.pbar = Utils.findRequiredViewAsType(source, R.id.pbar, "field 'pbar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConsultHistoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.pbar = null;
  }
}

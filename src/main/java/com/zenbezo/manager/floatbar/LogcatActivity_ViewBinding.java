/*
 * Looks up the activity's three views by id, stores them in its fields and routes clicks on the
 * back and clear views to its onClick. unbind reverses all of this and may run only once.
 */
package com.zenbezo.manager.floatbar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenbezo.manager.R;

public class LogcatActivity_ViewBinding implements Unbinder {
  private LogcatActivity target;

  private View viewBackIv;

  private View viewFloatClearTv;

  @UiThread
  public LogcatActivity_ViewBinding(LogcatActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LogcatActivity_ViewBinding(final LogcatActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has another type, naming the quoted field in the
    // message.
    target.mTopLayout = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mTopLayout'", RelativeLayout.class);
    target.mContentTv = Utils.findRequiredViewAsType(source, R.id.mContentTv, "field 'mContentTv'", TextView.class);
    target.mSv = Utils.findRequiredViewAsType(source, R.id.mSv, "field 'mSv'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.back_iv, "method 'onClick'");
    viewBackIv = view;
    // Debouncing drops a second click that arrives before the first has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.float_clear_tv, "method 'onClick'");
    viewFloatClearTv = view;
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
    LogcatActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopLayout = null;
    target.mContentTv = null;
    target.mSv = null;

    // The stored views let their listeners be removed here, so later clicks no longer reach the
    // activity.
    viewBackIv.setOnClickListener(null);
    viewBackIv = null;
    viewFloatClearTv.setOnClickListener(null);
    viewFloatClearTv = null;
  }
}

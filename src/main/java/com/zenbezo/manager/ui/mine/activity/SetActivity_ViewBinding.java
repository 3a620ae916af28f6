/*
 * Connects SetActivity's fields and click handler to its layout. The constructor looks up each
 * required view, assigns the four annotated fields, and gives each of the five clickable rows a
 * debouncing listener that forwards to SetActivity.onClick. Each clickable view is kept in a field
 * so that unbind can detach its listener later. unbind clears the activity's fields and the
 * listeners, drops the reference to the activity, and can succeed only once.
 */
package com.zenbezo.manager.ui.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenbezo.manager.R;
import com.zenbezo.manager.widget.SwitchView;

public class SetActivity_ViewBinding implements Unbinder {
  private SetActivity target;

  private View viewUserInfo;
  private View viewLogout;
  private View viewClean;
  private View viewSafe;
  private View viewShareApp;

  @UiThread
  public SetActivity_ViewBinding(SetActivity target) {
    // When no source view is given, the window's decor view is searched, so the activity's layout
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetActivity_ViewBinding(final SetActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type. The quoted text names
    // the field in that error message.
    target.switchViewPush = Utils.findRequiredViewAsType(source, R.id.switchview_push, "field 'switchViewPush'", SwitchView.class);
    target.switchViewVoice = Utils.findRequiredViewAsType(source, R.id.switchview_voice, "field 'switchViewVoice'", SwitchView.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    target.tvCache = Utils.findRequiredViewAsType(source, R.id.tv_cache, "field 'tvCache'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_userinfo, "method 'onClick'");
    viewUserInfo = view;
    // The debouncing listener ignores further clicks until a re-enable posted to the main thread
    // has run. It then calls the activity's single onClick with the tapped view, and onClick
    // switches on that view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bottom, "method 'onClick'");
    viewLogout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_clean, "method 'onClick'");
    viewClean = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_safe, "method 'onClick'");
    viewSafe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_share_app, "method 'onClick'");
    viewShareApp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SetActivity target = this.target;
    // A second call finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.switchViewPush = null;
    target.switchViewVoice = null;
    target.tvVersion = null;
    target.tvCache = null;

    // Removing the listeners releases the anonymous classes that capture target, so the views no
    // longer keep the activity reachable.
    viewUserInfo.setOnClickListener(null);
    viewUserInfo = null;
    viewLogout.setOnClickListener(null);
    viewLogout = null;
    viewClean.setOnClickListener(null);
    viewClean = null;
    viewSafe.setOnClickListener(null);
    viewSafe = null;
    viewShareApp.setOnClickListener(null);
    viewShareApp = null;
  }
}

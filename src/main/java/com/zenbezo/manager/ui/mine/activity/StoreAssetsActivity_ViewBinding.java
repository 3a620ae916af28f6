/*
 * Connects StoreAssetsActivity's annotated fields and click handler to its views. The constructor
 * looks up each id under the given root view and stores the view in the activity's fields. Clicks
 * on the title action, the error and no-network retry views and the banner close button are all
 * routed to onClick. The four clicked views are also kept here so unbind can detach their
 * listeners; after unbind the activity's view fields are null and must not be used.
 */
package com.zenbezo.manager.ui.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenbezo.manager.R;

public class StoreAssetsActivity_ViewBinding implements Unbinder {
  /**
   * Not null between construction and unbind; unbind uses null to detect a second call.
   */
  private StoreAssetsActivity target;

  private View viewTitleRight;

  private View viewClose;

  private View viewError;

  private View viewNoNet;

  @UiThread
  public StoreAssetsActivity_ViewBinding(StoreAssetsActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoreAssetsActivity_ViewBinding(final StoreAssetsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, with this description naming what needed the
    // view. titleRight is both a bound field and a click target, so it is looked up once and then
    // cast.
    view = Utils.findRequiredView(source, R.id.titleRight, "field 'tvRight' and method 'onClick'");
    target.tvRight = Utils.castView(view, R.id.titleRight, "field 'tvRight'", TextView.class);
    viewTitleRight = view;
    // DebouncingOnClickListener ignores clicks that arrive before the main thread has handled the
    // previous one, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llAlpha = Utils.findRequiredViewAsType(source, R.id.ll_alpha, "field 'llAlpha'", LinearLayout.class);
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    target.rlError = Utils.findRequiredViewAsType(source, R.id.rl_error, "field 'rlError'", RelativeLayout.class);
    target.rlNoNet = Utils.findRequiredViewAsType(source, R.id.rl_noNet, "field 'rlNoNet'", RelativeLayout.class);
    target.llSuccess = Utils.findRequiredViewAsType(source, R.id.ll_success, "field 'llSuccess'", LinearLayout.class);
    target.tvYear = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'tvYear'", TextView.class);
    target.tvYearMoney = Utils.findRequiredViewAsType(source, R.id.tv_yearMoney, "field 'tvYearMoney'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.rlNotice = Utils.findRequiredViewAsType(source, R.id.rl_notice, "field 'rlNotice'", RelativeLayout.class);
    target.tvNoticeContent = Utils.findRequiredViewAsType(source, R.id.tv_notice_content, "field 'tvNoticeContent'", TextView.class);
    // The retry and close views have no fields in the activity; only their holders here are kept,
    // for unbinding.
    view = Utils.findRequiredView(source, R.id.tv_error, "method 'onClick'");
    viewError = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_nonet, "method 'onClick'");
    viewNoNet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_close, "method 'onClick'");
    viewClose = view;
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
    StoreAssetsActivity target = this.target;
    // A second unbind throws IllegalStateException instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRight = null;
    target.llAlpha = null;
    target.rlTop = null;
    target.rlError = null;
    target.rlNoNet = null;
    target.llSuccess = null;
    target.tvYear = null;
    target.tvYearMoney = null;
    target.tvNum = null;
    target.tvMoney = null;
    target.listView = null;
    target.rlNotice = null;
    target.tvNoticeContent = null;

    // Clearing the listeners stops these views from holding references back to the activity.
    viewTitleRight.setOnClickListener(null);
    viewTitleRight = null;
    viewError.setOnClickListener(null);
    viewError = null;
    viewNoNet.setOnClickListener(null);
    viewNoNet = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}

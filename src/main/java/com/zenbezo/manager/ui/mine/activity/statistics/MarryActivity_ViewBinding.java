/*
 * Binds MarryActivity's views for ButterKnife. The constructor fills the activity's toolbar and
 * pager fields and attaches debounced listeners that forward the five menu taps to onClick. unbind
 * reverses this a single time: it detaches each listener and nulls the stored views and fields.
 */
package com.zenbezo.manager.ui.mine.activity.statistics;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenbezo.manager.R;
import com.zenbezo.manager.widget.NoScrollViewPager;

public class MarryActivity_ViewBinding implements Unbinder {
  /**
   * Live target until unbind; null afterwards, which unbind checks to reject a repeat call.
   */
  private MarryActivity target;

  /**
   * These label views are stored only to detach their listeners in unbind.
   */
  private View menuTodayView;

  private View menuYesterdayView;

  private View menuSevenDaysView;

  private View menuThirtyDaysView;

  private View menuCustomView;

  @UiThread
  public MarryActivity_ViewBinding(MarryActivity target) {
    // Binds against the decor view, covering every view in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MarryActivity_ViewBinding(final MarryActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks the id or the view is not of the requested class.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", NoScrollViewPager.class);
    view = Utils.findRequiredView(source, R.id.menu_today_tv, "method 'onClick'");
    menuTodayView = view;
    // Debounced so rapid repeat taps, before the main thread handles the first, reach onClick only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_yesterday_tv, "method 'onClick'");
    menuYesterdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_seven_days_tv, "method 'onClick'");
    menuSevenDaysView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_thirty_days_tv, "method 'onClick'");
    menuThirtyDaysView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_custom_tv, "method 'onClick'");
    menuCustomView = view;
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
    MarryActivity target = this.target;
    // A repeat unbind throws rather than clearing state twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.mViewPager = null;

    // Detaching listeners means the views no longer keep the activity reachable through the
    // anonymous listener classes.
    menuTodayView.setOnClickListener(null);
    menuTodayView = null;
    menuYesterdayView.setOnClickListener(null);
    menuYesterdayView = null;
    menuSevenDaysView.setOnClickListener(null);
    menuSevenDaysView = null;
    menuThirtyDaysView.setOnClickListener(null);
    menuThirtyDaysView = null;
    menuCustomView.setOnClickListener(null);
    menuCustomView = null;
  }
}

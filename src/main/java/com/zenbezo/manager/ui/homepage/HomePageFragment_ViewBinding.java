/*
 * Binds a HomePageFragment's layout views to its fields and sends clicks on the scan and help
 * views to the fragment's onClick. The constructor looks up each view by id inside the given root
 * and casts it, failing if any required view is missing. unbind undoes this by nulling the
 * fragment's fields and detaching both click listeners. It may run only once, since a second call
 * finds target null and throws.
 */
package com.zenbezo.manager.ui.homepage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenbezo.manager.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class HomePageFragment_ViewBinding implements Unbinder {
  private HomePageFragment target;

  /**
   * Kept so unbind can detach the scan view's click listener after the fragment's own field has
   * been nulled.
   */
  private View viewRlScan;

  private View viewIvHelp;

  @UiThread
  public HomePageFragment_ViewBinding(final HomePageFragment target, View source) {
    this.target = target;

    View view;
    target.myRecyclerview = Utils.findRequiredViewAsType(source, R.id.my_recyclerview, "field 'myRecyclerview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rl_scan, "field 'rlScan' and method 'onClick'");
    target.rlScan = Utils.castView(view, R.id.rl_scan, "field 'rlScan'", ImageView.class);
    viewRlScan = view;
    // The debouncing listener collapses rapid repeated taps into a single onClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Scan and help share the fragment's single onClick, which has to tell them apart by view id.
    view = Utils.findRequiredView(source, R.id.iv_help, "field 'ivHelp' and method 'onClick'");
    target.ivHelp = Utils.castView(view, R.id.iv_help, "field 'ivHelp'", ImageView.class);
    viewIvHelp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RelativeLayout.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", TwinklingRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomePageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myRecyclerview = null;
    target.rlScan = null;
    target.ivHelp = null;
    target.toolbar = null;
    target.toolbarTitle = null;
    target.refreshLayout = null;

    // Listeners are removed from the saved views so they no longer hold a reference to the
    // fragment.
    viewRlScan.setOnClickListener(null);
    viewRlScan = null;
    viewIvHelp.setOnClickListener(null);
    viewIvHelp = null;
  }
}

/*
 * Connects OrderFragment's annotated fields and its onClick handler to the views in the fragment's
 * layout. The constructor looks up each id in the source view. It stores the views in the
 * fragment's fields and gives thirteen clickable views a listener that forwards to target.onClick.
 * It also keeps its own reference to each clickable view, so that unbind can later remove those
 * listeners. unbind is the matching teardown: it clears the fragment's fields, detaches every
 * listener, and can succeed only once per binding.
 */
package com.zenbezo.manager.ui.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenbezo.manager.R;
import com.zenbezo.manager.widget.NoPreloadViewPager;

public class OrderFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; unbind uses it as the flag that shows
   * whether the bindings are still live.
   */
  private OrderFragment target;

  /**
   * This field and the twelve below it are kept only so that unbind can reach each clicked view
   * and remove its listener after the fragment's own fields are cleared.
   */
  private View viewDaoDian;

  private View viewShangMen;

  private View viewAll;

  private View viewUnservice;

  private View viewInservice;

  private View viewUnevaluate;

  private View viewRefund;

  private View viewOnDoorAll;

  private View viewOnDoorUnservice;

  private View viewOnDoorInservice;

  private View viewOnDoorUnevaluate;

  private View viewOnDoorRefund;

  private View viewSearch;

  /**
   * Must run on the UI thread, and must run after the fragment's layout is inflated, because every
   * lookup walks the source hierarchy.
   */
  @UiThread
  public OrderFragment_ViewBinding(final OrderFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception if the id is missing from the layout or the
    // view has the wrong type. The quoted field description is used only to build that error
    // message.
    target.llOnDoor = Utils.findRequiredViewAsType(source, R.id.ll_ondoor, "field 'llOnDoor'", LinearLayout.class);
    target.llToStore = Utils.findRequiredViewAsType(source, R.id.ll_toStore, "field 'llToStore'", LinearLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", NoPreloadViewPager.class);
    target.onDoorViewPager = Utils.findRequiredViewAsType(source, R.id.ondoor_viewpager, "field 'onDoorViewPager'", NoPreloadViewPager.class);
    target.ivCursor = Utils.findRequiredViewAsType(source, R.id.iv_cursor, "field 'ivCursor'", ImageView.class);
    target.ivOnDoorCursor = Utils.findRequiredViewAsType(source, R.id.iv_ondoor_cursor, "field 'ivOnDoorCursor'", ImageView.class);
    // The view is found once and cast into the field, and the same instance is also kept for
    // unbinding, so the field and the click source are always the same view.
    view = Utils.findRequiredView(source, R.id.tv_daodian, "field 'tvDaoDian' and method 'onClick'");
    target.tvDaoDian = Utils.castView(view, R.id.tv_daodian, "field 'tvDaoDian'", TextView.class);
    viewDaoDian = view;
    // The debouncing wrapper drops a second click that arrives before the first one's handling is
    // reset, so a double tap calls target.onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shangmen, "field 'tvShangMen' and method 'onClick'");
    target.tvShangMen = Utils.castView(view, R.id.tv_shangmen, "field 'tvShangMen'", TextView.class);
    viewShangMen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RelativeLayout.class);
    // The status tabs are found here only to attach listeners; their typed references are stored
    // later, in the mTabs and onDoorTabs lists.
    view = Utils.findRequiredView(source, R.id.tv_all, "method 'onClick'");
    viewAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_unservice, "method 'onClick'");
    viewUnservice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_inservice, "method 'onClick'");
    viewInservice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_unevaluate, "method 'onClick'");
    viewUnevaluate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_refund, "method 'onClick'");
    viewRefund = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ondoor_all, "method 'onClick'");
    viewOnDoorAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ondoor_unservice, "method 'onClick'");
    viewOnDoorUnservice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ondoor_inservice, "method 'onClick'");
    viewOnDoorInservice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ondoor_unevaluate, "method 'onClick'");
    viewOnDoorUnevaluate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ondoor_refund, "method 'onClick'");
    viewOnDoorRefund = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search, "method 'onClick'");
    viewSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The list order sets the tab index used by the fragment's highlight methods: all, unservice,
    // inservice, unevaluate, refund, from 0 to 4. The same views were already found above for
    // their listeners.
    target.onDoorTabs = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.tv_ondoor_all, "field 'onDoorTabs'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_ondoor_unservice, "field 'onDoorTabs'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_ondoor_inservice, "field 'onDoorTabs'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_ondoor_unevaluate, "field 'onDoorTabs'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_ondoor_refund, "field 'onDoorTabs'", TextView.class));
    target.mTabs = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'mTabs'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_unservice, "field 'mTabs'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_inservice, "field 'mTabs'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_unevaluate, "field 'mTabs'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_refund, "field 'mTabs'", TextView.class));
  }

  /**
   * Subclasses that override unbind must call this version so that the fields and listeners here
   * are still released.
   */
  @Override
  @CallSuper
  public void unbind() {
    OrderFragment target = this.target;
    // A second call finds target already null and throws IllegalStateException, so each binding
    // can be torn down only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are, so a second unbind fails fast even if this call
    // later throws.
    this.target = null;

    // Only view-holding fields are nulled. The fragment's page lists, scrollers and cursorParams
    // are left as they are.
    target.llOnDoor = null;
    target.llToStore = null;
    target.viewPager = null;
    target.onDoorViewPager = null;
    target.ivCursor = null;
    target.ivOnDoorCursor = null;
    target.tvDaoDian = null;
    target.tvShangMen = null;
    target.toolbar = null;
    target.onDoorTabs = null;
    target.mTabs = null;

    // Detaches each saved click view's listener before dropping the reference, so no view keeps a
    // listener that forwards to a fragment that is no longer bound.
    viewDaoDian.setOnClickListener(null);
    viewDaoDian = null;
    viewShangMen.setOnClickListener(null);
    viewShangMen = null;
    viewAll.setOnClickListener(null);
    viewAll = null;
    viewUnservice.setOnClickListener(null);
    viewUnservice = null;
    viewInservice.setOnClickListener(null);
    viewInservice = null;
    viewUnevaluate.setOnClickListener(null);
    viewUnevaluate = null;
    viewRefund.setOnClickListener(null);
    viewRefund = null;
    viewOnDoorAll.setOnClickListener(null);
    viewOnDoorAll = null;
    viewOnDoorUnservice.setOnClickListener(null);
    viewOnDoorUnservice = null;
    viewOnDoorInservice.setOnClickListener(null);
    viewOnDoorInservice = null;
    viewOnDoorUnevaluate.setOnClickListener(null);
    viewOnDoorUnevaluate = null;
    viewOnDoorRefund.setOnClickListener(null);
    viewOnDoorRefund = null;
    viewSearch.setOnClickListener(null);
    viewSearch = null;
  }
}

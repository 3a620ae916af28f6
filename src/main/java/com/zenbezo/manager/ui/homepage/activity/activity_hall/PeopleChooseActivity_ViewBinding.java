/*
 * Binds PeopleChooseActivity's toolbar, list, main layout and summary text by id and routes clicks
 * into it. Item clicks on the list go to onItemClick. The title's right button and the confirm
 * view found in the activity's window go to onMainClick. unbind nulls the fields and removes the
 * three listeners, and throws if called a second time.
 */
package com.zenbezo.manager.ui.homepage.activity.activity_hall;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenbezo.manager.R;

public class PeopleChooseActivity_ViewBinding implements Unbinder {
  private PeopleChooseActivity target;

  /**
   * Clickable views kept only so unbind can remove their listeners.
   */
  private View listView;
  private View titleRightView;
  private View confirmView;

  @UiThread
  public PeopleChooseActivity_ViewBinding(PeopleChooseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PeopleChooseActivity_ViewBinding(final PeopleChooseActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.mListView, "field 'mListView' and method 'onItemClick'");
    target.mListView = Utils.castView(view, R.id.mListView, "field 'mListView'", ListView.class);
    listView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // Only the parent and position are forwarded; the row view and id are dropped.
        target.onItemClick(p0, p2);
      }
    });
    target.mMainView = Utils.findRequiredViewAsType(source, R.id.mMainView, "field 'mMainView'", RelativeLayout.class);
    target.mMoneyMenuTv = Utils.findRequiredViewAsType(source, R.id.mMoneyMenuTv, "field 'mMoneyMenuTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.titleRight, "method 'onMainClick'");
    titleRightView = view;
    // The debouncing listener drops a repeat click that arrives before the main thread has
    // finished the first one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMainClick(p0);
      }
    });
    // The lookup searches the activity's window, so it binds the main layout's confirm view, not
    // the one inside the popup, which is inflated into its own separate view.
    view = Utils.findRequiredView(source, R.id.confirm_tv, "method 'onMainClick'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMainClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PeopleChooseActivity target = this.target;
    // A second unbind fails here because target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled first, then the item listener and both click listeners are removed from
    // the kept views.
    target.toolbar = null;
    target.mListView = null;
    target.mMainView = null;
    target.mMoneyMenuTv = null;

    ((AdapterView<?>) listView).setOnItemClickListener(null);
    listView = null;
    titleRightView.setOnClickListener(null);
    titleRightView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}

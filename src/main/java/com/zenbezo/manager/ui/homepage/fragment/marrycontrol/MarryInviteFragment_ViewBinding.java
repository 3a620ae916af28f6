/*
 * Connects a MarryInviteFragment to its inflated layout for ButterKnife. The constructor looks up
 * each required view under the source root, casts it, and stores it in the fragment's fields. It
 * also hooks up clicks and list item clicks so that all of them arrive at the fragment's own
 * onClick(View) and onItemClick(AdapterView, int). Every view that gets a listener is also kept in
 * a field here, so unbind can detach it later. The constructor must run on the UI thread once the
 * layout exists. unbind may run only once; it clears the fragment's sixteen view fields and the
 * fourteen listeners this class installed.
 */
package com.zenbezo.manager.ui.homepage.fragment.marrycontrol;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenbezo.manager.R;
import com.zenbezo.manager.widget.NoScrollGridView;
import com.zenbezo.manager.widget.pulltorefresh.PullToRefreshLayout;
import com.zenbezo.manager.widget.pulltorefresh.PullableListView;

public class MarryInviteFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled in. It is set to null by unbind, and that null is how a
   * second unbind is detected.
   */
  private MarryInviteFragment target;

  /**
   * This field and the View fields below each hold a view that received a listener in the
   * constructor. They exist only so unbind can remove that listener and drop the reference.
   */
  private View cityView;

  private View listView;

  private View projectLayoutView;

  private View projectGridView;

  private View starsLayoutView;

  private View starsGridView;

  private View areaLayoutView;

  private View areaGridView;

  private View projectResetView;

  private View projectConfirmView;

  private View starsResetView;

  private View starsConfirmView;

  private View areaResetView;

  private View areaConfirmView;

  /**
   * Every lookup goes through a findRequired call. If an id is missing, or a view is not of the
   * class asked for, binding stops with an exception whose message includes the quoted field or
   * method description. Fields bound before the failing lookup stay assigned.
   */
  @UiThread
  public MarryInviteFragment_ViewBinding(final MarryInviteFragment target, View source) {
    this.target = target;

    // Reused for each view that needs both a fragment field and a listener, so one found reference
    // is cast, stored and wired.
    View view;
    // The city text is both a field and a click source. DebouncingOnClickListener suppresses
    // clicks that arrive in rapid succession, so a quick double tap reaches onClick once.
    view = Utils.findRequiredView(source, R.id.mCityTv, "field 'mCityTv' and method 'onClick'");
    target.mCityTv = Utils.castView(view, R.id.mCityTv, "field 'mCityTv'", TextView.class);
    cityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mSearchEt = Utils.findRequiredViewAsType(source, R.id.mSearchEt, "field 'mSearchEt'", EditText.class);
    // The list and the three grids below all forward to the same onItemClick(parent, position) and
    // drop the clicked item view and row id. The fragment therefore has to tell them apart by the
    // AdapterView it receives.
    view = Utils.findRequiredView(source, R.id.mListView, "field 'mListView' and method 'onItemClick'");
    target.mListView = Utils.castView(view, R.id.mListView, "field 'mListView'", PullableListView.class);
    listView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        target.onItemClick(parent, position);
      }
    });
    // The refresh layout and the other plain field bindings get no listener, so unbind only nulls
    // them.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", PullToRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.mProjectGv, "field 'mProjectGv' and method 'onItemClick'");
    target.mProjectGv = Utils.castView(view, R.id.mProjectGv, "field 'mProjectGv'", NoScrollGridView.class);
    projectGridView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        target.onItemClick(parent, position);
      }
    });
    target.mScreenProjectLayout = Utils.findRequiredViewAsType(source, R.id.mScreenProjectLayout, "field 'mScreenProjectLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.mStarsGv, "field 'mStarsGv' and method 'onItemClick'");
    target.mStarsGv = Utils.castView(view, R.id.mStarsGv, "field 'mStarsGv'", NoScrollGridView.class);
    starsGridView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        target.onItemClick(parent, position);
      }
    });
    target.mScreenStarsLayout = Utils.findRequiredViewAsType(source, R.id.mScreenStarsLayout, "field 'mScreenStarsLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.mAreaGv, "field 'mAreaGv' and method 'onItemClick'");
    target.mAreaGv = Utils.castView(view, R.id.mAreaGv, "field 'mAreaGv'", NoScrollGridView.class);
    areaGridView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        target.onItemClick(parent, position);
      }
    });
    target.mScreenAreaLayout = Utils.findRequiredViewAsType(source, R.id.mScreenAreaLayout, "field 'mScreenAreaLayout'", RelativeLayout.class);
    target.mScreenLayout = Utils.findRequiredViewAsType(source, R.id.mScreenLayout, "field 'mScreenLayout'", RelativeLayout.class);
    target.mNoDataLayout = Utils.findRequiredViewAsType(source, R.id.mNoDataLayout, "field 'mNoDataLayout'", RelativeLayout.class);
    target.mMainView = Utils.findRequiredViewAsType(source, R.id.mMainView, "field 'mMainView'", RelativeLayout.class);
    target.mServiceTypeTv = Utils.findRequiredViewAsType(source, R.id.mServiceTypeTv, "field 'mServiceTypeTv'", TextView.class);
    target.mStarsTv = Utils.findRequiredViewAsType(source, R.id.mStarsTv, "field 'mStarsTv'", TextView.class);
    target.mAreaTv = Utils.findRequiredViewAsType(source, R.id.mAreaTv, "field 'mAreaTv'", TextView.class);
    // These three layouts have no fragment field, only a click handler, so this class is the only
    // holder of the reference. All ten click sources share target.onClick, which must branch on
    // the clicked view.
    view = Utils.findRequiredView(source, R.id.fg_marry_control_base_project_layout, "method 'onClick'");
    projectLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fg_marry_control_base_stars_layout, "method 'onClick'");
    starsLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fg_marry_control_base_area_layout, "method 'onClick'");
    areaLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The six reset and confirm texts for the project, stars and area panels follow the same
    // pattern: a stored reference plus a debounced click forwarded to onClick.
    view = Utils.findRequiredView(source, R.id.fg_marry_control_base_project_screen_reset_text, "method 'onClick'");
    projectResetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fg_marry_control_base_project_screen_confirm_text, "method 'onClick'");
    projectConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fg_marry_control_base_stars_screen_reset_text, "method 'onClick'");
    starsResetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fg_marry_control_base_stars_screen_confirm_text, "method 'onClick'");
    starsConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fg_marry_control_base_area_screen_reset_text, "method 'onClick'");
    areaResetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fg_marry_control_base_area_screen_confirm_text, "method 'onClick'");
    areaConfirmView = view;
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
    // The target is read into a local and the field is nulled before anything is cleared. A
    // repeated unbind then hits the null check and throws IllegalStateException instead of
    // touching the views again.
    MarryInviteFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every view field means the fragment no longer references the view hierarchy after
    // unbind.
    target.mCityTv = null;
    target.mSearchEt = null;
    target.mListView = null;
    target.mRefreshLayout = null;
    target.mProjectGv = null;
    target.mScreenProjectLayout = null;
    target.mStarsGv = null;
    target.mScreenStarsLayout = null;
    target.mAreaGv = null;
    target.mScreenAreaLayout = null;
    target.mScreenLayout = null;
    target.mNoDataLayout = null;
    target.mMainView = null;
    target.mServiceTypeTv = null;
    target.mStarsTv = null;
    target.mAreaTv = null;

    // Each stored view has its listener removed before its reference is dropped. The anonymous
    // listeners capture the fragment, so removing them keeps those views from holding it. The
    // AdapterView casts mirror how the item listeners were set.
    cityView.setOnClickListener(null);
    cityView = null;
    ((AdapterView<?>) listView).setOnItemClickListener(null);
    listView = null;
    ((AdapterView<?>) projectGridView).setOnItemClickListener(null);
    projectGridView = null;
    ((AdapterView<?>) starsGridView).setOnItemClickListener(null);
    starsGridView = null;
    ((AdapterView<?>) areaGridView).setOnItemClickListener(null);
    areaGridView = null;
    projectLayoutView.setOnClickListener(null);
    projectLayoutView = null;
    starsLayoutView.setOnClickListener(null);
    starsLayoutView = null;
    areaLayoutView.setOnClickListener(null);
    areaLayoutView = null;
    projectResetView.setOnClickListener(null);
    projectResetView = null;
    projectConfirmView.setOnClickListener(null);
    projectConfirmView = null;
    starsResetView.setOnClickListener(null);
    starsResetView = null;
    starsConfirmView.setOnClickListener(null);
    starsConfirmView = null;
    areaResetView.setOnClickListener(null);
    areaResetView = null;
    areaConfirmView.setOnClickListener(null);
    areaConfirmView = null;
  }
}

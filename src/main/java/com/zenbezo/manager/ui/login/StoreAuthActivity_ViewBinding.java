/*
 * Connects a StoreAuthActivity to its layout. The constructor finds each required view by id and
 * assigns it to the matching activity field, then hooks the four photo slots and the submit button
 * to the activity's onViewClicked, which branches on the view id. These five clickable views are
 * also kept here so unbind can remove their listeners and null every field it set. After unbind
 * the activity's view fields are null, and a second unbind throws IllegalStateException.
 */
package com.zenbezo.manager.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenbezo.manager.R;

public class StoreAuthActivity_ViewBinding implements Unbinder {
  private StoreAuthActivity target;

  private View photo1ClickView;

  private View photo2ClickView;

  private View photo3ClickView;

  private View photo4ClickView;

  private View submitClickView;

  @UiThread
  public StoreAuthActivity_ViewBinding(StoreAuthActivity target) {
    // Uses the decor view as the lookup root, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoreAuthActivity_ViewBinding(final StoreAuthActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is missing or the view has a different type; the
    // quoted description names the field in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.titleTV, "field 'titleTV'", TextView.class);
    target.titleRight = Utils.findRequiredViewAsType(source, R.id.titleRight, "field 'titleRight'", TextView.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etCardNo = Utils.findRequiredViewAsType(source, R.id.et_cardNo, "field 'etCardNo'", EditText.class);
    target.etBusinessLicense = Utils.findRequiredViewAsType(source, R.id.et_business_license, "field 'etBusinessLicense'", EditText.class);
    // One lookup serves both the field and the click hookup, and castView then checks that the
    // view is an ImageView.
    view = Utils.findRequiredView(source, R.id.ID_Photo1, "field 'IDPhoto1' and method 'onViewClicked'");
    target.IDPhoto1 = Utils.castView(view, R.id.ID_Photo1, "field 'IDPhoto1'", ImageView.class);
    photo1ClickView = view;
    // The anonymous listener holds target, so the view keeps the activity reachable until unbind
    // removes it. DebouncingOnClickListener also drops repeated clicks that come in quick
    // succession, so a double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ID_Photo2, "field 'IDPhoto2' and method 'onViewClicked'");
    target.IDPhoto2 = Utils.castView(view, R.id.ID_Photo2, "field 'IDPhoto2'", ImageView.class);
    photo2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ID_Photo3, "field 'IDPhoto3' and method 'onViewClicked'");
    target.IDPhoto3 = Utils.castView(view, R.id.ID_Photo3, "field 'IDPhoto3'", ImageView.class);
    photo3ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ID_Photo4, "field 'IDPhoto4' and method 'onViewClicked'");
    target.IDPhoto4 = Utils.castView(view, R.id.ID_Photo4, "field 'IDPhoto4'", ImageView.class);
    photo4ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The submit button is bound the same way, as a TextView field and as an onViewClicked target.
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    submitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreAuthActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields, so a second unbind fails the check above with
    // IllegalStateException.
    this.target = null;

    target.toolbar = null;
    target.titleTV = null;
    target.titleRight = null;
    target.appbar = null;
    target.etName = null;
    target.etCardNo = null;
    target.etBusinessLicense = null;
    target.IDPhoto1 = null;
    target.IDPhoto2 = null;
    target.IDPhoto3 = null;
    target.IDPhoto4 = null;
    target.tvSubmit = null;

    // Removing each listener drops the view's hold on the activity that the listener captured.
    photo1ClickView.setOnClickListener(null);
    photo1ClickView = null;
    photo2ClickView.setOnClickListener(null);
    photo2ClickView = null;
    photo3ClickView.setOnClickListener(null);
    photo3ClickView = null;
    photo4ClickView.setOnClickListener(null);
    photo4ClickView = null;
    submitClickView.setOnClickListener(null);
    submitClickView = null;
  }
}

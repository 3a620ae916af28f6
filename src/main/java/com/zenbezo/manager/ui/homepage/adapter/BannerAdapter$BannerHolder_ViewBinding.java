/*
 * Fills a BannerHolder's banner and tvMoreArticle fields from the holder's item view and clears
 * them again on unbind. A required view missing from the layout makes the constructor throw, and
 * unbinding twice throws IllegalStateException.
 */
package com.zenbezo.manager.ui.homepage.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenbezo.manager.R;
import com.youth.banner.Banner;

public class BannerAdapter$BannerHolder_ViewBinding implements Unbinder {
  private BannerAdapter.BannerHolder target;

  @UiThread
  public BannerAdapter$BannerHolder_ViewBinding(BannerAdapter.BannerHolder target, View source) {
    this.target = target;

    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.tvMoreArticle = Utils.findRequiredViewAsType(source, R.id.tv_more_article, "field 'tvMoreArticle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BannerAdapter.BannerHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is nulled before the fields, so a repeated call hits the check above.
    this.target = null;

    target.banner = null;
    target.tvMoreArticle = null;
  }
}

/*
 * Finds an ArticleHolder's image, title, detail text and tag container in its item view and stores
 * them on the holder; unbind clears all four. The target is nulled first, so unbinding twice
 * throws IllegalStateException. A missing or wrongly typed view makes the constructor throw.
 */
package com.zenbezo.manager.ui.homepage.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenbezo.manager.R;

public class IndexArticleAdapter$ArticleHolder_ViewBinding implements Unbinder {
  private IndexArticleAdapter.ArticleHolder target;

  @UiThread
  public IndexArticleAdapter$ArticleHolder_ViewBinding(IndexArticleAdapter.ArticleHolder target,
      View source) {
    this.target = target;

    target.articleImg = Utils.findRequiredViewAsType(source, R.id.article_img, "field 'articleImg'", ImageView.class);
    target.articleTitleTv = Utils.findRequiredViewAsType(source, R.id.article_title_tv, "field 'articleTitleTv'", TextView.class);
    target.tvArticleDetail = Utils.findRequiredViewAsType(source, R.id.tv_article_detail, "field 'tvArticleDetail'", TextView.class);
    // The tag container must be a LinearLayout, since the adapter adds tag TextViews to it with
    // LinearLayout parameters.
    target.articleTagLayout = Utils.findRequiredViewAsType(source, R.id.article_tag_layout, "field 'articleTagLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IndexArticleAdapter.ArticleHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.articleImg = null;
    target.articleTitleTv = null;
    target.tvArticleDetail = null;
    target.articleTagLayout = null;
  }
}

/*
 * Shows a vlayout section of article cards, each with an ImageLoader2 image, a title, a subheading
 * and a row of coloured tag labels. setArticles replaces the list and addArticles appends to the
 * current one, each followed by a full refresh. bindArticle parses the article's tag string as a
 * JSON array of ArticleTagModel and rebuilds the tag row from scratch. It also makes the whole
 * card open SpeciaActivity on the article's detail URL.
 */
package com.zenbezo.manager.ui.homepage.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import any.com.loadbitmap.ImageLoader2;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.fastjson.JSONArray;
import com.zenbezo.manager.R;
import com.zenbezo.manager.http.ApiUrls;
import com.zenbezo.manager.model.ArticleTagModel;
import com.zenbezo.manager.model.IndexArticleModel;
import com.zenbezo.manager.ui.SpeciaActivity;
import com.zenbezo.manager.utils.ActivityUtils;
import com.zenbezo.manager.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class IndexArticleAdapter extends DelegateAdapter.Adapter {

    private Context context;
    private LayoutHelper layoutHelper;
    private List<IndexArticleModel.ListBean> articles;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindArticle((ArticleHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createArticleHolder(parent, viewType);
    }

    public IndexArticleAdapter(Context context, LayoutHelper layoutHelper){
        this.context = context;
        this.layoutHelper = layoutHelper;
        // Starts as an empty ArrayList so addArticles can append before any setArticles. After
        // setArticles the adapter holds the caller's list itself, and addArticles appends into it.
        this.articles = new ArrayList<>();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return this.layoutHelper;
    }

    public ArticleHolder createArticleHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.index_article_item, parent, false);
        return new ArticleHolder(view);
    }

    public void bindArticle(ArticleHolder holder, int position) {
        final IndexArticleModel.ListBean article = articles.get(position);
        ImageLoader2.loadImage(article.getMainImgURL(), holder.articleImg);
        holder.articleTitleTv.setText(article.getMtitle());
        holder.tvArticleDetail.setText(article.getSubHeading());
        // The loop condition below treats a null result as no tags.
        List<ArticleTagModel> tags = JSONArray.parseArray(article.getArticleTag(), ArticleTagModel.class);
        // Cleared first because holders are recycled; otherwise the previous article's tags would
        // stay and the new ones would be appended after them.
        holder.articleTagLayout.removeAllViews();
        for (int i = 0; tags != null && i < tags.size(); i++) {
            TextView textView = new TextView(context);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            textView.setGravity(Gravity.CENTER);
            // 5dp of horizontal padding on each side and none vertically; the 16dp height set
            // below fixes the label's height.
            textView.setPadding(DensityUtils.dpToPx(context, 5), 0, DensityUtils.dpToPx(context, 5), 0);
            textView.setTextColor(context.getResources().getColor(R.color.white_fff));
            // Caps each label at 5 characters, e.g. a 7-character tag name shows only its first 5.
            textView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(5)});
            textView.setText(tags.get(i).getName());
            try {
                // The tag's colour string goes through Color.parseColor; an unparseable or null
                // value falls back to colorPrimary instead of failing the bind.
                textView.setBackgroundColor(Color.parseColor(tags.get(i).getColor()));
            } catch (IllegalArgumentException | NullPointerException e) {
                textView.setBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
            }
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    DensityUtils.dpToPx(context, 16));
            // A 10dp gap follows each label, including the last.
            layoutParams.rightMargin = DensityUtils.dpToPx(context, 10);
            textView.setLayoutParams(layoutParams);
            holder.articleTagLayout.addView(textView);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The detail URL is articleDetailUrl with the article id appended directly, e.g.
                // an id of 42 is added as-is to the end.
                bundle.putString("url", ApiUrls.getInstance().articleDetailUrl + article.getId());
                ActivityUtils.startActivity(context, SpeciaActivity.class, bundle);
            }
        });
    }

    @Override
    public int getItemCount() {
        return articles.size();
    }

    public void setArticles(List<IndexArticleModel.ListBean> articles) {
        this.articles = articles;
        notifyDataSetChanged();
    }

    public void addArticles(List<IndexArticleModel.ListBean> articles) {
        this.articles.addAll(articles);
        notifyDataSetChanged();
    }

    public class ArticleHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.article_img)
        ImageView articleImg;
        @BindView(R.id.article_title_tv)
        TextView articleTitleTv;
        @BindView(R.id.tv_article_detail)
        TextView tvArticleDetail;
        @BindView(R.id.article_tag_layout)
        LinearLayout articleTagLayout;

        public ArticleHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}

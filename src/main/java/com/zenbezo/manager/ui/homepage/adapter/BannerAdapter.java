/*
 * Supplies a single-row section of a vlayout page that shows an image carousel plus a link to more
 * articles. The page passes in image URLs through setImages, which clears the loaded flag and asks
 * for a rebind, and can set an optional click listener. bindBanner then feeds the URLs to the
 * banner, installs an ImageLoader2-backed loader and starts it. Each bind also wires the
 * more-articles link to open SpeciaActivity.
 */
package com.zenbezo.manager.ui.homepage.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import any.com.loadbitmap.ImageLoader2;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.zenbezo.manager.R;
import com.zenbezo.manager.http.ApiUrls;
import com.zenbezo.manager.ui.SpeciaActivity;
import com.zenbezo.manager.utils.ActivityUtils;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.List;

public class BannerAdapter extends DelegateAdapter.Adapter {

    private List<String> images;
    private OnBannerListener bannerListener;
    private Context context;
    private LayoutHelper layoutHelper;
    /**
     * Reset by setImages and set once the banner has started; together with the holder's
     * shownImages it decides whether a bind must restart the carousel.
     */
    private boolean loaded = false;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindBanner((BannerHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createBannerHolder(parent, viewType);
    }

    public BannerAdapter(Context context, LayoutHelper layoutHelper) {
        this.context = context;
        this.layoutHelper = layoutHelper;
    }

    public void setBannerListener(OnBannerListener listener) {
        this.bannerListener = listener;
    }

    public void setImages(List<String> images) {
        this.images = images;
        loaded = false;
        notifyDataSetChanged();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return this.layoutHelper;
    }

    public BannerHolder createBannerHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.homepage_item_3, parent, false);
        return new BannerHolder(view);
    }

    public void bindBanner(BannerHolder holder, int position) {
        // The banner is set up and started when a holder first sees non-null images, and again
        // after each setImages call.
        if (images != null && (!loaded || holder.shownImages != images)) {
            // The comparison is by reference: a new list object restarts the carousel even with
            // equal contents, while rebinding the same list after loading leaves the running
            // banner alone.
            holder.shownImages = images;
            holder.banner.setImages(images);
            holder.banner.setImageLoader(new ImageLoader() {
                @Override
                public void displayImage(Context context, Object path, View imageView) {
                    loadBannerImage(context, path, (ImageView) imageView);
                }

                public void loadBannerImage(Context context, Object path, ImageView imageView) {
                    ImageLoader2.loadImage((String) path, imageView);
                }
            });
            // A listener set after the banner starts only reaches it on the next restart, that is
            // after another setImages or on a holder showing a different list.
            holder.banner.setOnBannerListener(bannerListener);
            holder.banner.start();
            loaded = true;
        }

        // Attached on every bind, whether or not images are set, so the link works even before any
        // images arrive.
        holder.tvMoreArticle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("url", ApiUrls.getInstance().moreArticleUrl);
                ActivityUtils.startActivity(context, SpeciaActivity.class, bundle);
            }
        });

    }

    @Override
    public int getItemCount() {
        // Always exactly one banner row, even while images is null; the banner is then left
        // unconfigured.
        return 1;
    }


    public class BannerHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.banner)
        Banner banner;
        @BindView(R.id.tv_more_article)
        TextView tvMoreArticle;
        /**
         * The list last handed to this holder's banner; bindBanner compares it by reference.
         */
        List<String> shownImages;

        public BannerHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }



}

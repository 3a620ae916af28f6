/*
 * Shows a list of image rows built from plain strings. Each holder finds its ImageView once, and
 * bind hands the item string and that view to ImageLoader2.loadImage.
 */
package com.zenbezo.manager.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.zenbezo.manager.R;
import com.zenbezo.manager.ui.ItemAdapter;

import any.com.loadbitmap.ImageLoader2;

public class ImageAdapter extends ItemAdapter<String> {

    public ImageAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_image;
    }


    @Override
    public ItemHolder<String> createHolder(int viewType) {
        return new ImageHolder();
    }


    private class ImageHolder extends ItemHolder<String> {

        private ImageView imageView;

        @Override
        public void initView(View parent, int viewType) {
            imageView = parent.findViewById(R.id.image);
        }

        @Override
        public void bind(String model, int position) {
            // The load is requested again on each bind because holders are reused across
            // positions.
            ImageLoader2.loadImage(model, imageView);
        }
    }
}

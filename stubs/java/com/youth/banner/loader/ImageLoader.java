package com.youth.banner.loader;

import android.content.Context;
import android.view.View;

/**
 * Small local stand-in for ImageLoader of youth Banner 1.4.x (not served by Maven): the app's
 * subclass shows one banner image (path is an item of the list given to Banner.setImages) in the
 * page's image view, which is an ImageView.
 */
public abstract class ImageLoader {
    public abstract void displayImage(Context context, Object path, View imageView);
}

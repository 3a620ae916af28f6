/*
 * A Glide bitmap transformation that crops an image to a centred circle with a transparent
 * outside, via TransformationUtils.circleCrop. Its fixed id feeds the disk cache key. Its equals
 * and hashCode make all instances interchangeable for Glide's caches.
 */
package any.com.loadbitmap;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Crops the image to a circle the size of the smaller side of the target, centred, with a
 * transparent outside (for head pictures).
 */
public class CircleTransform extends BitmapTransformation {

    private static final String ID = "any.com.loadbitmap.CircleTransform";
    /**
     * Adding these bytes to the disk cache key keeps circle-cropped results apart from the plain
     * or otherwise transformed image.
     */
    private static final byte[] ID_BYTES = ID.getBytes(Charset.forName("UTF-8"));

    public CircleTransform(Context context) {
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // circleCrop takes its output bitmap from the pool and sizes it to the target's outWidth
        // by outHeight.
        return TransformationUtils.circleCrop(pool, toTransform, outWidth, outHeight);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
    }

    @Override
    public boolean equals(Object o) {
        // There is no per-instance state, so any two instances are equal; this agrees with
        // hashCode, which uses the fixed id.
        return o instanceof CircleTransform;
    }

    @Override
    public int hashCode() {
        return ID.hashCode();
    }
}

/*
 * Resizes a bitmap for Glide by centre-cropping it to the requested size and then rounding its
 * corners with a fixed pixel radius. The radius is computed once from dp in the constructor. That
 * one value drives the transform, the disk cache key, equals and hashCode, so two instances with
 * the same radius share cached results.
 */
package any.com.loadbitmap;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Crops the image to the target size (centre crop) and rounds its corners, the radius given in dp.
 */
public class GlideRoundTransform extends BitmapTransformation {

    private static final String ID = "any.com.loadbitmap.GlideRoundTransform";
    /**
     * Encoded once as UTF-8 and reused on every cache key update instead of encoding the id each
     * time.
     */
    private static final byte[] ID_BYTES = ID.getBytes(Charset.forName("UTF-8"));

    /**
     * Corner radius in pixels.
     */
    private final int radius;

    public GlideRoundTransform(Context context, int dp) {
        // Converts dp to pixels with the screen density and rounds to the nearest int: density 1.5
        // and 5 dp give 7.5, which is stored as 8.
        this.radius = Math.round(context.getResources().getDisplayMetrics().density * dp);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Cropping comes first so the corners are rounded at the final size; rounding first would
        // let the crop cut the rounded corners off.
        Bitmap cropped = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        return TransformationUtils.roundedCorners(pool, cropped, radius);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
        // The radius follows the id as four bytes, so instances with different radii get different
        // disk cache keys.
        messageDigest.update(ByteBuffer.allocate(4).putInt(radius).array());
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideRoundTransform && ((GlideRoundTransform) o).radius == radius;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() * 31 + radius;
    }
}

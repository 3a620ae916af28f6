package any.com.loadbitmap;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import java.io.File;

/**
 * The requests object of GlideWrapper.with(): a thin wrapper of Glide's RequestManager whose load
 * methods return a GlideRequest, so placeholder(), error(), transform() and the like can be chained
 * on them as with the generated API. Only the members this library calls.
 */
public class GlideRequests {

    private final RequestManager manager;

    GlideRequests(RequestManager manager) {
        this.manager = manager;
    }

    public void pauseRequests() {
        manager.pauseRequests();
    }

    public void resumeRequests() {
        manager.resumeRequests();
    }

    public GlideRequest<Drawable> load(String url) {
        return new GlideRequest<>(Drawable.class, manager.load(url));
    }

    public GlideRequest<Drawable> load(Integer resId) {
        return new GlideRequest<>(Drawable.class, manager.load(resId));
    }

    public GlideRequest<Drawable> load(File file) {
        return new GlideRequest<>(Drawable.class, manager.load(file));
    }

    public RequestBuilder<Bitmap> asBitmap() {
        return manager.asBitmap();
    }

    public RequestBuilder<File> downloadOnly() {
        return manager.downloadOnly();
    }
}

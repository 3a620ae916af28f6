package any.com.loadbitmap;

import android.content.Context;

import com.bumptech.glide.Glide;

import java.io.File;

/**
 * Entry point of this library's loads, written by hand in place of the API that Glide's annotation
 * processor would generate (GlideApp). with() hands out the RequestManager of Glide.with(context)
 * wrapped in a GlideRequests, so pausing and resuming act on the same requests the loads started.
 */
public final class GlideWrapper {

    private GlideWrapper() {
    }

    public static GlideRequests with(Context context) {
        return new GlideRequests(Glide.with(context));
    }

    /**
     * Glide's folder for cached photos, in the app's cache directory.
     */
    public static File getCacheDir(Context context) {
        return Glide.getPhotoCacheDir(context);
    }
}

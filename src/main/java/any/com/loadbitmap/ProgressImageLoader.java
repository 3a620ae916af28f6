/*
 * Loads a URL into an ImageView and passes download progress for that URL to a ProgressCallback on
 * the main thread. A ProgressListener is registered in ProgressRegistry under the url before the
 * Glide request starts. The request's RequestListener then removes that listener when the load
 * succeeds or fails.
 */
package any.com.loadbitmap;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import any.com.loadbitmap.callback.ProgressCallback;
import any.com.loadbitmap.progress.ProgressListener;
import any.com.loadbitmap.progress.ProgressRegistry;
import any.com.loadbitmap.callback.ProgressRunnable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * 进度获取增加工具类
 */
public class ProgressImageLoader {
    private static Handler mainHandler;

    static {
        // The Handler is created once, when the class loads, and is bound to the main Looper.
        // Posts from the progress thread therefore run on the UI thread.
        mainHandler = new Handler(Looper.getMainLooper());
    }

    public static void loadWithProgress(ImageView imageView, String url, final ProgressCallback callback) {
        // A single runnable is reused for every progress update. Each post overwrites its fields,
        // so a post that runs late shows the newest percent, not the one from when it was queued.
        final ProgressRunnable runnable = new ProgressRunnable(callback);
        ProgressRegistry.addListener(url, new ProgressListener() {
            @Override
            public void onProgress(String progressUrl, int percent, boolean finished, Exception e) {
                runnable.url = progressUrl;
                runnable.progress = percent;
                mainHandler.post(runnable);
            }
        });
        GlideWrapper.with(imageView.getContext())
                .load(url)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        ProgressRegistry.removeListener(url);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable drawable, Object model, Target<Drawable> target, DataSource src, boolean isFirstResource) {
                        // Success removes only this url's listener. Returning false in either
                        // callback lets Glide go on with its normal handling.
                        ProgressRegistry.removeListener(url);
                        return false;
                    }
                })
                .dontAnimate()
                .into(imageView);
    }
}

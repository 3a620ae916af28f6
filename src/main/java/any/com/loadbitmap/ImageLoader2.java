/*
 * Static helpers that load a URL, a drawable resource or a local file into an ImageView through
 * GlideWrapper. Alongside them are helpers that download a file, write a Bitmap to disk as JPEG
 * and create missing parent folders. Most load helpers first check Util.isOnMainThread() and do
 * nothing at all off the main thread; loadFileWithPlaceholder, loadLocalFileIfExists and
 * downloadFileToPath skip that check. A request is set up either by calls chained on the builder
 * or by a RequestOptions passed to apply().
 */
package any.com.loadbitmap;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.DrawableRes;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.util.Util;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 图片加载管理类
 */
public class ImageLoader2 {

    /**
     * 为RecyclerView添加滚动监听
     */
    @UiThread
    public static void addPreloadScrollListener(RecyclerView view) {
        // Each call adds a new RecyclerScrollListener, so calling this twice on one view leaves
        // two listeners attached.
        view.addOnScrollListener(new RecyclerScrollListener());
    }

    /**
     * 停止读取图片
     */
    @UiThread
    public static void pauseRequests(Context context) {
        // Pause and resume are both skipped when Util.isOnMainThread() is false, so under that check neither call
        // has any effect.
        if (Util.isOnMainThread()) {
            GlideWrapper.with(context).pauseRequests();
        }
    }

    /**
     * 重启读取图片
     */
    @UiThread
    public static void resumeRequests(Context context) {
        if (Util.isOnMainThread()) {
            GlideWrapper.with(context).resumeRequests();
        }
    }


    /**
     * 加载网络图片(有占位图)
     *
     * @param url    图片路径
     * @param target 图片显示容器
     */
    public static void loadWithPlaceholder(String url, ImageView target, int placeholder) {
        if (Util.isOnMainThread()) {
            // -1 means "no placeholder". Any other id is used both as the placeholder and as the
            // error drawable.
            if (placeholder != -1)
                GlideWrapper.with(target.getContext())
                        .load(url)
                        .placeholder(placeholder)
                        .error(placeholder)
                        .dontAnimate()
                        .into(target);
            else
                GlideWrapper.with(target.getContext())
                        .load(url)
                        .dontAnimate()
                        .into(target);
        }
    }

    /**
     * 加载本地res图片(有占位图)
     *
     * @param resId       图片资源id
     * @param target      图片显示容器
     * @param placeholder 占位图
     */
    public static void loadResourceWithPlaceholder(int resId, ImageView target, int placeholder) {
        if (Util.isOnMainThread()) {
            // The same -1 rule as loadWithPlaceholder applies, here for a resource id instead of a
            // URL.
            if (placeholder != -1)
                GlideWrapper.with(target.getContext())
                        .load(resId)
                        .placeholder(placeholder)
                        .error(placeholder)
                        .dontAnimate()
                        .into(target);
            else
                GlideWrapper.with(target.getContext())
                        .load(resId)
                        .dontAnimate()
                        .into(target);
        }
    }

    public static void loadImage(String url, ImageView imageView) {

        // Passing -1 means neither a placeholder nor an error drawable is set.
        loadWithPlaceholder(url, imageView, -1);
    }

    public static void loadRoundedImage(String url, ImageView imageView) {
        if (Util.isOnMainThread()) {
            GlideWrapper.with(imageView.getContext())
                    .load(url)
                    .transform(new GlideRoundTransform(imageView.getContext(), 6))
                    .dontAnimate()
                    .into(imageView);
        }
    }

    public static void loadRoundedImageWithPlaceholder(String url, ImageView imageView, int placeHolderRes) {
        if (Util.isOnMainThread()) {
            GlideWrapper.with(imageView.getContext())
                    .load(url)
                    .dontAnimate()
                    .placeholder(placeHolderRes)
                    .error(placeHolderRes)
                    .transform(new GlideRoundTransform(imageView.getContext(), 2))
                    .into(imageView);
        }
    }

    public static void loadCircleImageWithPlaceholder(String url, ImageView imageView, int placeHolderRes) {
        if (Util.isOnMainThread()) {
            // The decoded image is kept out of the memory cache, while DiskCacheStrategy.ALL
            // writes to the disk cache. A repeat load of the same url is therefore served from
            // disk, not memory.
            GlideWrapper.with(imageView.getContext())
                    .load(url)
                    .placeholder(placeHolderRes)
                    .transform(new CircleTransform(imageView.getContext()))
                    .skipMemoryCache(true)
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                    .dontAnimate()
                    .into(imageView);
        }
    }

    public static void loadCircleResourceImage(int resId, ImageView imageView, int placeHolderRes) {
        if (Util.isOnMainThread()) {
            GlideWrapper.with(imageView.getContext())
                    .load(resId)
                    .placeholder(placeHolderRes)
                    .transform(new CircleTransform(imageView.getContext()))
                    .dontAnimate()
                    .into(imageView);
        }
    }

    public static void loadCircleImage(String url, ImageView imageView) {
        if (Util.isOnMainThread()) {
            GlideWrapper.with(imageView.getContext())
                    .load(url)
                    .transform(new CircleTransform(imageView.getContext()))
                    .dontAnimate()
                    .into(imageView);
        }
    }

    public static void loadImageWithTransform(String url, ImageView view, com.bumptech.glide.load.resource.bitmap.BitmapTransformation transform) {
        if (Util.isOnMainThread()) {
            RequestOptions option = new RequestOptions();
            // The return value of transform() is not used. The call relies on a fresh
            // RequestOptions being changed in place, so the transform is still part of the option
            // passed to apply().
            option.transform(transform);
            GlideWrapper.with(view.getContext())
                    .load(url)
                    .apply(option)
                    .into(view);
        }
    }

    public static void loadImageWithOptionalTransform(String url, ImageView view, com.bumptech.glide.load.resource.bitmap.BitmapTransformation transform) {
        if (Util.isOnMainThread()) {
            // A null transform falls back to a plain load with no options applied.
            if (transform != null) {
                RequestOptions option = null;
                if (option == null)
                    option = new RequestOptions();
                option.transform(transform);
                GlideWrapper.with(view.getContext())
                        .load(url)
                        .apply(option)
                        .into(view);
            } else {
                GlideWrapper.with(view.getContext())
                        .load(url)
                        .into(view);

            }
        }

    }

    public static void loadImageWithErrorPlaceholder(String url, ImageView view, int res) {
        // The options are built before the Util.isOnMainThread() check, but they are used only when it passes.
        RequestOptions option = new RequestOptions();
        // Only a placeholder is set, not an error drawable, and a circle transform is added once
        // the thread check passes.
        option.placeholder(res);
        if (Util.isOnMainThread()) {
            option.transform(new CircleTransform(view.getContext()));
            GlideWrapper.with(view.getContext())
                    .load(url)
                    .apply(option)
                    .into(view);
        }

    }

    /**
     * There is no Util.isOnMainThread() check here, unlike most loaders in this class. An empty or null uri leaves
     * the view untouched.
     */
    public static void loadFileWithPlaceholder(ImageView view, String uri, @DrawableRes int placeholder) {
        if (!TextUtils.isEmpty(uri)) {
            // The uri string is treated as a file system path, not parsed as a URI.
            final File f = new File(uri);
            GlideWrapper.with(view.getContext())
                    .load(f)
                    .error(placeholder)
                    .into(view);
        }
    }

    public static boolean loadLocalFileIfExists(ImageView view, String uri) {
        if (!TextUtils.isEmpty(uri)) {
            final File f = new File(uri);
            // This returns true as soon as the file exists at call time. The load runs later, and
            // its own failure does not change the result.
            if (f.exists()) {
                GlideWrapper.with(view.getContext()).load(f)
                        .into(view);
                return true;
            }
        }
        return false;
    }

    public static String downloadFileToPath(Context context, String uri) {
        try {
            // get() blocks until the download ends, so this must run off the main thread.
            // Integer.MIN_VALUE is the value of Glide's Target.SIZE_ORIGINAL, which asks for the
            // original size.
            File file = GlideWrapper.with(context)
                    .downloadOnly()
                    .load(uri)
                    .submit(Integer.MIN_VALUE, Integer.MIN_VALUE)
                    .get();

            if (file != null) return file.getAbsolutePath();

        } catch (Exception e) {
            // Any failure, including an interrupted or failed get(), ends in a null return.
            e.printStackTrace();
        }
        return null;
    }

    public static void loadResourceWithTransform(int resId, ImageView view, com.bumptech.glide.load.resource.bitmap.BitmapTransformation transform) {
        if (Util.isOnMainThread()) {
            RequestOptions option = null;
            if (transform != null) {
                if (option == null)
                    option = new RequestOptions();
                option.transform(transform);
                GlideWrapper.with(view.getContext())
                        .asBitmap()
                        .load(resId)
                        .apply(option)
                        .into(view);
            } else {
                GlideWrapper.with(view.getContext())
                        .asBitmap()
                        .load(resId)
                        .into(view);

            }
        }

    }

    public static String saveBitmapToCache(Context context, Bitmap bitmap) {
        File f = GlideWrapper.getCacheDir(context);
        // The name is "media" followed by the current time in milliseconds. Two saves in the same
        // millisecond get the same name, and the second one overwrites the first.
        File temp = new File(f, "media" + System.currentTimeMillis());
        if (saveBitmapToFile(temp, bitmap))
            return temp.getAbsolutePath();
        // Failure returns an empty string, not null.
        return "";
    }

    public static boolean saveBitmapToFile(File f, Bitmap bitmap) {
        ensureParentDirectory(f.getAbsolutePath());
        boolean res = false;
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(f);
            // JPEG at quality 100 keeps the most detail JPEG allows but drops any transparency in
            // the bitmap.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.close();
            // res becomes true only after close() succeeds, so a failure while writing or closing
            // is reported as false. The second close() in finally has no effect on a stream that
            // is already closed.
            res = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (Exception ignored) {
                }
            }
        }
        return res;
    }

    public static void loadImageSimple(String url, ImageView imageView) {
        if (Util.isOnMainThread()) {
            GlideWrapper.with(imageView.getContext())
                    .load(url)
                    .into(imageView);
        }
    }

    public static void loadTransformedImageOrPlain(String url, ImageView view, com.bumptech.glide.load.resource.bitmap.BitmapTransformation transform) {
        if (Util.isOnMainThread()) {
            if (transform != null) {
                RequestOptions option = null;
                if (option == null)
                    option = new RequestOptions();
                option.transform(transform);
                GlideWrapper.with(view.getContext())
                        .load(url)
                        .apply(option)
                        .into(view);
            } else {
                GlideWrapper.with(view.getContext())
                        .load(url)
                        .into(view);
            }
        }
    }

    public static void loadImageWithErrorRes(String url, int res, ImageView view) {
        if (Util.isOnMainThread()) {
            RequestOptions option = null;
            if (option == null)
                option = new RequestOptions();

            // Only a placeholder is set; there is no error drawable, so a failed load leaves the
            // placeholder showing.
            option.placeholder(res);
            GlideWrapper.with(view.getContext())
                    .load(url)
                    .apply(option)
                    .into(view);
        }
    }

    public static void loadResourceWithErrorRes(int resId, int res, ImageView view) {
        if (Util.isOnMainThread()) {
            RequestOptions option = null;
            if (option == null)
                option = new RequestOptions();

            option.placeholder(res);
            GlideWrapper.with(view.getContext())
                    .load(resId)
                    .apply(option)
                    .into(view);
        }
    }

    public static void ensureParentDirectory(String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        File file = new File(path);
        // Folders are created only when the target file is missing. A path with no parent, such as
        // a bare file name, skips mkdirs() entirely.
        if (!file.exists()) {
            File dir = file.getParentFile();
            if (dir != null) {
                // mkdirs() also returns false when the folders already exist, so a logged "false"
                // does not by itself mean failure.
                String str = dir.mkdirs() ? "true" : "false";
                Log.e("msg", "boolean: " + str);
            }
        }
    }
}

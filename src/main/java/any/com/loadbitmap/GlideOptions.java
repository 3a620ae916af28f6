/*
 * Gives Glide's RequestOptions a subclass whose chain methods return GlideOptions, so a chain
 * started from one of its static factories keeps this type to the end. Each base method overridden
 * here forwards to a final method with another name, and that method calls the super version and
 * casts the result to GlideOptions. Static factories named xxxOf() start from a new instance and
 * set one option. The six no-argument factories instead return shared instances that are built on
 * first use and marked autoClone. The six static cache fields are the only state this class adds;
 * all option values live in RequestOptions.
 */
package any.com.loadbitmap;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.CheckResult;
import android.support.annotation.DrawableRes;
import android.support.annotation.FloatRange;
import android.support.annotation.IntRange;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.RequestOptions;

/**
 * 所有继承于RequestOptions未override方法,直接返回RequestOptions的扩展RequestOptions
 * 这样在使用静态链式调用时,基础类型和高复用类型才具有IDE相应的代码提示.
 */
public final class GlideOptions extends RequestOptions implements Cloneable {

    /**
     * These are shared instances behind centerCropOf(), centerInsideOf(), fitCenterOf(),
     * circleCropOf(), noTransformation() and noAnimation(). Each is built on its first call and
     * reused after that.
     */
    private static GlideOptions centerCropOptions;
    /**
     * Like centerCropOptions, each of these stays null until its factory first runs and then keeps
     * the same object for the life of the class.
     */
    private static GlideOptions centerInsideOptions;
    private static GlideOptions fitCenterOptions;
    private static GlideOptions circleCropOptions;
    private static GlideOptions noTransformOptions;
    private static GlideOptions noAnimationOptions;

    /**
     * Each override hands off to a named method that calls the matching super method. The named
     * method must call super, not this: if applyCenterInside() called centerInside(), the two
     * would recurse without end.
     */
    @Override
    @CheckResult
    public RequestOptions centerInside() {
        // A caller holding only a RequestOptions reference still gets the base centerInside()
        // behavior, and the object returned is the one cast to GlideOptions in
        // applyCenterInside().
        return applyCenterInside();
    }

    @Override
    @CheckResult
    public RequestOptions optionalCenterInside() {
        // Optional and non-optional variants stay paired: optionalCenterInside() goes to
        // optionalCenterInsideTransform() and centerInside() goes to applyCenterInside(). Mixing
        // up the pairs would change which super method runs.
        return optionalCenterInsideTransform();
    }

    @Override
    @CheckResult
    public RequestOptions centerCrop() {
        return applyCenterCrop();
    }

    @Override
    @CheckResult
    public RequestOptions optionalCenterCrop() {
        return optionalCenterCropTransform();
    }

    @Override
    @CheckResult
    public RequestOptions fitCenter() {
        return applyFitCenter();
    }

    @Override
    @CheckResult
    public RequestOptions optionalFitCenter() {
        return optionalFitCenterTransform();
    }

    @Override
    @CheckResult
    public RequestOptions clone() {
        return cloneOptions();
    }

    @Override
    @CheckResult
    public RequestOptions frame(@IntRange(from = 0L) long frameTimeMicros) {
        // frame(long) and frameTimeMicros(long) set the same value. It is a time in microseconds,
        // and the annotation only asks that it be at least 0.
        return frameTimeMicros(frameTimeMicros);
    }

    @Override
    @CheckResult
    public RequestOptions encodeFormat(@NonNull Bitmap.CompressFormat compressFormat) {
        return compressFormat(compressFormat);
    }

    @Override
    @CheckResult
    public RequestOptions format(@NonNull DecodeFormat decodeFormat) {
        return decodeFormat(decodeFormat);
    }

    @Override
    @CheckResult
    public RequestOptions set(@NonNull com.bumptech.glide.load.Option option, @NonNull Object value) {
        // set() takes a raw Option and an Object, while setOption() is generic. This call is
        // therefore unchecked, and the type of the value is not matched to the option at compile
        // time.
        return setOption(option, value);
    }

    @Override
    @CheckResult
    public RequestOptions decode(@NonNull Class decodeClass) {
        // The raw Class is passed on as Class<?> to decodeType(), which hands it to the base
        // decode().
        return decodeType(decodeClass);
    }

    @Override
    @CheckResult
    public RequestOptions override(@IntRange(from = 0L) int value) {
        // The one-argument override(int) goes to maxWidth(int), which passes the single value to
        // super.override(int). The two-argument override(int, int) is declared separately and does
        // not route through here.
        return maxWidth(value);
    }

    @Override
    @CheckResult
    public RequestOptions encodeQuality(@IntRange(from = 0L, to = 100L) int quality) {
        // The 0 to 100 range comes only from @IntRange, which lint checks. Nothing here clamps or
        // rejects a value such as 150.
        return quality(quality);
    }

    @Override
    @CheckResult
    public RequestOptions fallback(@DrawableRes int resId) {
        return fallbackRes(resId);
    }

    @Override
    @CheckResult
    public RequestOptions error(@DrawableRes int resId) {
        return errorRes(resId);
    }

    @Override
    @CheckResult
    public RequestOptions placeholder(@DrawableRes int resId) {
        // The resource-id versions of placeholder, error and fallback each go to a *Res method.
        // The Res suffix keeps them apart from the @Nullable Drawable overloads of the same names.
        return placeholderRes(resId);
    }

    @Override
    @CheckResult
    public RequestOptions dontAnimate() {
        return disableAnimation();
    }

    @Override
    @CheckResult
    public RequestOptions dontTransform() {
        // dontTransform() reaches the base method through noTransformTransform(). That method must
        // call super.dontTransform(), because this.dontTransform() would come back here.
        return noTransformTransform();
    }

    @Override
    @CheckResult
    public RequestOptions circleCrop() {
        return applyCircleCrop();
    }

    @Override
    @CheckResult
    public RequestOptions optionalCircleCrop() {
        return optionalCircleCropTransform();
    }

    @CheckResult
    public static GlideOptions sizeMultiplierOf(@FloatRange(from = 0.0, to = 1.0) float sizeMultiplier) {
        // Each xxxOf factory that takes an argument builds a new GlideOptions. Its result can be
        // changed without touching what other callers hold.
        return new GlideOptions().sizeMultiplier(sizeMultiplier);
    }

    @CheckResult
    public static GlideOptions diskCacheStrategyOf(@NonNull com.bumptech.glide.load.engine.DiskCacheStrategy diskCacheStrategy) {
        return new GlideOptions().diskCacheStrategy(diskCacheStrategy);
    }

    @CheckResult
    public static GlideOptions priorityOf(@NonNull Priority priority) {
        return new GlideOptions().priority(priority);
    }

    @CheckResult
    public static GlideOptions placeholderOf(@Nullable Drawable drawable) {
        return new GlideOptions().placeholder(drawable);
    }

    @CheckResult
    public static GlideOptions placeholderResOf(@DrawableRes int resId) {
        return new GlideOptions().placeholderRes(resId);
    }

    @CheckResult
    public static GlideOptions fallbackOf(@Nullable Drawable drawable) {
        return new GlideOptions().fallback(drawable);
    }

    @CheckResult
    public static GlideOptions fallbackResOf(@DrawableRes int resId) {
        return new GlideOptions().fallbackRes(resId);
    }

    @CheckResult
    public static GlideOptions skipMemoryCacheOf(boolean flag) {
        return new GlideOptions().skipMemoryCache(flag);
    }

    /**
     * Width and height are set together through the two-argument override(). The annotations ask
     * that each be 0 or more.
     */
    @CheckResult
    public static GlideOptions overrideOf(@IntRange(from = 0L) int overrideWidth, @IntRange(from = 0L) int overrideHeight) {
        return new GlideOptions().override(overrideWidth, overrideHeight);
    }

    @CheckResult
    public static GlideOptions timeoutOf(@IntRange(from = 0L) int timeout) {
        return new GlideOptions().timeout(timeout);
    }

    @CheckResult
    public static GlideOptions signatureOf(@NonNull com.bumptech.glide.load.Key signature) {
        return new GlideOptions().signature(signature);
    }

    @CheckResult
    public static GlideOptions centerCropOf() {
        // The object is built on the first call only, and every later call returns that same
        // instance with the options from that first build.
        if (centerCropOptions == null) {
            // autoClone() makes later changes, in Glide, act on a copy instead of this shared
            // object. Without it, one caller's change would leak into every later user of
            // centerCropOf().
            centerCropOptions = new GlideOptions().applyCenterCrop().autoClone();
        }
        return centerCropOptions;
    }

    @CheckResult
    public static GlideOptions centerInsideOf() {
        if (centerInsideOptions == null) {
            centerInsideOptions = new GlideOptions().applyCenterInside().autoClone();
        }
        return centerInsideOptions;
    }

    @CheckResult
    public static GlideOptions fitCenterOf() {
        if (fitCenterOptions == null) {
            fitCenterOptions = new GlideOptions().applyFitCenter().autoClone();
        }
        return fitCenterOptions;
    }

    @CheckResult
    public static GlideOptions circleCropOf() {
        if (circleCropOptions == null) {
            circleCropOptions = new GlideOptions().applyCircleCrop().autoClone();
        }
        return circleCropOptions;
    }

    @CheckResult
    public static GlideOptions transformOf(@NonNull com.bumptech.glide.load.Transformation<Bitmap> transformation) {
        // Unlike centerCropOf(), this returns a new object on every call, because the
        // transformation differs from one caller to the next.
        return new GlideOptions().transform(transformation);
    }

    @CheckResult
    public static GlideOptions noTransformation() {
        if (noTransformOptions == null) {
            // Like the crop factories, this result is shared and autoClone. Its base setting comes
            // from dontTransform() by way of noTransformTransform().
            noTransformOptions = new GlideOptions().noTransformTransform().autoClone();
        }
        return noTransformOptions;
    }

    @CheckResult
    public static <T> GlideOptions setOptionOf(@NonNull com.bumptech.glide.load.Option<T> option, @NonNull T value) {
        // The shared T ties the value's type to the option at compile time, unlike the raw set()
        // override.
        return new GlideOptions().setOption(option, value);
    }

    @CheckResult
    public static GlideOptions decodeTypeOf(@NonNull Class<?> decodeClass) {
        return new GlideOptions().decodeType(decodeClass);
    }

    @CheckResult
    public static GlideOptions decodeFormatOf(@NonNull DecodeFormat format) {
        return new GlideOptions().decodeFormat(format);
    }

    @CheckResult
    public static GlideOptions frameTimeMicrosOf(@IntRange(from = 0L) long value) {
        // The value is a frame time in microseconds and goes through frameTimeMicros() to the base
        // frame().
        return new GlideOptions().frameTimeMicros(value);
    }

    @CheckResult
    public static GlideOptions downsampleOf(@NonNull DownsampleStrategy strategy) {
        return new GlideOptions().downsample(strategy);
    }

    @CheckResult
    public static GlideOptions maxWidthOf(@IntRange(from = 0L) int value) {
        // maxWidth() passes its one value to super.override(int), the same call that override(int)
        // reaches.
        return new GlideOptions().maxWidth(value);
    }

    @CheckResult
    public static GlideOptions qualityOf(@IntRange(from = 0L, to = 100L) int value) {
        return new GlideOptions().quality(value);
    }

    @CheckResult
    public static GlideOptions compressFormatOf(@NonNull Bitmap.CompressFormat value) {
        return new GlideOptions().compressFormat(value);
    }

    @CheckResult
    public static GlideOptions noAnimation() {
        if (noAnimationOptions == null) {
            // This result is shared and autoClone like the other no-argument factories, so a
            // caller who adds options works on a copy.
            noAnimationOptions = new GlideOptions().disableAnimation().autoClone();
        }
        return noAnimationOptions;
    }

    @CheckResult
    public final GlideOptions sizeMultiplier(@FloatRange(from = 0.0, to = 1.0) float sizeMultiplier) {
        // The cast is what keeps chains typed. Super returns RequestOptions, so without it the
        // next call in a chain could not reach the GlideOptions final methods. For example, a
        // multiplier of 0.5 with a 200×100 target asks for a 100×50 load.
        return (GlideOptions) super.sizeMultiplier(sizeMultiplier);
    }

    @CheckResult
    public final GlideOptions useUnlimitedSourceGeneratorsPool(boolean flag) {
        return (GlideOptions) super.useUnlimitedSourceGeneratorsPool(flag);
    }

    @CheckResult
    public final GlideOptions useAnimationPool(boolean flag) {
        return (GlideOptions) super.useAnimationPool(flag);
    }

    @CheckResult
    public final GlideOptions onlyRetrieveFromCache(boolean flag) {
        return (GlideOptions) super.onlyRetrieveFromCache(flag);
    }

    @CheckResult
    public final GlideOptions diskCacheStrategy(@NonNull com.bumptech.glide.load.engine.DiskCacheStrategy diskCacheStrategy) {
        return (GlideOptions) super.diskCacheStrategy(diskCacheStrategy);
    }

    @CheckResult
    public final GlideOptions priority(@NonNull Priority priority) {
        return (GlideOptions) super.priority(priority);
    }

    @CheckResult
    public final GlideOptions placeholder(@Nullable Drawable drawable) {
        return (GlideOptions) super.placeholder(drawable);
    }

    @CheckResult
    public final GlideOptions placeholderRes(@DrawableRes int resId) {
        // This calls super.placeholder(int) directly. this.placeholder(int) is the override that
        // forwards back to placeholderRes(), so calling it here would loop.
        return (GlideOptions) super.placeholder(resId);
    }

    @CheckResult
    public final GlideOptions error(@Nullable Drawable drawable) {
        return (GlideOptions) super.error(drawable);
    }

    @CheckResult
    public final GlideOptions errorRes(@DrawableRes int resId) {
        // This routes the same way as placeholderRes(): super.error(int) must be called here,
        // because error(int) in this class forwards to errorRes().
        return (GlideOptions) super.error(resId);
    }

    @CheckResult
    public final GlideOptions fallback(@Nullable Drawable drawable) {
        return (GlideOptions) super.fallback(drawable);
    }

    @CheckResult
    public final GlideOptions fallbackRes(@DrawableRes int resId) {
        return (GlideOptions) super.fallback(resId);
    }

    @CheckResult
    public final GlideOptions theme(@Nullable Resources.Theme theme) {
        return (GlideOptions) super.theme(theme);
    }

    @CheckResult
    public final GlideOptions skipMemoryCache(boolean flag) {
        return (GlideOptions) super.skipMemoryCache(flag);
    }

    @CheckResult
    public final GlideOptions override(int width, int height) {
        // Both dimensions go to the base override in one call. This is distinct from maxWidth(),
        // which sends a single value.
        return (GlideOptions) super.override(width, height);
    }

    @CheckResult
    public final GlideOptions timeout(int timeout) {
        return (GlideOptions) super.timeout(timeout);
    }

    @CheckResult
    public final GlideOptions signature(@NonNull com.bumptech.glide.load.Key signature) {
        return (GlideOptions) super.signature(signature);
    }

    @CheckResult
    public final GlideOptions cloneOptions() {
        // This is the target of the clone() override, and it must call super.clone() to avoid
        // endless recursion.
        return (GlideOptions) super.clone();
    }

    @CheckResult
    public final <T> GlideOptions setOption(@NonNull com.bumptech.glide.load.Option<T> option, @NonNull T value) {
        return (GlideOptions) super.set(option, value);
    }

    @CheckResult
    public final GlideOptions decodeType(@NonNull Class<?> decodeClass) {
        return (GlideOptions) super.decode(decodeClass);
    }

    @CheckResult
    public final GlideOptions compressFormat(@NonNull Bitmap.CompressFormat compressFormat) {
        return (GlideOptions) super.encodeFormat(compressFormat);
    }

    @CheckResult
    public final GlideOptions quality(@IntRange(from = 0L, to = 100L) int quality) {
        return (GlideOptions) super.encodeQuality(quality);
    }

    @CheckResult
    public final GlideOptions frameTimeMicros(@IntRange(from = 0L) long frameTimeMicros) {
        return (GlideOptions) super.frame(frameTimeMicros);
    }

    @CheckResult
    public final GlideOptions decodeFormat(@NonNull DecodeFormat decodeFormat) {
        // decodeFormat() and the overridden format() form a pair. The base format() is reached
        // only through super here.
        return (GlideOptions) super.format(decodeFormat);
    }

    @CheckResult
    public final GlideOptions disallowHardwareConfig() {
        return (GlideOptions) super.disallowHardwareConfig();
    }

    @CheckResult
    public final GlideOptions downsample(@NonNull DownsampleStrategy downsampleStrategy) {
        return (GlideOptions) super.downsample(downsampleStrategy);
    }

    @CheckResult
    public final GlideOptions maxWidth(@IntRange(from = 0L) int value) {
        return (GlideOptions) super.override(value);
    }

    @CheckResult
    public final GlideOptions optionalFitCenterTransform() {
        // Each apply* and optional*Transform method from here down must call super. The matching
        // method in this class (fitCenter(), centerCrop(), centerInside(), circleCrop() and their
        // optional forms) forwards back into it.
        return (GlideOptions) super.optionalFitCenter();
    }

    @CheckResult
    public final GlideOptions applyFitCenter() {
        return (GlideOptions) super.fitCenter();
    }

    @CheckResult
    public final GlideOptions optionalCenterCropTransform() {
        return (GlideOptions) super.optionalCenterCrop();
    }

    @CheckResult
    public final GlideOptions applyCenterCrop() {
        return (GlideOptions) super.centerCrop();
    }

    @CheckResult
    public final GlideOptions optionalCenterInsideTransform() {
        return (GlideOptions) super.optionalCenterInside();
    }

    @CheckResult
    public final GlideOptions applyCenterInside() {
        return (GlideOptions) super.centerInside();
    }

    @CheckResult
    public final GlideOptions optionalCircleCropTransform() {
        return (GlideOptions) super.optionalCircleCrop();
    }

    @CheckResult
    public final GlideOptions applyCircleCrop() {
        return (GlideOptions) super.circleCrop();
    }

    @CheckResult
    public final GlideOptions transform(@NonNull com.bumptech.glide.load.Transformation<Bitmap> transformation) {
        return (GlideOptions) super.transform(transformation);
    }

    @SafeVarargs
    @CheckResult
    public final GlideOptions transforms(@NonNull com.bumptech.glide.load.Transformation<Bitmap>... transformations) {
        return (GlideOptions) super.transforms(transformations);
    }

    @CheckResult
    public final GlideOptions optionalTransform(@NonNull com.bumptech.glide.load.Transformation<Bitmap> transformation) {
        return (GlideOptions) super.optionalTransform(transformation);
    }

    /**
     * Class<T> and Transformation<T> tie the transformation to the resource class at compile
     * time.
     */
    @CheckResult
    public final <T> GlideOptions optionalTransform(@NonNull Class<T> resourceClass, @NonNull com.bumptech.glide.load.Transformation<T> transformation) {
        return (GlideOptions) super.optionalTransform(resourceClass, transformation);
    }

    @CheckResult
    public final <T> GlideOptions transform(@NonNull Class<T> resourceClass, @NonNull com.bumptech.glide.load.Transformation<T> transformation) {
        // This is the non-optional counterpart of the typed optionalTransform above. Both pass the
        // class and the transformation to the base unchanged.
        return (GlideOptions) super.transform(resourceClass, transformation);
    }

    @CheckResult
    public final GlideOptions noTransformTransform() {
        return (GlideOptions) super.dontTransform();
    }

    @CheckResult
    public final GlideOptions disableAnimation() {
        return (GlideOptions) super.dontAnimate();
    }

    @CheckResult
    public final GlideOptions apply(@NonNull RequestOptions other) {
        // The settings of other are merged into this object by the base apply(). The result is
        // cast back so the chain can go on with GlideOptions methods.
        return (GlideOptions) super.apply(other);
    }

    public final GlideOptions lock() {
        // lock() and autoClone() carry no @CheckResult, so ignoring their result is not flagged.
        // Each returns the cast result of the base call.
        return (GlideOptions) super.lock();
    }

    public final GlideOptions autoClone() {
        return (GlideOptions) super.autoClone();
    }
}

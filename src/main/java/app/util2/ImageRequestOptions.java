/*
 * Builds Glide request options in a fluent style. The static with... factories each start from a
 * new ImageRequestOptions and apply one setting. Six no-argument presets build their setting once,
 * call autoClone and keep the result in a static field for reuse. Instance methods override the
 * RequestOptions builders, so a chain such as withPriority(p).centerCrop().timeout(5000) stays
 * typed as ImageRequestOptions. Because a preset is shared, autoClone makes any call chained onto
 * it change a copy and leave the cached instance as it was.
 */
package app.util2;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

/**
 * Re-declares the RequestOptions builder methods so chained calls keep the ImageRequestOptions type. Each
 * override only calls super and casts, and the cast throws ClassCastException if super returns
 * another type. Cloneable is declared so a clone() chain that reaches Object.clone does not throw
 * CloneNotSupportedException.
 */
public final class ImageRequestOptions extends RequestOptions implements Cloneable {
    /**
     * Cache slots for the six presets, each null until the factory that writes it first runs.
     * Which factory writes which slot is fixed inside the factories below, so read the factory
     * before touching a slot. Being public and non-final, a slot can be replaced from outside, and
     * the matching factory then returns the replacement.
     */
    public static ImageRequestOptions centerCropOptions;
    public static ImageRequestOptions fitCenterOptions;
    public static ImageRequestOptions circleCropOptions;
    public static ImageRequestOptions centerInsideOptions;
    public static ImageRequestOptions noAnimationOptions;
    public static ImageRequestOptions noTransformationOptions;

    //=========================static methods=========================
    @CheckResult
    @NonNull
    public static ImageRequestOptions withErrorDrawable(@Nullable Drawable drawable) {
        // Null is accepted and leaves no error drawable set on the new options.
        return new ImageRequestOptions().error(drawable);
    }

    @CheckResult
    @NonNull
    public static ImageRequestOptions withTransformation(@NonNull com.bumptech.glide.load.Transformation<Bitmap> imageTransformation) {
        // The given transformation replaces any default bitmap transformation; to combine several,
        // chain the varargs transform instance method.
        return new ImageRequestOptions().transform(imageTransformation);
    }

    @CheckResult
    @NonNull
    public static ImageRequestOptions withPriority(@NonNull Priority priority) {
        // Priority only orders this load against others waiting in Glide; it does not change the
        // decoded result.
        return new ImageRequestOptions().priority(priority);
    }

    /**
     * Returns the center-crop preset kept in circleCropOptions. The first call builds it, and
     * every later call returns that same object, so two results compare equal by identity.
     */
    @CheckResult
    @NonNull
    public static ImageRequestOptions centerCropTransform() {
        if (circleCropOptions == null) {
            circleCropOptions = new ImageRequestOptions().centerCrop().autoClone();
        }

        return circleCropOptions;
    }

    /**
     * Same lazy pattern, with the center-inside preset kept in fitCenterOptions.
     */
    @CheckResult
    @NonNull
    public static ImageRequestOptions centerInsideTransform() {
        if (fitCenterOptions == null) {
            fitCenterOptions = new ImageRequestOptions().centerInside().autoClone();
        }

        return fitCenterOptions;
    }

    /**
     * The key becomes part of the cache key, so giving a new key for the same model makes Glide
     * miss entries cached under the old one.
     */
    @CheckResult
    @NonNull
    public static ImageRequestOptions withCacheKey(@NonNull Key cacheKey) {
        return new ImageRequestOptions().signature(cacheKey);
    }

    /**
     * Circle-crop preset kept in centerInsideOptions, built on the first call only.
     */
    @CheckResult
    @NonNull
    public static ImageRequestOptions circleCropTransform() {
        if (centerInsideOptions == null) {
            centerInsideOptions = new ImageRequestOptions().circleCrop().autoClone();
        }

        return centerInsideOptions;
    }

    /**
     * Scales the target size before decoding: with 0.5 and a 200x100 target Glide loads at 100x50.
     * Glide rejects values outside 0 to 1 with IllegalArgumentException.
     */
    @CheckResult
    @NonNull
    public static ImageRequestOptions withSizeMultiplier(@FloatRange(from = 0.0D, to = 1.0D) float v) {
        return new ImageRequestOptions().sizeMultiplier(v);
    }

    /**
     * With true the load neither reads from nor writes to the memory cache; disk caching is set
     * separately through withCacheStrategy.
     */
    @CheckResult
    @NonNull
    public static ImageRequestOptions withSkipMemory(boolean b) {
        return new ImageRequestOptions().skipMemoryCache(b);
    }

    @CheckResult
    @NonNull
    public static ImageRequestOptions withResourceClass(@NonNull Class<?> cls) {
        return new ImageRequestOptions().decode(cls);
    }

    /**
     * The value is in milliseconds and is read when Glide fetches over HTTP, so local file and
     * resource loads are not affected.
     */
    @CheckResult
    @NonNull
    public static ImageRequestOptions withTimeout(@IntRange(from = 0L) int i) {
        return new ImageRequestOptions().timeout(i);
    }

    @CheckResult
    @NonNull
    public static ImageRequestOptions withCacheStrategy(@NonNull DiskCacheStrategy cacheStrategy) {
        return new ImageRequestOptions().diskCacheStrategy(cacheStrategy);
    }

    @CheckResult
    @NonNull
    public static ImageRequestOptions withDownsampleStrategy(@NonNull DownsampleStrategy downsampleStrategy) {
        return new ImageRequestOptions().downsample(downsampleStrategy);
    }

    @CheckResult
    @NonNull
    public static ImageRequestOptions withCompressFormat(@NonNull Bitmap.CompressFormat compressFormat) {
        return new ImageRequestOptions().encodeFormat(compressFormat);
    }

    /**
     * encodeFormat and encodeQuality apply when Glide encodes bitmaps it writes to the disk cache.
     * A quality of 90 with JPEG is passed to Bitmap.compress as 90, while PNG ignores quality.
     */
    @CheckResult
    @NonNull
    public static ImageRequestOptions withQuality(@IntRange(from = 0L, to = 100L) int i) {
        return new ImageRequestOptions().encodeQuality(i);
    }

    @CheckResult
    @NonNull
    public static ImageRequestOptions withPlaceholderRes(@DrawableRes int resourceId) {
        return new ImageRequestOptions().placeholder(resourceId);
    }

    @CheckResult
    @NonNull
    public static ImageRequestOptions withPlaceholderDrawable(@Nullable Drawable drawable) {
        return new ImageRequestOptions().placeholder(drawable);
    }

    /**
     * Fit-center preset kept in centerCropOptions, built and auto-cloned on the first call only.
     */
    @CheckResult
    @NonNull
    public static ImageRequestOptions fitCenterTransform() {
        if (centerCropOptions == null) {
            centerCropOptions = new ImageRequestOptions().fitCenter().autoClone();
        }

        return centerCropOptions;
    }

    @CheckResult
    @NonNull
    public static ImageRequestOptions withDecodeFormat(@NonNull DecodeFormat decodeFormat) {
        return new ImageRequestOptions().format(decodeFormat);
    }

    /**
     * The time is in microseconds: 2000000 selects the video frame about two seconds in.
     */
    @CheckResult
    @NonNull
    public static ImageRequestOptions withFrameTime(@IntRange(from = 0L) long frameTimeMicros) {
        return new ImageRequestOptions().frame(frameTimeMicros);
    }

    /**
     * Preset that turns off all transformations, including the one Glide would otherwise pick from
     * an ImageView's scale type; kept in noTransformationOptions.
     */
    @CheckResult
    @NonNull
    public static ImageRequestOptions noTransformation() {
        if (noTransformationOptions == null) {
            noTransformationOptions = new ImageRequestOptions().dontTransform().autoClone();
        }

        return noTransformationOptions;
    }

    /**
     * Preset that turns off transitions and makes GIFs decode as a still image; kept in
     * noAnimationOptions.
     */
    @CheckResult
    @NonNull
    public static ImageRequestOptions noAnimation() {
        if (noAnimationOptions == null) {
            noAnimationOptions = new ImageRequestOptions().dontAnimate().autoClone();
        }

        return noAnimationOptions;
    }

    /**
     * T ties the value to the option's type, so a mismatched value does not compile; setting the
     * same option twice keeps the last value.
     */
    @CheckResult
    @NonNull
    public static <T> ImageRequestOptions withOption(@NonNull Option<T> optionKey, @NonNull T t) {
        return new ImageRequestOptions().set(optionKey, t);
    }

    @CheckResult
    @NonNull
    public static ImageRequestOptions withFallbackRes(@DrawableRes int resourceId) {
        return new ImageRequestOptions().fallback(resourceId);
    }

    /**
     * Fixes the decode size in pixels regardless of the target view: 200, 100 decodes toward
     * 200x100, subject to the downsample strategy.
     */
    @CheckResult
    @NonNull
    public static ImageRequestOptions withOverrideSize(int width, int height) {
        return new ImageRequestOptions().override(width, height);
    }

    @CheckResult
    @NonNull
    public static ImageRequestOptions withErrorRes(@DrawableRes int resourceId) {
        return new ImageRequestOptions().error(resourceId);
    }

    //=========================public methods=========================
    @Override
    @NonNull
    public ImageRequestOptions autoClone() {
        // autoClone() and lock() carry no @CheckResult, unlike the other overrides, so lint does not flag an
        // ignored result from them.
        return (ImageRequestOptions) super.autoClone();
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions priority(@NonNull Priority priority) {
        return (ImageRequestOptions) super.priority(priority);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions centerCrop() {
        return (ImageRequestOptions) super.centerCrop();
    }

    @Override
    @CheckResult
    @NonNull
    public <Y> ImageRequestOptions set(@NonNull Option<Y> option, @NonNull Y value) {
        return (ImageRequestOptions) super.set(option, value);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions centerInside() {
        return (ImageRequestOptions) super.centerInside();
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions signature(@NonNull Key key) {
        return (ImageRequestOptions) super.signature(key);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions circleCrop() {
        return (ImageRequestOptions) super.circleCrop();
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions sizeMultiplier(@FloatRange(from = 0.0D, to = 1.0D) float sizeMultiplier) {
        return (ImageRequestOptions) super.sizeMultiplier(sizeMultiplier);
    }

    @Override
    @CheckResult
    public ImageRequestOptions clone() {
        return (ImageRequestOptions) super.clone();
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions skipMemoryCache(boolean skip) {
        return (ImageRequestOptions) super.skipMemoryCache(skip);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions decode(@NonNull Class<?> clazz) {
        return (ImageRequestOptions) super.decode(clazz);
    }

    /**
     * The theme is used when Glide loads drawable resources for this request.
     */
    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions theme(@Nullable Resources.Theme theme) {
        return (ImageRequestOptions) super.theme(theme);
    }

    /**
     * Keeps decoded bitmaps out of the hardware config, which matters when pixels must be read
     * back or drawn on a software Canvas.
     */
    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions disallowHardwareConfig() {
        return (ImageRequestOptions) super.disallowHardwareConfig();
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions timeout(@IntRange(from = 0L) int timeout) {
        return (ImageRequestOptions) super.timeout(timeout);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions diskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
        return (ImageRequestOptions) super.diskCacheStrategy(strategy);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions transform(@NonNull com.bumptech.glide.load.Transformation<Bitmap> transformation) {
        return (ImageRequestOptions) super.transform(transformation);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions dontAnimate() {
        return (ImageRequestOptions) super.dontAnimate();
    }

    /**
     * Registers the transformation for resourceClass only; other resource classes keep their own
     * transformations.
     */
    @Override
    @CheckResult
    @NonNull
    public <Y> ImageRequestOptions transform(@NonNull Class<Y> resourceClass, @NonNull com.bumptech.glide.load.Transformation<Y> transformation) {
        return (ImageRequestOptions) super.transform(resourceClass, transformation);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions dontTransform() {
        return (ImageRequestOptions) super.dontTransform();
    }

    @Override
    @SafeVarargs
    @CheckResult
    @NonNull
    public final ImageRequestOptions transform(@NonNull com.bumptech.glide.load.Transformation<Bitmap>... transformations) {
        return (ImageRequestOptions) super.transform(transformations);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions downsample(@NonNull DownsampleStrategy strategy) {
        return (ImageRequestOptions) super.downsample(strategy);
    }

    @Override
    @Deprecated
    @SafeVarargs
    @CheckResult
    @NonNull
    public final ImageRequestOptions transforms(@NonNull com.bumptech.glide.load.Transformation<Bitmap>... transformations) {
        return (ImageRequestOptions) super.transforms(transformations);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions useAnimationPool(boolean flag) {
        return (ImageRequestOptions) super.useAnimationPool(flag);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions encodeFormat(@NonNull Bitmap.CompressFormat compressFormat) {
        return (ImageRequestOptions) super.encodeFormat(compressFormat);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions useUnlimitedSourceGeneratorsPool(boolean flag) {
        return (ImageRequestOptions) super.useUnlimitedSourceGeneratorsPool(flag);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions encodeQuality(@IntRange(from = 0L, to = 100L) int quality) {
        return (ImageRequestOptions) super.encodeQuality(quality);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions error(@DrawableRes int resourceId) {
        return (ImageRequestOptions) super.error(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions error(@Nullable Drawable drawable) {
        return (ImageRequestOptions) super.error(drawable);
    }

    /**
     * The fallback is shown when the model itself is null, while error is shown when a load with a
     * non-null model fails.
     */
    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions fallback(@DrawableRes int resourceId) {
        return (ImageRequestOptions) super.fallback(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions fallback(@Nullable Drawable drawable) {
        return (ImageRequestOptions) super.fallback(drawable);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions fitCenter() {
        return (ImageRequestOptions) super.fitCenter();
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions format(@NonNull DecodeFormat format) {
        return (ImageRequestOptions) super.format(format);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions frame(@IntRange(from = 0L) long frameTimeMicros) {
        return (ImageRequestOptions) super.frame(frameTimeMicros);
    }

    /**
     * Once locked, Glide throws IllegalStateException on any further change to this object, so
     * take clone() first if changes are needed.
     */
    @Override
    @NonNull
    public ImageRequestOptions lock() {
        return (ImageRequestOptions) super.lock();
    }

    /**
     * With true the load completes only from the memory or disk cache and fails instead of
     * fetching from the source.
     */
    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions onlyRetrieveFromCache(boolean b) {
        return (ImageRequestOptions) super.onlyRetrieveFromCache(b);
    }

    /**
     * The optional variants apply the transform only to resource types that have one registered
     * and skip other types instead of failing.
     */
    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions optionalCenterCrop() {
        return (ImageRequestOptions) super.optionalCenterCrop();
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions optionalCenterInside() {
        return (ImageRequestOptions) super.optionalCenterInside();
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions optionalCircleCrop() {
        return (ImageRequestOptions) super.optionalCircleCrop();
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions optionalFitCenter() {
        return (ImageRequestOptions) super.optionalFitCenter();
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions optionalTransform(@NonNull com.bumptech.glide.load.Transformation<Bitmap> transformation) {
        return (ImageRequestOptions) super.optionalTransform(transformation);
    }

    @Override
    @CheckResult
    @NonNull
    public <Y> ImageRequestOptions optionalTransform(@NonNull Class<Y> resourceClass, @NonNull com.bumptech.glide.load.Transformation<Y> transformation) {
        return (ImageRequestOptions) super.optionalTransform(resourceClass, transformation);
    }

    /**
     * A single value sets both width and height: 300 becomes 300x300.
     */
    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions override(int resourceId) {
        return (ImageRequestOptions) super.override(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions override(int width, int height) {
        return (ImageRequestOptions) super.override(width, height);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions placeholder(@DrawableRes int resourceId) {
        return (ImageRequestOptions) super.placeholder(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions placeholder(@Nullable Drawable drawable) {
        return (ImageRequestOptions) super.placeholder(drawable);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions apply(@NonNull BaseRequestOptions<?> other) {
        return (ImageRequestOptions) super.apply(other);
    }
}

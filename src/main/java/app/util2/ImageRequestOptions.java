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

import e7.c_2;
import e7.e_2;

import h7.h_2;

import y7.a_2;
import y7.g_2;

/**
 * Re-declares the g_2 builder methods so chained calls keep the ImageRequestOptions type. Each
 * override only calls super and casts, and the cast throws ClassCastException if super returns
 * another type. Cloneable is declared so a clone() chain that reaches Object.clone does not throw
 * CloneNotSupportedException.
 */
public final class ImageRequestOptions extends g_2 implements Cloneable {
    /**
     * These are filled lazily by the matching no-arg factories, then handed to every later caller.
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
        // Each with* factory builds a fresh instance per call. Only the no-arg factories cache:
        // circleCrop, fitCenter, centerInside, centerCrop, noTransformation and noAnimation. A
        // null drawable is accepted here.
        return new ImageRequestOptions().E0(drawable);
    }

    @CheckResult
    @NonNull
    public static ImageRequestOptions withTransformation(@NonNull e7.i_2<Bitmap> imageTransformation) {
        return new ImageRequestOptions().Q0(imageTransformation);
    }

    @CheckResult
    @NonNull
    public static ImageRequestOptions withPriority(@NonNull Priority priority) {
        return new ImageRequestOptions().F0(priority);
    }

    @CheckResult
    @NonNull
    public static ImageRequestOptions circleCrop() {
        // The null check is not synchronized, so two threads on first use can each build an
        // instance; the last write stays cached. Every later call returns that same object, so it
        // is shared between all callers.
        if (circleCropOptions == null) {
            circleCropOptions = new ImageRequestOptions().c().b();
        }

        return circleCropOptions;
    }

    @CheckResult
    @NonNull
    public static ImageRequestOptions fitCenter() {
        if (fitCenterOptions == null) {
            fitCenterOptions = new ImageRequestOptions().k().b();
        }

        return fitCenterOptions;
    }

    @CheckResult
    @NonNull
    public static ImageRequestOptions withCacheKey(@NonNull c_2 cacheKey) {
        return new ImageRequestOptions().L0(cacheKey);
    }

    @CheckResult
    @NonNull
    public static ImageRequestOptions centerInside() {
        if (centerInsideOptions == null) {
            centerInsideOptions = new ImageRequestOptions().l().b();
        }

        return centerInsideOptions;
    }

    @CheckResult
    @NonNull
    public static ImageRequestOptions withSizeMultiplier(@FloatRange(from = 0.0D, to = 1.0D) float v) {
        return new ImageRequestOptions().M0(v);
    }

    @CheckResult
    @NonNull
    public static ImageRequestOptions withSkipMemory(boolean b) {
        return new ImageRequestOptions().N0(b);
    }

    @CheckResult
    @NonNull
    public static ImageRequestOptions withResourceClass(@NonNull Class<?> cls) {
        return new ImageRequestOptions().p(cls);
    }

    @CheckResult
    @NonNull
    public static ImageRequestOptions withTimeout(@IntRange(from = 0L) int i) {
        // The timeout must be 0 or more, checked by lint only.
        return new ImageRequestOptions().P0(i);
    }

    @CheckResult
    @NonNull
    public static ImageRequestOptions withCacheStrategy(@NonNull h_2 cacheStrategy) {
        return new ImageRequestOptions().r(cacheStrategy);
    }

    @CheckResult
    @NonNull
    public static ImageRequestOptions withDownsampleStrategy(@NonNull DownsampleStrategy downsampleStrategy) {
        return new ImageRequestOptions().v(downsampleStrategy);
    }

    @CheckResult
    @NonNull
    public static ImageRequestOptions withCompressFormat(@NonNull Bitmap.CompressFormat compressFormat) {
        return new ImageRequestOptions().w(compressFormat);
    }

    @CheckResult
    @NonNull
    public static ImageRequestOptions withQuality(@IntRange(from = 0L, to = 100L) int i) {
        // Quality runs from 0 to 100 inclusive.
        return new ImageRequestOptions().x(i);
    }

    @CheckResult
    @NonNull
    public static ImageRequestOptions withPlaceholderRes(@DrawableRes int resourceId) {
        return new ImageRequestOptions().y(resourceId);
    }

    @CheckResult
    @NonNull
    public static ImageRequestOptions withPlaceholderDrawable(@Nullable Drawable drawable) {
        // A null drawable is accepted.
        return new ImageRequestOptions().z(drawable);
    }

    @CheckResult
    @NonNull
    public static ImageRequestOptions centerCrop() {
        if (centerCropOptions == null) {
            centerCropOptions = new ImageRequestOptions().C().b();
        }

        return centerCropOptions;
    }

    @CheckResult
    @NonNull
    public static ImageRequestOptions withDecodeFormat(@NonNull DecodeFormat decodeFormat) {
        return new ImageRequestOptions().D(decodeFormat);
    }

    @CheckResult
    @NonNull
    public static ImageRequestOptions withFrameTime(@IntRange(from = 0L) long frameTimeMicros) {
        // The frame time is in microseconds, so 1 second is 1000000.
        return new ImageRequestOptions().E(frameTimeMicros);
    }

    @CheckResult
    @NonNull
    public static ImageRequestOptions noTransformation() {
        if (noTransformationOptions == null) {
            noTransformationOptions = new ImageRequestOptions().t().b();
        }

        return noTransformationOptions;
    }

    @CheckResult
    @NonNull
    public static ImageRequestOptions noAnimation() {
        if (noAnimationOptions == null) {
            noAnimationOptions = new ImageRequestOptions().u().b();
        }

        return noAnimationOptions;
    }

    @CheckResult
    @NonNull
    public static <T> ImageRequestOptions withOption(@NonNull e_2<T> optionKey, @NonNull T t) {
        return new ImageRequestOptions().K0(optionKey, t);
    }

    @CheckResult
    @NonNull
    public static ImageRequestOptions withFallbackRes(int resourceId) {
        return new ImageRequestOptions().B0(resourceId);
    }

    @CheckResult
    @NonNull
    public static ImageRequestOptions withOverrideSize(int width, int height) {
        return new ImageRequestOptions().C0(width, height);
    }

    @CheckResult
    @NonNull
    public static ImageRequestOptions withErrorRes(@DrawableRes int resourceId) {
        return new ImageRequestOptions().D0(resourceId);
    }

    //=========================public methods=========================
    @Override
    @NonNull
    public ImageRequestOptions b() {
        // b() and r0() carry no @CheckResult, unlike the other overrides, so lint does not flag an
        // ignored result from them.
        return (ImageRequestOptions) super.b();
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions F0(@NonNull Priority priority) {
        return (ImageRequestOptions) super.F0(priority);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions c() {
        return (ImageRequestOptions) super.c();
    }

    @Override
    @CheckResult
    @NonNull
    public <Y> ImageRequestOptions K0(@NonNull e_2<Y> option, @NonNull Y value) {
        return (ImageRequestOptions) super.K0(option, value);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions k() {
        return (ImageRequestOptions) super.k();
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions L0(@NonNull c_2 key) {
        return (ImageRequestOptions) super.L0(key);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions l() {
        return (ImageRequestOptions) super.l();
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions M0(@FloatRange(from = 0.0D, to = 1.0D) float sizeMultiplier) {
        return (ImageRequestOptions) super.M0(sizeMultiplier);
    }

    @Override
    @CheckResult
    public ImageRequestOptions clone() {
        return (ImageRequestOptions) super.clone();
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions N0(boolean skip) {
        return (ImageRequestOptions) super.N0(skip);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions p(@NonNull Class<?> clazz) {
        return (ImageRequestOptions) super.p(clazz);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions O0(@Nullable Resources.Theme theme) {
        // The theme may be null.
        return (ImageRequestOptions) super.O0(theme);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions q() {
        return (ImageRequestOptions) super.q();
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions P0(@IntRange(from = 0L) int timeout) {
        return (ImageRequestOptions) super.P0(timeout);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions r(@NonNull h_2 strategy) {
        return (ImageRequestOptions) super.r(strategy);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions Q0(@NonNull e7.i_2<Bitmap> transformation) {
        return (ImageRequestOptions) super.Q0(transformation);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions t() {
        return (ImageRequestOptions) super.t();
    }

    @Override
    @CheckResult
    @NonNull
    public <Y> ImageRequestOptions T0(@NonNull Class<Y> resourceClass, @NonNull e7.i_2<Y> transformation) {
        return (ImageRequestOptions) super.T0(resourceClass, transformation);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions u() {
        return (ImageRequestOptions) super.u();
    }

    @Override
    @SafeVarargs
    @CheckResult
    @NonNull
    public final ImageRequestOptions V0(@NonNull e7.i_2<Bitmap>... transformations) {
        return (ImageRequestOptions) super.V0(transformations);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions v(@NonNull DownsampleStrategy strategy) {
        return (ImageRequestOptions) super.v(strategy);
    }

    @Override
    @Deprecated
    @SafeVarargs
    @CheckResult
    @NonNull
    public final ImageRequestOptions W0(@NonNull e7.i_2<Bitmap>... transformations) {
        return (ImageRequestOptions) super.W0(transformations);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions X0(boolean flag) {
        return (ImageRequestOptions) super.X0(flag);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions w(@NonNull Bitmap.CompressFormat compressFormat) {
        return (ImageRequestOptions) super.w(compressFormat);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions Y0(boolean flag) {
        return (ImageRequestOptions) super.Y0(flag);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions x(@IntRange(from = 0L, to = 100L) int quality) {
        return (ImageRequestOptions) super.x(quality);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions y(@DrawableRes int resourceId) {
        return (ImageRequestOptions) super.y(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions z(@Nullable Drawable drawable) {
        return (ImageRequestOptions) super.z(drawable);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions A(@DrawableRes int resourceId) {
        return (ImageRequestOptions) super.A(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions B(@Nullable Drawable drawable) {
        return (ImageRequestOptions) super.B(drawable);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions C() {
        return (ImageRequestOptions) super.C();
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions D(@NonNull DecodeFormat format) {
        return (ImageRequestOptions) super.D(format);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions E(@IntRange(from = 0L) long frameTimeMicros) {
        return (ImageRequestOptions) super.E(frameTimeMicros);
    }

    @Override
    @NonNull
    public ImageRequestOptions r0() {
        return (ImageRequestOptions) super.r0();
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions s0(boolean b) {
        return (ImageRequestOptions) super.s0(b);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions t0() {
        return (ImageRequestOptions) super.t0();
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions u0() {
        return (ImageRequestOptions) super.u0();
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions v0() {
        return (ImageRequestOptions) super.v0();
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions w0() {
        return (ImageRequestOptions) super.w0();
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions y0(@NonNull e7.i_2<Bitmap> transformation) {
        return (ImageRequestOptions) super.y0(transformation);
    }

    @Override
    @CheckResult
    @NonNull
    public <Y> ImageRequestOptions A0(@NonNull Class<Y> resourceClass, @NonNull e7.i_2<Y> transformation) {
        return (ImageRequestOptions) super.A0(resourceClass, transformation);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions B0(int resourceId) {
        return (ImageRequestOptions) super.B0(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions C0(int width, int height) {
        return (ImageRequestOptions) super.C0(width, height);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions D0(@DrawableRes int resourceId) {
        return (ImageRequestOptions) super.D0(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions E0(@Nullable Drawable drawable) {
        return (ImageRequestOptions) super.E0(drawable);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions a(@NonNull a_2<?> other) {
        return (ImageRequestOptions) super.a(other);
    }
}

/*
 * Extends Glide's RequestBuilder so that each chained option or load call keeps the static type
 * GlideRequest<TranscodeType>, letting a caller write a chain such as
 * asBitmap().centerCrop().override(200) without casts. Apart from the two constructors and
 * getDownloadOnlyRequest, each method calls the same RequestBuilder method and casts what it
 * returns. The cast holds because those builder methods hand back this request or a clone of it,
 * and clone keeps the runtime class GlideRequest. GlideRequests.as creates instances with the
 * four-argument constructor, while getDownloadOnlyRequest uses the copy constructor to switch the
 * result type to File.
 */
package app.util2;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;

import java.io.File;
import java.net.URL;

import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

import com.bumptech.glide.RequestBuilder;

/**
 * TranscodeType is the type handed to the target, for example Drawable for the load calls on
 * GlideRequests or File for downloads.
 */
public class GlideRequest<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {
  /**
   * Builds a request from an existing one. getDownloadOnlyRequest uses this when the transcode class has to change.
   */
  public GlideRequest(@NonNull Class<TranscodeType> transcodeClass, @NonNull RequestBuilder<?> other) {
    // When called with this, as getDownloadOnlyRequest does, the new request starts from the
    // current request's model and options but delivers transcodeClass instead.
    super(transcodeClass, other);
  }

  @Override
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> override(int width, int height) {
    // Sets a fixed target size in pixels instead of the measured view size; override(int) further
    // down is the square form of the same call.
    return (GlideRequest<TranscodeType>) super.override(width, height);
  }

  @Override
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> placeholder(@DrawableRes int resourceId) {
    return (GlideRequest<TranscodeType>) super.placeholder(resourceId);
  }

  @Override
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> placeholder(@Nullable Drawable drawable) {
    return (GlideRequest<TranscodeType>) super.placeholder(drawable);
  }

  @Override
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> priority(@NonNull Priority priority) {
    return (GlideRequest<TranscodeType>) super.priority(priority);
  }

  @Override
  @NonNull
  @CheckResult
  public <Y> GlideRequest<TranscodeType> set(@NonNull Option<Y> option, @NonNull Y value) {
    // Y ties the value's type to the option's type, so the compiler rejects a value that does not
    // match the Option.
    return (GlideRequest<TranscodeType>) super.set(option, value);
  }

  @Override
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> signature(@NonNull Key key) {
    // The key becomes part of the cache key, so changing it makes Glide load again instead of
    // reusing a cached result for the same model.
    return (GlideRequest<TranscodeType>) super.signature(key);
  }

  @Override
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> sizeMultiplier(
      @FloatRange(from = 0, to = 1) float sizeMultiplier) {
    // The 0 to 1 range is only a lint annotation; this override forwards the value unchanged, so
    // any runtime check happens in the superclass.
    return (GlideRequest<TranscodeType>) super.sizeMultiplier(sizeMultiplier);
  }

  @Override
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> skipMemoryCache(boolean skipMemoryCache) {
    return (GlideRequest<TranscodeType>) super.skipMemoryCache(skipMemoryCache);
  }

  @Override
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> theme(@Nullable Resources.Theme theme) {
    return (GlideRequest<TranscodeType>) super.theme(theme);
  }

  /**
   * Unlike sizeMultiplier(float), this thumbnail sizeMultiplier carries no range annotation, so lint applies no bound to it.
   */
  @Override
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> thumbnail(float sizeMultiplier) {
    // The same model is loaded at this fraction of the request's size and shown as a thumbnail
    // until the full result arrives.
    return (GlideRequest<TranscodeType>) super.thumbnail(sizeMultiplier);
  }

  @Override
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> thumbnail(@Nullable RequestBuilder<TranscodeType> thumbnailRequest) {
    // The generic parameter forces the thumbnail builder to produce the same TranscodeType as this
    // request, checked at compile time.
    return (GlideRequest<TranscodeType>) super.thumbnail(thumbnailRequest);
  }

  @Override
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> addListener(@Nullable RequestListener<TranscodeType> listener) {
    // addListener keeps listeners added earlier and appends this one, whereas listener further
    // down replaces them.
    return (GlideRequest<TranscodeType>) super.addListener(listener);
  }

  @Override
  @NonNull
  @CheckResult
  @SafeVarargs
  public final GlideRequest<TranscodeType> thumbnail(
      @Nullable RequestBuilder<TranscodeType>... thumbnailRequests) {
    return (GlideRequest<TranscodeType>) super.thumbnail(thumbnailRequests);
  }

  @Override
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> apply(@NonNull BaseRequestOptions<?> requestOptions) {
    // Merges the given options into this request; getDownloadOnlyRequest calls this override, so
    // its result stays typed as GlideRequest<File>.
    return (GlideRequest<TranscodeType>) super.apply(requestOptions);
  }

  @Override
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> timeout(@IntRange(from = 0) int timeout) {
    // The annotation only stops lint from accepting a negative value; the number itself is passed
    // on unchanged.
    return (GlideRequest<TranscodeType>) super.timeout(timeout);
  }

  @Override
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> centerCrop() {
    return (GlideRequest<TranscodeType>) super.centerCrop();
  }

  @Override
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> transform(@NonNull com.bumptech.glide.load.Transformation<Bitmap> transformation) {
    return (GlideRequest<TranscodeType>) super.transform(transformation);
  }

  @Override
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> centerInside() {
    return (GlideRequest<TranscodeType>) super.centerInside();
  }

  @Override
  @NonNull
  @CheckResult
  public <Y> GlideRequest<TranscodeType> transform(@NonNull Class<Y> resourceClass,
      @NonNull com.bumptech.glide.load.Transformation<Y> transformation) {
    // The Class<Y> argument picks which decoded resource type the transformation applies to, and Y
    // makes the two arguments agree.
    return (GlideRequest<TranscodeType>) super.transform(resourceClass, transformation);
  }

  @Override
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> circleCrop() {
    return (GlideRequest<TranscodeType>) super.circleCrop();
  }

  @Override
  @NonNull
  @CheckResult
  @SuppressWarnings("unchecked")
  public GlideRequest<TranscodeType> transform(@NonNull com.bumptech.glide.load.Transformation<Bitmap>... transformations) {
    return (GlideRequest<TranscodeType>) super.transform(transformations);
  }

  @Override
  @CheckResult
  public GlideRequest<TranscodeType> clone() {
    // No @NonNull here; the cast holds because Object.clone keeps the runtime class, and the copy
    // lets a caller branch a builder without changing the original.
    return (GlideRequest<TranscodeType>) super.clone();
  }

  /**
   * Takes the same generic varargs as transform but suppresses no warning, and the array reference is
   * handed to super as received.
   */
  @Override
  @NonNull
  @CheckResult
  @Deprecated
  public GlideRequest<TranscodeType> transforms(@NonNull com.bumptech.glide.load.Transformation<Bitmap>... transformations) {
    return (GlideRequest<TranscodeType>) super.transforms(transformations);
  }

  @Override
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> decode(@NonNull Class<?> resourceClass) {
    return (GlideRequest<TranscodeType>) super.decode(resourceClass);
  }

  @Override
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> transition(
      @NonNull com.bumptech.glide.TransitionOptions<?, ? super TranscodeType> transitionOptions) {
    // The wildcard ? super TranscodeType accepts transition options built for a supertype, such as
    // Drawable options on a request for a Drawable subclass.
    return (GlideRequest<TranscodeType>) super.transition(transitionOptions);
  }

  @Override
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> disallowHardwareConfig() {
    return (GlideRequest<TranscodeType>) super.disallowHardwareConfig();
  }

  @Override
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> useAnimationPool(boolean enabled) {
    return (GlideRequest<TranscodeType>) super.useAnimationPool(enabled);
  }

  @Override
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> diskCacheStrategy(@NonNull com.bumptech.glide.load.engine.DiskCacheStrategy diskCacheStrategy) {
    return (GlideRequest<TranscodeType>) super.diskCacheStrategy(diskCacheStrategy);
  }

  @Override
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> useUnlimitedSourceGeneratorsPool(boolean enabled) {
    return (GlideRequest<TranscodeType>) super.useUnlimitedSourceGeneratorsPool(enabled);
  }

  @Override
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> dontAnimate() {
    return (GlideRequest<TranscodeType>) super.dontAnimate();
  }

  @Override
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> dontTransform() {
    // Clears transformations set earlier in the chain, so calling it after centerCrop drops that
    // crop.
    return (GlideRequest<TranscodeType>) super.dontTransform();
  }

  @Override
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> downsample(@NonNull DownsampleStrategy strategy) {
    return (GlideRequest<TranscodeType>) super.downsample(strategy);
  }

  @Override
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> encodeFormat(@NonNull Bitmap.CompressFormat format) {
    return (GlideRequest<TranscodeType>) super.encodeFormat(format);
  }

  @Override
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> encodeQuality(@IntRange(from = 0, to = 100) int quality) {
    // Works with encodeFormat above; the 0 to 100 bound is a lint check only and the value is
    // forwarded as given.
    return (GlideRequest<TranscodeType>) super.encodeQuality(quality);
  }

  @Override
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> error(@DrawableRes int resourceId) {
    // The int and Drawable forms set what is shown when the load fails, while
    // error(RequestBuilder) below starts a second load instead.
    return (GlideRequest<TranscodeType>) super.error(resourceId);
  }

  @Override
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> error(@Nullable Drawable drawable) {
    return (GlideRequest<TranscodeType>) super.error(drawable);
  }

  @Override
  @NonNull
  public GlideRequest<TranscodeType> error(@Nullable RequestBuilder<TranscodeType> errorRequest) {
    return (GlideRequest<TranscodeType>) super.error(errorRequest);
  }

  @Override
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> fallback(@DrawableRes int resourceId) {
    // Fallback is shown when the model is null, which is a separate case from error, used when a
    // load fails.
    return (GlideRequest<TranscodeType>) super.fallback(resourceId);
  }

  @Override
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> fallback(@Nullable Drawable drawable) {
    return (GlideRequest<TranscodeType>) super.fallback(drawable);
  }

  @Override
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> fitCenter() {
    return (GlideRequest<TranscodeType>) super.fitCenter();
  }

  @Override
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> format(@NonNull DecodeFormat format) {
    return (GlideRequest<TranscodeType>) super.format(format);
  }

  @Override
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> frame(@IntRange(from = 0) long frameTimeMicros) {
    // Chooses the video frame at the given time in microseconds; negative times are rejected only
    // by lint.
    return (GlideRequest<TranscodeType>) super.frame(frameTimeMicros);
  }

  /**
   * The transcode class changes to File, so casting super's result cannot give this type. A new
   * GlideRequest is built from this one, then the options held in RequestBuilder.DOWNLOAD_ONLY_OPTIONS are applied to it.
   */
  @Override
  @NonNull
  @CheckResult
  public GlideRequest<File> getDownloadOnlyRequest() {
    // apply resolves to the override above, so the result already has type GlideRequest<File>; the
    // request this is called on keeps its own result type.
    return new GlideRequest<>(File.class, this).apply(RequestBuilder.DOWNLOAD_ONLY_OPTIONS);
  }

  @Override
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> listener(@Nullable RequestListener<TranscodeType> listener) {
    return (GlideRequest<TranscodeType>) super.listener(listener);
  }

  @Override
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> load(@Nullable Bitmap bitmap) {
    return (GlideRequest<TranscodeType>) super.load(bitmap);
  }

  @Override
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> load(@Nullable Drawable drawable) {
    return (GlideRequest<TranscodeType>) super.load(drawable);
  }

  @Override
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> load(@Nullable Uri uri) {
    return (GlideRequest<TranscodeType>) super.load(uri);
  }

  @Override
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> load(@Nullable File file) {
    return (GlideRequest<TranscodeType>) super.load(file);
  }

  @Override
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> load(@RawRes @DrawableRes @Nullable Integer resourceId) {
    return (GlideRequest<TranscodeType>) super.load(resourceId);
  }

  @Override
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> load(@Nullable Object model) {
    // The compiler chooses the most specific overload, so a String argument goes to load(String)
    // and only models with no overload of their own end up here.
    return (GlideRequest<TranscodeType>) super.load(model);
  }

  @Override
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> load(@Nullable String string) {
    return (GlideRequest<TranscodeType>) super.load(string);
  }

  @Override
  @Deprecated
  @CheckResult
  public GlideRequest<TranscodeType> load(@Nullable URL url) {
    // Deprecated and, unlike the other load overloads, not marked @NonNull.
    return (GlideRequest<TranscodeType>) super.load(url);
  }

  @Override
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> load(@Nullable byte[] model) {
    return (GlideRequest<TranscodeType>) super.load(model);
  }

  @Override
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> onlyRetrieveFromCache(boolean enabled) {
    // When enabled, the load fails instead of fetching from the source if no cached result exists.
    return (GlideRequest<TranscodeType>) super.onlyRetrieveFromCache(enabled);
  }

  @Override
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> optionalCenterCrop() {
    // The optional forms apply the crop only to resource types that have a matching transformation
    // and skip the others, whereas centerCrop and the other plain forms require one.
    return (GlideRequest<TranscodeType>) super.optionalCenterCrop();
  }

  @Override
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> optionalCenterInside() {
    return (GlideRequest<TranscodeType>) super.optionalCenterInside();
  }

  @Override
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> optionalCircleCrop() {
    return (GlideRequest<TranscodeType>) super.optionalCircleCrop();
  }

  @Override
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> optionalFitCenter() {
    return (GlideRequest<TranscodeType>) super.optionalFitCenter();
  }

  @Override
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> optionalTransform(@NonNull com.bumptech.glide.load.Transformation<Bitmap> transformation) {
    return (GlideRequest<TranscodeType>) super.optionalTransform(transformation);
  }

  @Override
  @NonNull
  @CheckResult
  public <Y> GlideRequest<TranscodeType> optionalTransform(@NonNull Class<Y> resourceClass,
      @NonNull com.bumptech.glide.load.Transformation<Y> transformation) {
    return (GlideRequest<TranscodeType>) super.optionalTransform(resourceClass, transformation);
  }

  @Override
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> override(int size) {
    // Uses size for both width and height, so override(300) asks for a 300 by 300 result.
    return (GlideRequest<TranscodeType>) super.override(size);
  }

  /**
   * GlideRequests.as creates its requests through this constructor.
   */
  public GlideRequest(@NonNull com.bumptech.glide.Glide imageLoader, @NonNull com.bumptech.glide.RequestManager requestManager,
      @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
    super(imageLoader, requestManager, transcodeClass, context);
  }
}

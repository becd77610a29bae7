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

import e7.c_2;
import e7.e_2;

import java.io.File;
import java.net.URL;

import y7.a_2;
import y7.f_2;

import z6.h_2;

/**
 * Every override here calls the same method on super and casts the result, so chained calls keep
 * the GlideRequest type and its TranscodeType. The generic part of each cast is unchecked. A
 * ClassCastException can arise only if super returns an object that is not a GlideRequest.
 */
public class GlideRequest<TranscodeType> extends h_2<TranscodeType> implements Cloneable {
  /**
   * Builds a request from an existing one. i1 uses this when the transcode class has to change.
   */
  public GlideRequest(@NonNull Class<TranscodeType> transcodeClass, @NonNull h_2<?> other) {
    super(transcodeClass, other);
  }

  @Override
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> C0(int width, int height) {
    return (GlideRequest<TranscodeType>) super.C0(width, height);
  }

  @Override
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> D0(@DrawableRes int resourceId) {
    return (GlideRequest<TranscodeType>) super.D0(resourceId);
  }

  @Override
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> E0(@Nullable Drawable drawable) {
    return (GlideRequest<TranscodeType>) super.E0(drawable);
  }

  @Override
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> F0(@NonNull Priority priority) {
    return (GlideRequest<TranscodeType>) super.F0(priority);
  }

  @Override
  @NonNull
  @CheckResult
  public <Y> GlideRequest<TranscodeType> K0(@NonNull e_2<Y> option, @NonNull Y value) {
    return (GlideRequest<TranscodeType>) super.K0(option, value);
  }

  @Override
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> L0(@NonNull c_2 key) {
    return (GlideRequest<TranscodeType>) super.L0(key);
  }

  /**
   * The annotation limits sizeMultiplier to the range 0 to 1 inclusive. It is a lint hint only,
   * and nothing here checks the value at runtime.
   */
  @Override
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> M0(
      @FloatRange(from = 0, to = 1) float sizeMultiplier) {
    return (GlideRequest<TranscodeType>) super.M0(sizeMultiplier);
  }

  @Override
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> N0(boolean skipMemoryCache) {
    return (GlideRequest<TranscodeType>) super.N0(skipMemoryCache);
  }

  @Override
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> O0(@Nullable Resources.Theme theme) {
    return (GlideRequest<TranscodeType>) super.O0(theme);
  }

  /**
   * Unlike M0, this sizeMultiplier carries no range annotation, so lint applies no bound to it.
   */
  @Override
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> H1(float sizeMultiplier) {
    return (GlideRequest<TranscodeType>) super.H1(sizeMultiplier);
  }

  @Override
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> I1(@Nullable h_2<TranscodeType> thumbnailRequest) {
    return (GlideRequest<TranscodeType>) super.I1(thumbnailRequest);
  }

  @Override
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> Z0(@Nullable f_2<TranscodeType> listener) {
    return (GlideRequest<TranscodeType>) super.Z0(listener);
  }

  @Override
  @NonNull
  @CheckResult
  @SafeVarargs
  public final GlideRequest<TranscodeType> J1(
      @Nullable h_2<TranscodeType>... thumbnailRequests) {
    return (GlideRequest<TranscodeType>) super.J1(thumbnailRequests);
  }

  @Override
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> a(@NonNull a_2<?> requestOptions) {
    return (GlideRequest<TranscodeType>) super.a(requestOptions);
  }

  /**
   * timeout is annotated as non-negative, and zero is allowed.
   */
  @Override
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> P0(@IntRange(from = 0) int timeout) {
    return (GlideRequest<TranscodeType>) super.P0(timeout);
  }

  @Override
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> c() {
    return (GlideRequest<TranscodeType>) super.c();
  }

  @Override
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> Q0(@NonNull e7.i_2<Bitmap> transformation) {
    return (GlideRequest<TranscodeType>) super.Q0(transformation);
  }

  @Override
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> k() {
    return (GlideRequest<TranscodeType>) super.k();
  }

  @Override
  @NonNull
  @CheckResult
  public <Y> GlideRequest<TranscodeType> T0(@NonNull Class<Y> resourceClass,
      @NonNull e7.i_2<Y> transformation) {
    return (GlideRequest<TranscodeType>) super.T0(resourceClass, transformation);
  }

  @Override
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> l() {
    return (GlideRequest<TranscodeType>) super.l();
  }

  @Override
  @NonNull
  @CheckResult
  @SuppressWarnings("unchecked")
  public GlideRequest<TranscodeType> V0(@NonNull e7.i_2<Bitmap>... transformations) {
    return (GlideRequest<TranscodeType>) super.V0(transformations);
  }

  @Override
  @CheckResult
  public GlideRequest<TranscodeType> clone() {
    return (GlideRequest<TranscodeType>) super.clone();
  }

  /**
   * Takes the same generic varargs as V0 but suppresses no warning, and the array reference is
   * handed to super as received.
   */
  @Override
  @NonNull
  @CheckResult
  @Deprecated
  public GlideRequest<TranscodeType> W0(@NonNull e7.i_2<Bitmap>... transformations) {
    return (GlideRequest<TranscodeType>) super.W0(transformations);
  }

  @Override
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> p(@NonNull Class<?> resourceClass) {
    return (GlideRequest<TranscodeType>) super.p(resourceClass);
  }

  @Override
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> K1(
      @NonNull z6.j_2<?, ? super TranscodeType> transitionOptions) {
    return (GlideRequest<TranscodeType>) super.K1(transitionOptions);
  }

  @Override
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> q() {
    return (GlideRequest<TranscodeType>) super.q();
  }

  @Override
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> X0(boolean enabled) {
    return (GlideRequest<TranscodeType>) super.X0(enabled);
  }

  @Override
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> r(@NonNull h7.h_2 diskCacheStrategy) {
    return (GlideRequest<TranscodeType>) super.r(diskCacheStrategy);
  }

  @Override
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> Y0(boolean enabled) {
    return (GlideRequest<TranscodeType>) super.Y0(enabled);
  }

  @Override
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> t() {
    return (GlideRequest<TranscodeType>) super.t();
  }

  @Override
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> u() {
    return (GlideRequest<TranscodeType>) super.u();
  }

  @Override
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> v(@NonNull DownsampleStrategy strategy) {
    return (GlideRequest<TranscodeType>) super.v(strategy);
  }

  @Override
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> w(@NonNull Bitmap.CompressFormat format) {
    return (GlideRequest<TranscodeType>) super.w(format);
  }

  /**
   * quality is annotated to lie between 0 and 100 inclusive.
   */
  @Override
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> x(@IntRange(from = 0, to = 100) int quality) {
    return (GlideRequest<TranscodeType>) super.x(quality);
  }

  @Override
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> y(@DrawableRes int resourceId) {
    return (GlideRequest<TranscodeType>) super.y(resourceId);
  }

  @Override
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> z(@Nullable Drawable drawable) {
    return (GlideRequest<TranscodeType>) super.z(drawable);
  }

  @Override
  @NonNull
  public GlideRequest<TranscodeType> h1(@Nullable h_2<TranscodeType> errorRequest) {
    return (GlideRequest<TranscodeType>) super.h1(errorRequest);
  }

  @Override
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> A(@DrawableRes int resourceId) {
    return (GlideRequest<TranscodeType>) super.A(resourceId);
  }

  @Override
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> B(@Nullable Drawable drawable) {
    return (GlideRequest<TranscodeType>) super.B(drawable);
  }

  @Override
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> C() {
    return (GlideRequest<TranscodeType>) super.C();
  }

  @Override
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> D(@NonNull DecodeFormat format) {
    return (GlideRequest<TranscodeType>) super.D(format);
  }

  /**
   * frameTimeMicros is annotated as zero or more.
   */
  @Override
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> E(@IntRange(from = 0) long frameTimeMicros) {
    return (GlideRequest<TranscodeType>) super.E(frameTimeMicros);
  }

  /**
   * The transcode class changes to File, so casting super's result cannot give this type. A new
   * GlideRequest is built from this one, then the options held in h_2.f1 are applied to it.
   */
  @Override
  @NonNull
  @CheckResult
  public GlideRequest<File> i1() {
    return new GlideRequest<>(File.class, this).a(h_2.f1);
  }

  @Override
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> r1(@Nullable f_2<TranscodeType> listener) {
    return (GlideRequest<TranscodeType>) super.r1(listener);
  }

  @Override
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> j(@Nullable Bitmap bitmap) {
    return (GlideRequest<TranscodeType>) super.j(bitmap);
  }

  @Override
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> i(@Nullable Drawable drawable) {
    return (GlideRequest<TranscodeType>) super.i(drawable);
  }

  @Override
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> f(@Nullable Uri uri) {
    return (GlideRequest<TranscodeType>) super.f(uri);
  }

  @Override
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> h(@Nullable File file) {
    return (GlideRequest<TranscodeType>) super.h(file);
  }

  /**
   * The Integer may be a raw or a drawable resource id, or null.
   */
  @Override
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> n(@RawRes @DrawableRes @Nullable Integer resourceId) {
    return (GlideRequest<TranscodeType>) super.n(resourceId);
  }

  @Override
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> m(@Nullable Object model) {
    return (GlideRequest<TranscodeType>) super.m(model);
  }

  @Override
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> s(@Nullable String string) {
    return (GlideRequest<TranscodeType>) super.s(string);
  }

  @Override
  @Deprecated
  @CheckResult
  public GlideRequest<TranscodeType> e(@Nullable URL url) {
    return (GlideRequest<TranscodeType>) super.e(url);
  }

  @Override
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> g(@Nullable byte[] model) {
    return (GlideRequest<TranscodeType>) super.g(model);
  }

  @Override
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> s0(boolean enabled) {
    return (GlideRequest<TranscodeType>) super.s0(enabled);
  }

  @Override
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> t0() {
    return (GlideRequest<TranscodeType>) super.t0();
  }

  @Override
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> u0() {
    return (GlideRequest<TranscodeType>) super.u0();
  }

  @Override
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> v0() {
    return (GlideRequest<TranscodeType>) super.v0();
  }

  @Override
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> w0() {
    return (GlideRequest<TranscodeType>) super.w0();
  }

  @Override
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> y0(@NonNull e7.i_2<Bitmap> transformation) {
    return (GlideRequest<TranscodeType>) super.y0(transformation);
  }

  @Override
  @NonNull
  @CheckResult
  public <Y> GlideRequest<TranscodeType> A0(@NonNull Class<Y> resourceClass,
      @NonNull e7.i_2<Y> transformation) {
    return (GlideRequest<TranscodeType>) super.A0(resourceClass, transformation);
  }

  @Override
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> B0(int size) {
    return (GlideRequest<TranscodeType>) super.B0(size);
  }

  /**
   * GlideRequests.v creates its requests through this constructor.
   */
  public GlideRequest(@NonNull z6.c_2 imageLoader, @NonNull z6.i_2 requestManager,
      @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
    super(imageLoader, requestManager, transcodeClass, context);
  }
}

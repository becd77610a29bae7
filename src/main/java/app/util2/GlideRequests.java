package app.util2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import java.io.File;
import java.net.URL;

import v7.h_2;

import y7.f_2;
import y7.g_2;

/**
 * Each override narrows its return type to GlideRequests or GlideRequest by casting super's
 * result. The casts hold only while super returns those types.
 */
public class GlideRequests extends z6.i_2 {
  public GlideRequests(@NonNull z6.c_2 imageLoader, @NonNull h_2 lifecycle,
      @NonNull v7.m_2 treeNode, @NonNull Context context) {
    super(imageLoader, lifecycle, treeNode, context);
  }

  @Override
  public void Z(@NonNull g_2 requestOptions) {
    // Options that are already ImageRequestOptions pass straight to super. Any other kind is first
    // applied onto a new ImageRequestOptions, and that result is passed up instead.
    if (requestOptions instanceof ImageRequestOptions) {
      super.Z(requestOptions);
    } else {
      super.Z(new ImageRequestOptions().a(requestOptions));
    }
  }

  @NonNull
  @Override
  public GlideRequests t(f_2<Object> listener) {
    return (GlideRequests) super.t(listener);
  }

  /**
   * synchronized is not inherited in Java, so the override restates it to keep holding this
   * object's lock.
   */
  @NonNull
  @Override
  public synchronized GlideRequests u(@NonNull g_2 requestOptions) {
    return (GlideRequests) super.u(requestOptions);
  }

  /**
   * Builds the GlideRequest directly from the inherited fields a and b, with this as the request
   * manager. Requests made here are therefore GlideRequest instances, not plain super types.
   */
  @NonNull
  @CheckResult
  @Override
  public <ResourceType> GlideRequest<ResourceType> v(@NonNull Class<ResourceType> resourceClass) {
    return new GlideRequest<>(a, this, resourceClass, b);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<Bitmap> w() {
    return (GlideRequest<Bitmap>) super.w();
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<Drawable> x() {
    return (GlideRequest<Drawable>) super.x();
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<File> y() {
    return (GlideRequest<File>) super.y();
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<t7.c_2> z() {
    return (GlideRequest<t7.c_2>) super.z();
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<File> C(@Nullable Object model) {
    return (GlideRequest<File>) super.C(model);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<File> D() {
    return (GlideRequest<File>) super.D();
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<Drawable> j(@Nullable Bitmap bitmap) {
    return (GlideRequest<Drawable>) super.j(bitmap);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<Drawable> i(@Nullable Drawable drawable) {
    return (GlideRequest<Drawable>) super.i(drawable);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<Drawable> f(@Nullable Uri uri) {
    return (GlideRequest<Drawable>) super.f(uri);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<Drawable> h(@Nullable File file) {
    return (GlideRequest<Drawable>) super.h(file);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<Drawable> n(@RawRes @DrawableRes @Nullable Integer resourceId) {
    return (GlideRequest<Drawable>) super.n(resourceId);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<Drawable> m(@Nullable Object model) {
    return (GlideRequest<Drawable>) super.m(model);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<Drawable> s(@Nullable String string) {
    return (GlideRequest<Drawable>) super.s(string);
  }

  @Deprecated
  @CheckResult
  @Override
  public GlideRequest<Drawable> e(@Nullable URL url) {
    return (GlideRequest<Drawable>) super.e(url);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<Drawable> g(@Nullable byte[] model) {
    return (GlideRequest<Drawable>) super.g(model);
  }

  @NonNull
  @Override
  public synchronized GlideRequests X(@NonNull g_2 requestOptions) {
    return (GlideRequests) super.X(requestOptions);
  }
}

/*
 * Gives the app one place to reach Glide. The base group returns the Glide singleton and its photo
 * cache directories, and offers test-only hooks that install, replace or tear down that singleton.
 * The request-manager group returns a GlideRequests tied to an Activity, Fragment, Context, View,
 * AndroidX Fragment or FragmentActivity.
 */
package app.util2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import java.io.File;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;

/**
 * Static entry point that keeps no state of its own; every method forwards straight to Glide.
 */
public final class ImageLoaders {

    //=========================base=========================
    @NonNull
    public static Glide getImageCore(@NonNull Context context) {
        // Glide.get builds the singleton on its first call, so a builder passed to initialize must
        // be installed before any call to this method.
        return Glide.get(context);
    }

    @Nullable
    public static File getCacheDir(@NonNull Context context) {
        // Returns null when no photo cache directory is available, which is why callers must
        // handle a null File.
        return Glide.getPhotoCacheDir(context);
    }

    @Nullable
    public static File getCacheSubDir(@NonNull Context context, @NonNull String path) {
        // path names a subdirectory under the photo cache directory; the result can be null for
        // the same reason as getCacheDir.
        return Glide.getPhotoCacheDir(context, path);
    }

    @SuppressLint("VisibleForTests")
    @VisibleForTesting
    public static void initialize(@NonNull Context context, @NonNull GlideBuilder imageConfig) {
        Glide.init(context, imageConfig);
    }

    @Deprecated
    @SuppressLint("VisibleForTests")
    @VisibleForTesting
    public static void setImageCore(Glide imageCore) {
        Glide.init(imageCore);
    }

    @SuppressLint("VisibleForTests")
    @VisibleForTesting
    public static void tearDown() {
        // After tearDown the singleton is cleared, so the next getImageCore or request-manager
        // call builds a fresh Glide.
        Glide.tearDown();
    }
    

    //=========================request manager=========================
    @NonNull
    public static GlideRequests getRequestManager(@NonNull Activity activity) {
        // The cast assumes Glide returns a GlideRequests; any other type throws ClassCastException
        // here, and the same holds for every request-manager getter below.
        return (GlideRequests)(Glide.with(activity));
    }

    @Deprecated
    @NonNull
    public static GlideRequests getRequestManagerFromFragment(@NonNull Fragment fragment) {
        return (GlideRequests)(Glide.with(fragment));
    }

    @NonNull
    public static GlideRequests getRequestManagerFromContext(@NonNull Context context) {
        return (GlideRequests)(Glide.with(context));
    }

    @NonNull
    public static GlideRequests getRequestManagerFromView(@NonNull View view) {
        return (GlideRequests)(Glide.with(view));
    }

    @NonNull
    public static GlideRequests getRequestManagerFromSupportFragment(@NonNull androidx.fragment.app.Fragment fragment) {
        return (GlideRequests)(Glide.with(fragment));
    }

    @NonNull
    public static GlideRequests getRequestManagerFromHost(@NonNull androidx.fragment.app.FragmentActivity fragmentHost) {
        return (GlideRequests)(Glide.with(fragmentHost));
    }

}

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

import z6.c_2;
import z6.d_2;

/**
 * Static entry point that keeps no state of its own; every method forwards straight to c_2.
 */
public final class ImageLoaders {

    //=========================base=========================
    @NonNull
    public static c_2 getImageCore(@NonNull Context context) {
        return c_2.d(context);
    }

    /**
     * May return null, so callers must check before building paths on the result.
     */
    @Nullable
    public static File getCacheDir(@NonNull Context context) {
        return c_2.k(context);
    }

    @Nullable
    public static File getCacheSubDir(@NonNull Context context, @NonNull String path) {
        return c_2.l(context, path);
    }

    /**
     * Meant for test setup; the VisibleForTests lint check is suppressed inside this public
     * wrapper.
     */
    @SuppressLint("VisibleForTests")
    @VisibleForTesting
    public static void initialize(@NonNull Context context, @NonNull d_2 imageConfig) {
        c_2.p(context, imageConfig);
    }

    @Deprecated
    @SuppressLint("VisibleForTests")
    @VisibleForTesting
    public static void setImageCore(c_2 imageCore) {
        c_2.q(imageCore);
    }

    @SuppressLint("VisibleForTests")
    @VisibleForTesting
    public static void tearDown() {
        c_2.x();
    }
    

    //=========================request manager=========================
    @NonNull
    public static GlideRequests getRequestManager(@NonNull Activity activity) {
        // The cast assumes c_2 returns a GlideRequests; any other type throws ClassCastException
        // here, and the same holds for every request-manager getter below.
        return (GlideRequests)(c_2.B(activity));
    }

    @Deprecated
    @NonNull
    public static GlideRequests getRequestManagerFromFragment(@NonNull Fragment fragment) {
        return (GlideRequests)(c_2.C(fragment));
    }

    @NonNull
    public static GlideRequests getRequestManagerFromContext(@NonNull Context context) {
        return (GlideRequests)(c_2.D(context));
    }

    @NonNull
    public static GlideRequests getRequestManagerFromView(@NonNull View view) {
        return (GlideRequests)(c_2.E(view));
    }

    @NonNull
    public static GlideRequests getRequestManagerFromSupportFragment(@NonNull androidx.fragment.app.Fragment fragment) {
        return (GlideRequests)(c_2.F(fragment));
    }

    @NonNull
    public static GlideRequests getRequestManagerFromHost(@NonNull q1.c_2 fragmentHost) {
        return (GlideRequests)(c_2.G(fragmentHost));
    }

}

/*
 * Looks up the web view and progress bar under a root view, stores them in the activity's fields,
 * and nulls those fields in unbind. The one-argument constructor binds against the window's decor
 * view. A second unbind throws, because target was already cleared by the first.
 */
package com.welvidor.natives.ivp.common.activity;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.welvidor.natives.ivp.common.widget.LollipopFixedX5WebView;
import com.welvidor.natives.ivp.sdk.R;

import butterknife.internal.Utils;

public class X5WebViewActivity_ViewBinding implements Unbinder {
    public X5WebViewActivity target;

    @UiThread
    public X5WebViewActivity_ViewBinding(X5WebViewActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public X5WebViewActivity_ViewBinding(X5WebViewActivity target, View source) {
        this.target = target;

        // Throws if either id is missing from the layout or names a view of another type; the
        // quoted field name appears in that error.
        target.mX5WebView = Utils.findRequiredViewAsType(source, R.id.x5_webView, "field 'mX5WebView'", LollipopFixedX5WebView.class);
        target.mBar = Utils.findRequiredViewAsType(source, R.id.pb_xt_webView, "field 'mBar'", ProgressBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        X5WebViewActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target before the fields makes a repeated call hit the check above.
        this.target = null;

        target.mX5WebView = null;
        target.mBar = null;
    }
}

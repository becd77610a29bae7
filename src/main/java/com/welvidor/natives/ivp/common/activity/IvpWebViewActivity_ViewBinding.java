/*
 * Binds the ProgressWebView with id pbWebView into IvpWebViewActivity.mWebView, failing if the
 * view is missing or of another type, and clears that field again on unbind.
 */
package com.welvidor.natives.ivp.common.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.welvidor.natives.ivp.common.widget.ProgressWebView;
import com.welvidor.natives.ivp.sdk.R;

import butterknife.internal.Utils;

public class IvpWebViewActivity_ViewBinding implements Unbinder {
    private IvpWebViewActivity target;

    @UiThread
    public IvpWebViewActivity_ViewBinding(IvpWebViewActivity target) {
        // Searches from the window's decor view as the root.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public IvpWebViewActivity_ViewBinding(IvpWebViewActivity target, View source) {
        this.target = target;

        target.mWebView = Utils.findRequiredViewAsType(source, R.id.pbWebView, "field 'mWebView'", ProgressWebView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        IvpWebViewActivity target = this.target;
        if (target == null) {
            // Because target is nulled on the first unbind, a second unbind throws.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mWebView = null;
    }
}

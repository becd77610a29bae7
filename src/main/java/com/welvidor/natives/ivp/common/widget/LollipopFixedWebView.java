/*
 * Platform WebView whose constructors all pass the context through wrapContext before calling
 * super. On API levels 21 and 22 the view is therefore built on a context made from a fresh, empty
 * Configuration. On every other level the caller's context is used unchanged.
 */
package com.welvidor.natives.ivp.common.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.WebView;

import app.core.Logger2;

public class LollipopFixedWebView extends WebView {

    public LollipopFixedWebView(Context context) {
        super(wrapContext(context));
    }

    public LollipopFixedWebView(Context context, AttributeSet attrs) {
        super(wrapContext(context), attrs);
    }

    public LollipopFixedWebView(Context context, AttributeSet attrs, int defStyle) {
        super(wrapContext(context), attrs, defStyle);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public LollipopFixedWebView(Context context, AttributeSet attrs, int defStyleAttr,
            int defStyleRes) {
        super(wrapContext(context), attrs, defStyleAttr, defStyleRes);
    }

    /**
     * The deprecated private-browsing flag is passed straight through to the platform constructor.
     */
    @SuppressWarnings("deprecation")
    public LollipopFixedWebView(Context context, AttributeSet attrs, int defStyleAttr,
            boolean privateBrowsing) {
        super(wrapContext(context), attrs, defStyleAttr, privateBrowsing);
    }

    /**
     * Only the two exact API levels match. A warning is logged every time a substitute context is
     * made, so each WebView created on API 22 logs once. The substitute comes from
     * createConfigurationContext applied to an empty Configuration.
     */
    public static Context wrapContext(Context context) {
        // On Android 5.0 / 5.1 the WebView gets a context created from an empty Configuration
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP
                || Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP_MR1) {
            Logger2.warn("using LollipopFixedWebView");
            return context.createConfigurationContext(new Configuration());
        } else {
            return context;
        }
    }

}

/*
 * Applies the same context substitution to the Tencent X5 WebView subclass. On API 21 and 22 each
 * constructor receives a context created from an empty Configuration; on other levels it receives
 * the original context.
 */
package com.welvidor.natives.ivp.common.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebView;

import app.core.Logger2;

public class LollipopFixedX5WebView extends WebView {

    public LollipopFixedX5WebView(Context context) {
        super(wrapContext(context));
    }

    public LollipopFixedX5WebView(Context context, AttributeSet attrs) {
        super(wrapContext(context), attrs);
    }

    public LollipopFixedX5WebView(Context context, AttributeSet attrs, int defStyle) {
        super(wrapContext(context), attrs, defStyle);
    }

    @SuppressWarnings("deprecation")
    public LollipopFixedX5WebView(Context context, AttributeSet attrs, int defStyleAttr,
            boolean privateBrowsing) {
        super(wrapContext(context), attrs, defStyleAttr, privateBrowsing);
    }

    /**
     * Logs its own message so the log shows which view type took the substitute context. No
     * constructor here takes a defStyleRes argument.
     */
    public static Context wrapContext(Context context) {
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP
                || Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP_MR1) {
            Logger2.warn("using LollipopFixedX5WebView");
            return context.createConfigurationContext(new Configuration());
        } else {
            return context;
        }
    }

}

package com.welvidor.natives.ivp.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ProgressBar;

/**
 * Web view with a thin horizontal progress bar along its top edge. The pages that use it drive the
 * bar themselves (getBar) from their own WebChromeClient.
 */
public class ProgressWebView extends LollipopFixedWebView {

    private final ProgressBar bar;

    public ProgressWebView(Context context) {
        this(context, null);
    }

    public ProgressWebView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.webViewStyle);
    }

    public ProgressWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        bar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        bar.setMax(100);
        int height = (int) (3 * context.getResources().getDisplayMetrics().density);
        addView(bar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height, 0, 0));
    }

    public ProgressBar getBar() {
        return bar;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The bar stays at the top of the visible area while the page scrolls.
        LayoutParams lp = (LayoutParams) bar.getLayoutParams();
        lp.x = l;
        lp.y = t;
        bar.setLayoutParams(lp);
        super.onScrollChanged(l, t, oldl, oldt);
    }
}

/*
 * Logs every URL the WebView is about to navigate to, after an arrow marker, and returns false so
 * the WebView loads the page itself. A null request logs the marker followed by null.
 */
package app.account;

import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.jetbrains.annotations.Nullable;

import app.core.Logger;

public final class UrlLoggingWebClient extends WebViewClient {
    @Override
    public boolean shouldOverrideUrlLoading(@Nullable WebView webView, @Nullable WebResourceRequest webResourceRequest) {
        StringBuilder sb = new StringBuilder();
        sb.append("--->  ");
        sb.append(webResourceRequest != null ? webResourceRequest.getUrl() : null);
        Logger.info(sb.toString());
        return false;
    }
}

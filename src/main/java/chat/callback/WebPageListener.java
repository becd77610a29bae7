package chat.callback;

import com.welvidor.natives.ivp.common.widget.ChatWebView;

/**
 * Callback invoked with a ChatWebView and a count after a page loads.
 */
public interface WebPageListener {
    void onPageLoaded(ChatWebView webView, int count);
}

/*
 * Callback that injects JavaScript into a LollipopFixedWebView, given a count.
 */
package chat.callback;

import com.welvidor.natives.ivp.common.widget.LollipopFixedWebView;

//Js注入
public interface JsInjector {
    void addJs(LollipopFixedWebView webView, int count);
}

/*
 * Keeps every URL load inside the web view by never overriding it.
 */
package com.welvidor.natives.ivp.game

import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient

class FishWebViewClient : WebViewClient() {

    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        return false
    }
}

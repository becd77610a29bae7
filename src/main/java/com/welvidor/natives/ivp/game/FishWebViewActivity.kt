/*
 * Hosts a full-screen X5 web page whose URL arrives as the "web_url" extra set by start. System
 * bars are hidden before creation and hidden again on each keyboard open or close. The page gets
 * JavaScript, DOM storage and file access, plus a script bridge named "android" that can close the
 * activity. onDestroy then detaches and tears down the web view.
 */
package com.welvidor.natives.ivp.game

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import android.webkit.JavascriptInterface

import app.base.BaseBindingActivity
import app.binding.ActivityFishBinding
import com.gyf.immersionbar.ImmersionBar
import app.util2.KeyboardHeightWatcher

import com.gyf.immersionbar.BarHide
import com.welvidor.natives.ivp.common.widget.LollipopFixedX5WebView
import com.welvidor.natives.ivp.sdk.R
import com.tencent.smtt.sdk.WebSettings

class FishWebViewActivity : BaseBindingActivity() {

    private lateinit var webView: LollipopFixedX5WebView

    /**
     * Runs ahead of onCreate, so the bars are already hidden when the layout first shows.
     */
    override fun beforeOnCreate() {
        super.beforeOnCreate()
        unLightStatusBar()
        hideBars()
    }

    override fun getLayoutId(): Int = R.layout.activity_fish

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val url = intent.getStringExtra("web_url")
        // The cast relies on getLayoutId returning activity_fish, and webView must be set here
        // because onDestroy reads it.
        webView = (binding as ActivityFishBinding).webView
        setupWebView(webView, url)
        addKeyboardListener()
    }

    private fun addKeyboardListener() {
        KeyboardHeightWatcher(this).addListener(object :
            KeyboardHeightWatcher.KeyboardHeightListener {
            // Both keyboard events reapply hiding, so the bars end up hidden after every keyboard
            // change.
            override fun onKeyboardOpened(keyboardHeightPx: Int) = hideBars()

            override fun onKeyboardClosed() = hideBars()
        })
    }

    private fun hideBars() {
        ImmersionBar.with(this)
            .hideBar(BarHide.FLAG_HIDE_BAR)
            .init()
    }

    @SuppressLint("SetJavaScriptEnabled", "AddJavascriptInterface")
    private fun setupWebView(webView: LollipopFixedX5WebView, url: String?) {
        val setting = webView.settings
        setting.setAppCacheEnabled(true)
        val dir = getDir("cache", Context.MODE_PRIVATE)
        setting.setAppCachePath(dir.path)
        setting.allowFileAccess = true
        setting.cacheMode = WebSettings.LOAD_NO_CACHE
        setting.javaScriptEnabled = true
        setting.domStorageEnabled = true

        webView.setWebViewClient(FishWebViewClient())
        webView.addJavascriptInterface(JsInterface(), "android")

        // A missing extra leaves the page blank rather than failing.
        url?.let { webView.loadUrl(url) }
    }

    // Exposed to the page's script as "android"
    inner class JsInterface {
        /**
         * Page script calls this as android.onBuyuExit(), and finishing the activity leads to the
         * cleanup in onDestroy.
         */
        @JavascriptInterface
        fun onBuyuExit() {
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        val parent = webView.parent
        (parent as? ViewGroup)?.removeView(webView)
        webView.stopLoading()
        val webSettings = webView.settings
        webSettings.javaScriptEnabled = false
        webView.clearHistory()
        webView.clearView()
        webView.removeAllViews()
        webView.destroy()
    }

    companion object {
        fun start(context: Context, url: String) {
            context.startActivity(Intent(context, FishWebViewActivity::class.java).apply {
                // This key must match the one read in onCreate.
                putExtra("web_url", url)
            })
        }
    }
}

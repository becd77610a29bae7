/*
 * Hosts the mall web page inside a WebView that has its own progress bar, and bridges the page to
 * native screens. initIntent fills roomId and classify, using defaults where they are missing, and
 * initView finds the WebView and its bar. initEvent then configures JavaScript, dialogs and
 * progress, and relies on initView having set those views. onResume builds the mall URL from
 * roomId and classify and loads it. Page script calls back through the MallJsInterface object
 * exposed as "android" to log in, open a profile or room, or finish after authorization.
 */
package com.welvidor.natives.ivp.common.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.welvidor.natives.ivp.common.widget.ProgressWebView;
import com.welvidor.natives.ivp.sdk.R;

import app.core.Logger2;
import app.core.Logger3;
import app.dialog.CustomAlertDialog;
import app.dalnelin.DalneLinInternal;
import api2.UrlBuilder;
import base.BaseActivity;
import base.CommonData;

/**
 * Registered under this path with the ARouter router, while start builds a direct Intent that
 * carries the same two extras.
 */
@Route(path = "/sdk/activity/mall")
public class IvpMallActivity extends BaseActivity {

    public static final String TAG = "IvpMallActivity";
    public static final String EXTRA_ROOM_ID = "roomId";
    public static final String EXTRA_CLASSIFY = "classify";
    /**
     * The classify value used when that extra, or the whole bundle, is missing.
     */
    public static final String CLASSIFY_DEFAULT = "1";
    public static final String CLASSIFY_TWO = "2";

    public String roomId;
    public String classify;

    public ProgressWebView webView;
    public ProgressBar progressBar;

    public static void start(Context context, String classify, String roomId) {
        Intent intent = new Intent();
        intent.setClass(context, IvpMallActivity.class);
        intent.putExtra(EXTRA_CLASSIFY, classify);
        intent.putExtra(EXTRA_ROOM_ID, roomId);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ivp_common_mall_webview;
    }

    @Override
    public void initIntent() {
        Bundle bundle = getIntent().getExtras();
        // Without a bundle both fields get their defaults; with one, each missing key falls back
        // on its own default.
        if (bundle != null) {
            roomId = bundle.getString(EXTRA_ROOM_ID, "");
            classify = bundle.getString(EXTRA_CLASSIFY, CLASSIFY_DEFAULT);
        } else {
            roomId = "";
            classify = CLASSIFY_DEFAULT;
        }
    }

    @Override
    public void initView() {
        setTitle(getString(R.string.imi_mall_title));
        webView = findViewById(R.id.pbWebView);
        // The bar belongs to the ProgressWebView and is driven from onProgressChanged below.
        progressBar = webView.getBar();
    }

    @Override
    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public void initEvent() {
        WebSettings webSettings;
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webSettings = webView.getSettings();
        // JavaScript must be enabled for the page to call the exposed interface methods.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(false);
        webView.setBackgroundColor(getResources().getColor(R.color.imi_content_background));
        webSettings.setBuiltInZoomControls(false);
        webSettings.setLoadWithOverviewMode(true);

        // Page script reaches this object as window.android, and only methods annotated with
        // @JavascriptInterface are visible to it.
        webView.addJavascriptInterface(new MallJsInterface(), "android");

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the WebView load every link itself rather than handing it
                // to another app.
                return false;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            // Shows the alert as a non-cancelable native dialog but confirms the JsResult at once,
            // so page script continues without waiting for the user to tap OK.
            @Override
            public boolean onJsAlert(WebView view, String url, String message,
                                     JsResult result) {
                Logger3.i("message: " + message);
                CustomAlertDialog.Builder builder = new CustomAlertDialog.Builder(mContext);
                builder.setTitle(R.string.imi_const_tip_tip)
                       .setMessage(message)
                       .setPositiveButton(R.string.imi_common_button_ok, null);
                Dialog dialog = builder.create();
                dialog.setCancelable(false);
                dialog.show();
                result.confirm();
                return true;
            }

            @Override
            public boolean onJsBeforeUnload(WebView view, String url, String message,
                                            JsResult result) {
                return super.onJsBeforeUnload(view, url, message, result);
            }

            // Unlike an alert, this result is settled only by the user's choice: OK confirms and
            // Cancel cancels. Returning true tells the WebView the dialog is handled here.
            @Override
            public boolean onJsConfirm(WebView view, String url, String message,
                                       final JsResult result) {
                CustomAlertDialog.Builder builder = new CustomAlertDialog.Builder(mContext);
                builder.setTitle(R.string.imi_const_tip_tip)
                       .setMessage(message)
                       .setPositiveButton(R.string.imi_common_button_ok, (dialog, which) -> result.confirm())
                       .setNegativeButton(R.string.imi_common_button_cancel, (dialog, which) -> result.cancel());
                Dialog dialog = builder.create();
                dialog.setCancelable(false);
                // The dialog is non-cancelable, yet this listener still settles the result as
                // cancelled if the dialog is ever cancelled.
                dialog.setOnCancelListener(dialog1 -> result.cancel());
                dialog.show();
                return true;
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                Logger2.debug(TAG, "newProgress = " + newProgress);
                // At 100 the bar hides, and any lower value shows it again, so a new page load
                // after completion brings it back. For example, 30 arriving after 100 makes the
                // bar visible at 30.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.INVISIBLE);
                } else {
                    if (progressBar.getVisibility() == View.INVISIBLE) {
                        progressBar.setVisibility(View.VISIBLE);
                    }
                    progressBar.setProgress(newProgress);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                Logger2.debug("TAG", "TITLE=" + title);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        String mallUrl = UrlBuilder.getMallUrl(roomId, classify);
        Logger2.debug(TAG, "url = " + mallUrl);
        // Loads only when the URL differs from the current one, so coming back to this screen does
        // not reload a page that is already showing.
        if (!mallUrl.equals(webView.getUrl())) {
            webView.loadUrl(mallUrl);
        }
    }

    /**
     * Page script calls these methods on a WebView background thread, not on the main thread.
     */
    public class MallJsInterface {

        @JavascriptInterface
        public void onRecharge() {

        }

        @JavascriptInterface
        public void onLogin() {
            doLogin();
        }

        @JavascriptInterface
        public void onEnterUserInfo(int showUserId) {
            DalneLinInternal.getInstance().startProfile(IvpMallActivity.this, showUserId, "");
        }

        @JavascriptInterface
        public void onEnterRoom(int showUserId) {
            enterChatroom(showUserId);
        }

        /**
         * Resets the stored aristocrat auth value to 0 and closes the mall.
         */
        @JavascriptInterface
        public void onCompleteAuth() {
            Logger2.debug(TAG, "onCompleteAuth!!!!!!!!!");
            CommonData.saveAristocratAuth(0);
            finish();
        }
    }
}

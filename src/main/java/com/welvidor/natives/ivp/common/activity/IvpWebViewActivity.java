/*
 * Shows a web page in a WebView and lets that page call back into the app through a script bridge
 * named "android". The launching intent's extras are read into fields first. onCreate then
 * configures the WebView, may append user parameters and a raw suffix to the URL, and loads it.
 * The appPage flag is shared between two sides: the UI thread sets it from the URL of each page as
 * it starts, and the bridge methods return at once unless it is true. Progress, title, alert and
 * confirm events from the page are shown with native views and dialogs, and the page is reloaded
 * on each later resume unless the intent turns that off.
 */
package com.welvidor.natives.ivp.common.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import app.util.UserSession;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.welvidor.natives.ivp.common.widget.ProgressWebView;
import com.welvidor.natives.ivp.sdk.R;
import com.welvidor.natives.ivp.sdk.R2;

import base.BaseActivity;
import base.CommonData;

import app.core.Logger2;
import app.core.Logger3;
import app.core.ToastUtil;

import api2.UrlBuilder;

import app.util2.RechargeRouter;
import app.util2.ShareHelper;
import app.util2.SystemUtils;
import app.util2.RoomNavigator;

import app.dialog.CustomAlertDialog;

import app.dalnelin.DalneLinInternal;

import com.alibaba.android.arouter.launcher.ARouter;

@Route(path = "/sdk/activity/webview")
public class IvpWebViewActivity extends BaseActivity {
    public static final String TAG = "IvpWebViewActivity";
    /**
     * Extras key under which launch stores the page URL and initIntent reads it back.
     */
    public static final String KEY_ACT_URL = "actUrl";
    private ProgressBar progressBar;
    @BindView(R2.id.pbWebView)
    ProgressWebView mWebView;

    protected String roomId;
    protected String url;
    private String phone;
    /**
     * Read from the "type" extra (0 when absent) and passed on unchanged to the recharge page.
     */
    private int type;
    /**
     * Stays true unless the intent sets "add_params" to false; only then are user parameters left
     * off the URL.
     */
    private boolean addParams = true;
    private String webTitle;
    /**
     * When set, leaving by the back key or the home button also opens the splash screen.
     */
    private boolean startSplash;

    /**
     * Appended verbatim to the URL after any user parameters, so it must already carry its own
     * separators.
     */
    private String extra;

    // Whether the page loaded is on one of the app's own server hosts (UrlBuilder.isAppUrl): only such a page's
    // calls reach the bridge's methods
    private volatile boolean appPage;

    // Methods exposed to page scripts under the name "android"; they do nothing for a page of another host
    public class JavaScriptObject {
        public JavaScriptObject() {
        }

        @JavascriptInterface
        public void onCompleteAuth() {
            // Bridge calls arrive on a WebView background thread, so this reads the volatile flag
            // that the UI thread last wrote for the most recently started page.
            if (!appPage) return;
            Logger2.debug(TAG, "onCompleteAuth!!!!!!!!!");
            CommonData.saveAristocratAuth(0);
            // Finishing ends the web screen; onDestroy then tears the WebView down.
            finish();
        }

        @JavascriptInterface
        public void onEnterRoom(int roomId) {
            if (!appPage) return;
            enterChatroom(roomId);
        }

        @JavascriptInterface
        public void onEnterUserInfo(int userId) {
            if (!appPage) return;
            DalneLinInternal.getInstance().startProfile(IvpWebViewActivity.this, userId, "");
        }

        @JavascriptInterface
        public void onLogin() {
            if (!appPage) return;
            doLogin();
        }

        @JavascriptInterface
        public void onRecharge() {
            if (!appPage) return;
            // Every page except one whose URL contains "newfarm" closes before the recharge page
            // opens. A "newfarm" page stays open beneath it, and onResume reloads it on return
            // unless refresh is turned off.
            if (!url.contains("newfarm")) {
                finish();
            }
            // Uses the room id ("" when none was passed) and the type extra from the launching
            // intent.
            RechargeRouter.openRechargePageWithType(roomId, type);
        }

        @JavascriptInterface
        public void onShareInvite() {
            if (!appPage) return;
            ShareHelper.shareHomeMiniProgram(IvpWebViewActivity.this);
        }

        @JavascriptInterface
        public void onShareWithdraw(int hasOne, double price) {
            if (!appPage) return;
            // Withdrawal needs a bound mobile number; without one, a dialog offers to open the
            // binding screen instead.
            if (UserSession.getMobileNo2().isEmpty()) {
                // The dialog is built on the UI thread because bridge methods do not run there.
                runOnUiThread(() -> new CustomAlertDialog.Builder(mContext)
                        .setMessage("请先完成手机号绑定，才可提现！")
                        .setPositiveButton("绑定手机号",
                                (dialog, which) -> ARouter.getInstance().build("/app/activity/bind_mobile").navigation())
                        .setNegativeButton(R.string.imi_common_button_cancel, null)
                        .create().show());
            } else {
                // hasOne and price go to WithdrawActivity, which reads hasOne == 1 as
                // oneYuanAvailable and price as the balance.
                Intent intent = new Intent(IvpWebViewActivity.this, WithdrawActivity.class);
                intent.putExtra("hasOne", hasOne);
                intent.putExtra("price", price);
                startActivity(intent);
            }
        }

        @JavascriptInterface
        public void webViewShare(String title, String desc, String link, String imgUrl, int type, String userId, String emceeId) {
            if (!appPage) return;
            Logger2.info("title: " + title + ",desc: " + desc + " ,link:" + link + ",imgUrl:" + imgUrl + " ,type:" + type + ",userId:" + userId + ",emceeId:" + emceeId);
            // User and host ids are appended as a new query string: link "L", userId "5" and
            // emceeId "9" give "L?userId=5&emceeId=9".
            String shareUrl = link + "?userId=" + userId + "&emceeId=" + emceeId;
            // Values 1 to 4 each pick one ShareHelper target; any other value shares nothing.
            switch (type) {
                case 1:
                    ShareHelper.shareToWechatTimelineWithThumb(mContext, shareUrl, title, desc, imgUrl);
                    break;
                case 2:
                    ShareHelper.shareToWechatSessionWithThumb(mContext, shareUrl, title, desc, imgUrl);
                    break;
                case 3:
                    ShareHelper.shareToQqWithImage(mContext, shareUrl, title, desc, imgUrl);
                    break;
                case 4:
                    ShareHelper.shareToQzone(mContext, shareUrl, title, desc, imgUrl);
                    break;
            }
        }
    }

    /**
     * Both branches put the URL and title extras and set FLAG_ACTIVITY_NEW_TASK so that a
     * non-activity context can start the screen. When an intent is passed it is only filled in,
     * and starting it is left to the caller.
     */
    public static void launch(Context context, String url, String title, Intent intent) {
        if (intent != null) {
            intent.setClass(context, IvpWebViewActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString(KEY_ACT_URL, url);
            bundle.putString("web_title", title);
            intent.putExtras(bundle);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } else {
            Intent newIntent = new Intent();
            newIntent.setClass(context, IvpWebViewActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString(KEY_ACT_URL, url);
            bundle.putString("web_title", title);
            newIntent.putExtras(bundle);
            newIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(newIntent);
        }
    }


    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Acts on the key's release only, so one press opens the splash once; the event still goes
        // on to super, which handles back as usual.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && startSplash) {
            finish();
            RoomNavigator.openSplash();
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ivp_common_mall_webview;
    }

    @Override
    public void initIntent() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            roomId = extras.getString("roomId");
            url = extras.getString(KEY_ACT_URL);
            phone = extras.getString("phone");
            type = extras.getInt("type");
            addParams = extras.getBoolean("add_params", true);
            webTitle = extras.getString("web_title");
            startSplash = extras.getBoolean("start_splash");
            extra = getIntent().getStringExtra("extra");
            // Defaults to true, so every resume after the first reloads the page unless the intent
            // passes false.
            refreshWebview = getIntent().getBooleanExtra("refresh_webview", true);
        }

        // roomId is null when the intent had no extras or no "roomId". Using "" keeps later URL
        // building and the recharge call free of a null id.
        if (roomId == null) {
            roomId = "";
        }
    }

    /**
     * Set by the first download request; later downloads from this screen are logged but not
     * enqueued.
     */
    private boolean downloadStarted;

    @Override
    @SuppressLint({"AddJavascriptInterface", "SetJavaScriptEnabled"})
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The page's own title replaces this once onReceivedTitle reports a non-empty one.
        if (!TextUtils.isEmpty(webTitle)) {
            setTitle(webTitle);
        }

        // The progress bar belongs to ProgressWebView and is driven by onProgressChanged.
        progressBar = mWebView.getBar();
        mWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        mWebView.setBackgroundColor(getResources().getColor(R.color.imi_content_background));
        // The bridge is registered for every page; each of its methods checks appPage itself, so
        // host filtering happens per call.
        mWebView.addJavascriptInterface(new JavaScriptObject(), "android");


        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setSupportZoom(false);
        // 设置WebView是否使用其内置的变焦机制，该机制集合屏幕缩放控件使用，默认是false，
        // 不使用内置变焦机制。
        settings.setBuiltInZoomControls(false);
        // 设置WebView视图试图横向往返加载是不是缩放到屏幕大小（适应屏幕)。
        settings.setLoadWithOverviewMode(true);
        settings.setDomStorageEnabled(true);
        // HTML5 API 开启缓存
        settings.setAppCacheEnabled(true);
        // Private app directories hold the app cache and the web databases.
        String appCachePath = getDir("cache", MODE_PRIVATE).getPath();
        settings.setAppCachePath(appCachePath);
        settings.setAllowFileAccess(true);
        // Pages are fetched from the network rather than from the HTTP cache.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        String databasePath = getDir("database", MODE_PRIVATE).getPath();
        //数据库缓存路径
        settings.setDatabaseEnabled(true);
        settings.setDatabasePath(databasePath);

        mWebView.setDownloadListener((downloadUrl, userAgent, contentDisposition, mimetype, contentLength) -> {
            Logger2.info(downloadUrl + "," + userAgent + "," + contentDisposition + "," + mimetype + "," + contentLength);
            if (!downloadStarted) {
                SystemUtils.enqueueDownload(mContext, downloadUrl);
                ToastUtil.show("正在下载...");
                downloadStarted = true;
            }
        });
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the WebView load each navigation itself, so links open on
                // this screen.
                return false;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Recomputed for each page as it starts, so navigating to another host cuts the
                // bridge off and coming back restores it.
                appPage = UrlBuilder.isAppUrl(url);
                super.onPageStarted(view, url, favicon);
            }
        });


        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public View getVideoLoadingProgressView() {
                // An empty full-size FrameLayout serves as the loading view while a video buffers.
                Logger3.debug("get..");
                FrameLayout frameLayout = new FrameLayout(IvpWebViewActivity.this);
                frameLayout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                return frameLayout;
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                CustomAlertDialog.Builder builder = new CustomAlertDialog.Builder(mContext);
                builder.setTitle(R.string.imi_const_tip_tip)
                        .setMessage(message)
                        .setPositiveButton(R.string.imi_common_button_ok, null);
                Dialog alertDialog = builder.create();
                alertDialog.setCancelable(false);
                alertDialog.show();

                // The result is confirmed right away, so the page script continues without waiting
                // for the dialog to be dismissed.
                result.confirm();
                // Returning true tells the WebView that this handler shows the dialog, so the
                // WebView's own is skipped.
                return true;
            }

            @Override
            public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
                CustomAlertDialog.Builder builder = new CustomAlertDialog.Builder(mContext);
                // OK confirms and Cancel cancels, so the script's confirm() returns true or false.
                // The dialog cannot be dismissed by back or an outside tap, and the cancel
                // listener also answers cancel, so every way out of the dialog answers the
                // JsResult the page waits on.
                builder.setTitle(R.string.imi_const_tip_tip)
                        .setMessage(message)
                        .setPositiveButton(R.string.imi_common_button_ok, (dialog, which) -> result.confirm())
                        .setNegativeButton(R.string.imi_common_button_cancel, (dialog, which) -> result.cancel());
                Dialog alertDialog = builder.create();
                alertDialog.setCancelable(false);
                alertDialog.setOnCancelListener(dialog -> result.cancel());
                alertDialog.show();

                return true;
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                Logger2.debug(TAG, "newProgress = " + newProgress);
                // At 100 the bar hides; any lower value, as when a new page starts, shows it again
                // and sets its level.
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

                Logger2.debug(TAG, "TITLE=" + title);
                if (!TextUtils.isEmpty(title))
                    setTitle(title);
            }
        });

        Logger3.info("origin url: " + url);
        // User params are appended only when no "phone" extra was given and add_params is not
        // false. For example, extras with only actUrl and roomId "12" lead to
        // UrlBuilder.appendUserParams(url, "12").
        if (phone == null) {
            if (addParams) {
                url = UrlBuilder.appendUserParams(url, roomId);
            }
        }

        // For example, url "U?a=1" (after params) and extra "&b=2" load "U?a=1&b=2".
        if (!TextUtils.isEmpty(extra)) {
            url = url + extra;
        }
        Logger3.info("adapt url: " + url);

        // Set before loading so the flag matches the initial URL even before onPageStarted runs.
        appPage = UrlBuilder.isAppUrl(url);
        mWebView.loadUrl(url);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The view is removed from its parent first, then stopped, stripped of JavaScript and
        // blanked before destroy; nulling the field makes a repeated call skip this block.
        if (mWebView != null) {
            Logger2.debug("destroy webView");
            ViewParent parent = mWebView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(mWebView);
            }

            mWebView.stopLoading();
            mWebView.getSettings().setJavaScriptEnabled(false);
            mWebView.clearHistory();
            mWebView.loadUrl("about:blank");
            mWebView.removeAllViews();
            mWebView.destroy();
            mWebView = null;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Up with startSplash also opens the splash; both cases still defer to super.
                if (startSplash) {
                    finish();
                    RoomNavigator.openSplash();
                }
                return super.onOptionsItemSelected(item);
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses the page's processing along with the activity.
        mWebView.onPause();
    }

    private boolean refreshWebview = true;
    /**
     * Keeps the first onResume, which directly follows the load in onCreate, from loading the page
     * a second time.
     */
    private boolean firstResume = true;

    @Override
    public void onResume() {
        super.onResume();
        // For example, returning from WithdrawActivity resumes this screen with firstResume false,
        // so url, with its params and extra, is loaded again.
        if (refreshWebview && !firstResume) {
            mWebView.loadUrl(url);
        }
        firstResume = false;
        mWebView.onResume();
    }
}

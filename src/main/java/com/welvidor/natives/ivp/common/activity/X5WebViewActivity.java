/*
 * Hosts a web page in a Tencent X5 web view and lets the page drive native actions through a
 * script bridge named android: entering a room, opening a profile, sharing, withdrawing, logging
 * in and paying. initIntent reads the URL and options from intent extras. initView appends user
 * parameters and the extra suffix to the URL and loads it. onResume reloads the page on every
 * resume after the first, until a bridge call turns refreshWebView off. The appPage flag is set
 * from the URL before the first load and again on each page start, and every bridge method checks
 * it first. A RechargeEvent from EventBus only records flags, which onResume turns into a week
 * card or first recharge dialog; a week card purchase also fetches room info and reloads the page
 * with it.
 */
package com.welvidor.natives.ivp.common.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.ActionBar;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.immersionbar.BarHide;
import com.welvidor.natives.ivp.chatroom.ui.dialog.WeekCardDialogFragment;
import com.welvidor.natives.ivp.common.bean.event.RechargeEvent;
import com.welvidor.natives.ivp.common.bean.response.RoomCommonInfoResponse;
import com.welvidor.natives.ivp.common.pay.CashierDestActivity;
import com.welvidor.natives.ivp.common.pay.PayType;
import com.welvidor.natives.ivp.common.pay.RechargeType;
import com.welvidor.natives.ivp.common.widget.FirstRechargeSuccessDialogFragment;
import com.welvidor.natives.ivp.common.widget.LollipopFixedX5WebView;
import com.welvidor.natives.ivp.sdk.R;
import com.welvidor.natives.ivp.sdk.R2;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.trello.rxlifecycle3.android.ActivityEvent;

import app.recharge.RechargeBaseActivity;

import app.api.LiveApi;

import app.core.Logger2;
import app.core.Logger3;
import app.core.ToastUtil;

import app.dialog.CustomAlertDialog;

import app.dalnelin.DalneLinInternal;

import app.network2.ErrorHandlingObserver;

import app.util.UserSession;

import app.util2.ActionThrottle;
import app.util2.RechargeRouter;
import app.util2.ShareHelper;
import app.util2.SystemUtils;

import api2.RequestParams;
import api2.UrlBuilder;

import org.greenrobot.eventbus.EventBus;

import http.RtHttpClient;

import com.gyf.immersionbar.ImmersionBar;

import base.CommonData;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Registered under this ARouter path; all of its inputs come from the intent extras read in
 * initIntent.
 */
@Route(path = "/sdk/activity/x5webview")
public class X5WebViewActivity extends RechargeBaseActivity {

    /**
     * When this intent extra is true, beforeOnCreate switches to landscape, hides the action bar
     * and hides the system bars.
     */
    public static final String FULL_SCREEN_KEY = "full_screen";
    @BindView(R2.id.x5_webView)
    public LollipopFixedX5WebView mX5WebView;

    @BindView(R2.id.pb_xt_webView)
    public ProgressBar mBar;

    /**
     * After initView this holds the final address, including the user parameters and extra;
     * onResume and the first recharge check both use this final value.
     */
    public String webUrl;
    /**
     * Never null after initIntent, which replaces a missing extra with an empty string.
     */
    public String roomId;
    public String extra;
    public boolean fromHome;
    /**
     * When true, initView keeps the screen on for as long as this window is shown.
     */
    public boolean screenOn;
    public boolean addParams = true;
    public String lastHostAvatar;

    /**
     * Set after the first download is queued and never reset in this class, so each activity
     * instance queues at most one download.
     */
    public boolean downloading;
    /**
     * Recharge source from the intent, 0 when missing; onRecharge rewrites a value of 1 to 0, and
     * onRechargeFee maps 1 to 0 as well.
     */
    public int type;

    /**
     * Amount from the latest RechargeEvent; every event overwrites it, including events that set
     * no flag.
     */
    public int rechargeMoney;
    /**
     * Set by a week card event, consumed by onResume and cleared by showWeekCardDialog, so that
     * dialog shows once per event.
     */
    public boolean weekCardRecharged;
    /**
     * Set only for a paid recharge while the best-first page is shown; showFirstRechargeDialog
     * clears it again.
     */
    public boolean firstRechargePending;

    /**
     * While true, each resume after the first reloads the page; share and payment bridge calls set
     * it false, and nothing here sets it back to true.
     */
    public boolean refreshWebView = true;

    /**
     * Last progress value reported below 100; starting at -1 lets the first report always move the
     * bar.
     */
    public int progress = -1;

    /**
     * Time of the previous ACTION_UP; dispatchTouchEvent uses it to drop taps that come too close
     * together.
     */
    public long lastTouchTime = 0;

    /**
     * Lets the first onResume skip the reload, because initView has just started loading the same
     * URL.
     */
    public boolean firstResume = true;

    // Whether the page loaded is on one of the app's own server hosts (UrlBuilder.isAppUrl): only such a page's
    // calls reach the bridge's methods
    private volatile boolean appPage;

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_x5_webview;
    }

    @Override
    public void beforeOnCreate() {
        super.beforeOnCreate();
        // A missing extra counts as false, so the normal windowed layout is the default.
        boolean fullScreen = getIntent().getBooleanExtra(FULL_SCREEN_KEY, false);
        if (fullScreen) {
            setLandscape();
            unLightStatusBar();
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.hide();
            }
            ImmersionBar.with(this)
                    .hideBar(BarHide.FLAG_HIDE_BAR)
                    .init();
        }
    }

    @Override
    public void initIntent() {
        super.initIntent();
        // Missing string extras stay null, except roomId below; a missing type becomes 0.
        webUrl = getIntent().getStringExtra("web_url");
        roomId = getIntent().getStringExtra("roomId");
        extra = getIntent().getStringExtra("extra");
        type = getIntent().getIntExtra("type", 0);

        if (roomId == null) {
            roomId = "";
        }
        fromHome = getIntent().getBooleanExtra("from_home", false);
        screenOn = getIntent().getBooleanExtra("screen_on", false);
        lastHostAvatar = getIntent().getStringExtra("last_host_avatar");
        // Both flags default to true when the extra is absent.
        refreshWebView = getIntent().getBooleanExtra("refresh_webview", true);
        addParams = getIntent().getBooleanExtra("add_params", true); // add params by default
    }

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    public void initView() {
        super.initView();
        if (screenOn) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        mX5WebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        mX5WebView.setBackgroundColor(getResources().getColor(R.color.imi_content_background));
        // The bridge is attached before the first loadUrl, so scripts on that page can already
        // call window.android.
        mX5WebView.addJavascriptInterface(new JavaScriptObject(), "android");

        WebSettings webSetting = mX5WebView.getSettings();
        webSetting.setJavaScriptEnabled(true);
        webSetting.setPluginState(WebSettings.PluginState.ON_DEMAND);
        webSetting.setUseWideViewPort(true);
        webSetting.setSupportZoom(false);
        webSetting.setBuiltInZoomControls(false);
        webSetting.setLoadWithOverviewMode(true);
        webSetting.setDomStorageEnabled(true);
        webSetting.setAppCacheEnabled(true);
        // 1024 * 1024 * 8 = 8388608 bytes, an 8 MiB application cache kept in the app-private
        // cache directory.
        webSetting.setAppCacheMaxSize(1024 * 1024 * 8);
        String appCachePath = getDir("cache", Context.MODE_PRIVATE).getPath();
        webSetting.setAppCachePath(appCachePath);
        webSetting.setAllowFileAccess(true);
        // LOAD_NO_CACHE makes each load fetch from the network instead of reusing cached
        // responses.
        webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);

        String databasePath = getDir("database", Context.MODE_PRIVATE).getPath();
        webSetting.setDatabaseEnabled(true);
        webSetting.setDatabasePath(databasePath);

        mX5WebView.setDownloadListener((url, userAgent, contentDisposition,
                mimeType, contentLength) -> {
            Logger2.info(url + "," + userAgent + "," + contentDisposition + "," + mimeType + "," + contentLength);
            // Only the first download request is queued and announced with a toast; later requests
            // are logged and ignored.
            if (!downloading) {
                SystemUtils.enqueueDownload(mContext, url);
                ToastUtil.show("正在下载...");
                downloading = true;
            }
        });

        mX5WebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // Returning false lets the web view load every link itself, so each new page also
                // passes through onPageStarted.
                return false;
            }

            @Override
            public void onPageStarted(WebView webView, String url, Bitmap favicon) {
                // Recomputed on every page start, so navigating to another host turns the bridge
                // off and coming back to an app host turns it on again.
                appPage = UrlBuilder.isAppUrl(url);
                super.onPageStarted(webView, url, favicon);
            }
        });

        mX5WebView.setWebChromeClient(new WebChromeClient() {

            @Override
            public View getVideoLoadingProgressView() {
                // Gives the video player an empty full-size frame to use as its loading view.
                Logger3.debug("get..");
                FrameLayout frameLayout = new FrameLayout(mContext);
                frameLayout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                return frameLayout;
            }

            @Override
            public boolean onJsAlert(WebView webView, String url, String message, JsResult jsResult) {
                CustomAlertDialog.Builder builder = new CustomAlertDialog.Builder(mContext);
                builder.setTitle(R.string.imi_const_tip_tip)
                        .setMessage(message)
                        .setPositiveButton(R.string.imi_common_button_ok, null);
                Dialog dialog = builder.create();
                dialog.setCancelable(false);
                dialog.show();
                // confirm() runs right away rather than when OK is pressed, so the script
                // continues while the dialog is still open; returning true suppresses the web
                // view's own alert.
                jsResult.confirm();
                return true;
            }

            @Override
            public boolean onJsConfirm(WebView webView, String url, String message, JsResult jsResult) {
                CustomAlertDialog.Builder builder = new CustomAlertDialog.Builder(mContext);
                builder.setTitle(R.string.imi_const_tip_tip)
                        .setMessage(message)
                        .setPositiveButton(R.string.imi_common_button_ok, (dialogInterface, i) -> {
                            jsResult.confirm();
                        })
                        .setNegativeButton(R.string.imi_common_button_cancel, (dialogInterface, i) -> {
                            jsResult.cancel();
                        });
                Dialog dialog = builder.create();
                dialog.setCancelable(false);
                dialog.setOnCancelListener(dialogInterface -> {
                    jsResult.cancel();
                });
                dialog.show();
                return true;
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                Logger2.debug("newProgress = " + newProgress);
                // Example: reports of 10, 60, 40 and 100 set the bar to 10 and then 60, leave it
                // at 60 for 40 because 40 is not larger, and hide it at 100. progress is not reset
                // at 100, so on the next page the bar only moves once a report exceeds 40.
                if (newProgress == 100) {
                    mBar.setVisibility(View.INVISIBLE);
                } else {
                    if (mBar.getVisibility() == View.INVISIBLE) {
                        mBar.setVisibility(View.VISIBLE);
                    }
                    if (newProgress > progress) {
                        Logger3.info("set progress: " + newProgress);
                        mBar.setProgress(newProgress);
                    }
                    progress = newProgress;
                }
            }

            @Override
            public void onReceivedTitle(WebView webView, String title) {
                super.onReceivedTitle(webView, title);
                Logger2.debug("TAG", "TITLE=" + title);
                // The page title becomes the activity title on each report.
                setTitle(title);
            }
        });

        // initIntent guarantees roomId is non-null here. extra is then added as a raw suffix, with
        // no separator inserted.
        if (addParams) {
            webUrl = UrlBuilder.appendUserParams(webUrl, roomId);
        }
        if (!TextUtils.isEmpty(extra)) {
            webUrl += extra;
        }
        Logger3.info("url: " + webUrl);
        // Set before loading as well, so the flag matches this URL even before onPageStarted fires
        // for the first page.
        appPage = UrlBuilder.isAppUrl(webUrl);
        mX5WebView.loadUrl(webUrl);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the final webUrl on every resume except the first while refreshWebView is true;
        // once a bridge call sets it false, later resumes no longer reload.
        if (refreshWebView && !firstResume) {
            mX5WebView.loadUrl(webUrl);
        }
        firstResume = false;
        Logger3.info("WebView onResume");
        mX5WebView.onResume();

        // Both dialogs are shown here rather than in the event handler, so they appear when the
        // activity is in the foreground; each show method clears its own flag.
        if (weekCardRecharged) {
            showWeekCardDialog(rechargeMoney);
            loadWeekCardInfo();
        }
        if (firstRechargePending) {
            showFirstRechargeDialog();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        mX5WebView.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (mX5WebView != null) {
            Logger2.debug("destroy webView");
            // The web view is detached from its parent, stopped, cleared and destroyed, and the
            // field is nulled so the null check above skips any repeat.
            ViewParent parent = mX5WebView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(mX5WebView);
            }
            mX5WebView.stopLoading();
            mX5WebView.getSettings().setJavaScriptEnabled(false);
            mX5WebView.clearHistory();
            mX5WebView.clearView();
            mX5WebView.removeAllViews();
            mX5WebView.destroy();
            mX5WebView = null;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_UP is filtered; down and move events always pass. The time is updated even
        // for a dropped tap. Example: ups at t, t+300, t+700 and t+1300 deliver the first, drop
        // the second (300 ms) and the third (400 ms after the second), and deliver the fourth (600
        // ms).
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            long currentTime = System.currentTimeMillis();
            if (currentTime - lastTouchTime <= 500) {
                lastTouchTime = currentTime;
                return true;
            }
            lastTouchTime = currentTime;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Runs on the main thread for each RechargeEvent and only records state, which onResume acts
     * on.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRechargeSuccessEvent(RechargeEvent event) {
        rechargeMoney = event.getMoney();
        if (event.getType() == RechargeType.WEEK_CARD.getValue()) {
            weekCardRecharged = true;
        }
        Logger2.debug("onRechargeSuccessEvent: " + rechargeMoney + ", " + webUrl);
        // webUrl must equal the best-first URL exactly, including the parameters and extra added
        // in initView, and the amount must be positive.
        if (webUrl.equals(UrlBuilder.getBestFirstUrl()) && rechargeMoney > 0) {
            firstRechargePending = true;
        }
    }

    // Methods exposed to page scripts under the name "android"; they do nothing for a page of another host
    public class JavaScriptObject {

        @JavascriptInterface
        public void onEnterRoom(int roomId) {
            if (!appPage) return;
            Logger2.debug("onEnterRoom: " + lastHostAvatar);
            if (lastHostAvatar == null) {
                enterChatroom(roomId);
            } else {
                enterChatroom(String.valueOf(roomId), X5WebViewActivity.this.roomId, lastHostAvatar);
            }
        }

        @JavascriptInterface
        public void onEnterUserInfo(int userId) {
            if (!appPage) return;
            DalneLinInternal.getInstance().startProfile(mContext, userId, "");
        }

        @JavascriptInterface
        public void onRecharge() {
            if (!appPage) return;
            // Closes this page unless its URL contains newfarm, then opens the recharge page. When
            // started from home it always passes 40; otherwise it passes type, with 1 rewritten to
            // 0, and that rewrite stays in the field for later calls.
            if (!webUrl.contains("newfarm")) {
                finish();
            }
            if (fromHome) {
                RechargeRouter.openRechargePageWithType(roomId, 40);
            } else {
                if (type == 1) {
                    type = 0;
                }
                RechargeRouter.openRechargePageWithType(roomId, type);
            }
        }

        @JavascriptInterface
        public void onShareInvite() {
            if (!appPage) return;
            ShareHelper.shareHomeMiniProgram(X5WebViewActivity.this);
        }

        @JavascriptInterface
        public void webViewShare(String title, String des, String url, String img, int type, String userId, String emceeId) {
            if (!appPage) return;
            Logger2.info("title: " + title + ",desc: " + des + " ,link:" + url + ",imgUrl:" + img + " ,type:" + type + ",userId:" + userId + ",emceeId:" + emceeId);
            // userId and emceeId are added after a leading "?" to whatever url the page sent.
            String link = url + "?userId=" + userId + "&emceeId=" + emceeId;
            // A data: image is shared as an image alone and turns off reloading. Any other image
            // is shared as a link card to the target picked by type 1 to 4; other types do
            // nothing, and this branch leaves reloading on.
            if (img.contains("data:")) {
                refreshWebView = false;
                ShareHelper.shareImage(mContext, img);
            } else {
                switch (type) {
                    case 1:
                        ShareHelper.shareToWechatTimelineWithThumb(mContext, link, title, des, img);
                        break;
                    case 2:
                        ShareHelper.shareToWechatSessionWithThumb(mContext, link, title, des, img);
                        break;
                    case 3:
                        ShareHelper.shareToQqWithImage(mContext, link, title, des, img);
                        break;
                    case 4:
                        ShareHelper.shareToQzone(mContext, link, title, des, img);
                        break;
                    default:
                        break;
                }
            }

        }

        @JavascriptInterface
        public void webViewShareMini(String title, String des, String url, String img, int type, String userId, String emceeId, String path) {
            if (!appPage) return;
            Logger2.info("title: " + title + ",desc: " + des + " ,link:" + url + ",imgUrl:" + img + " ,type:" + type + ",userId:" + userId + ",emceeId:" + emceeId+", path: "+ path);
            // Turns off reloading for any type, but only type 0 shares. The url is passed as sent,
            // without the userId and emceeId suffix that webViewShare builds.
            refreshWebView = false;
            if (type == 0) {
                ShareHelper.shareMiniProgram(X5WebViewActivity.this, des, url, img, path);
            }
        }

        @JavascriptInterface
        public void onShareWithdraw(int hasOne, double price) {
            if (!appPage) return;
            // The dialog is built through runOnUiThread because bridge calls do not arrive on the
            // main thread. With a bound number, WithdrawActivity opens with hasOne and price.
            if (UserSession.getMobileNo2().isEmpty()) {
                runOnUiThread(() -> new CustomAlertDialog.Builder(mContext)
                        .setMessage("请先完成手机号绑定，才可提现！")
                        .setPositiveButton("绑定手机号", (dialog, which) -> ARouter.getInstance().build("/app/activity/bind_mobile").navigation())
                        .setNegativeButton(R.string.imi_common_button_cancel, null)
                        .create()
                        .show());
            } else {
                Intent intent = new Intent(mContext, WithdrawActivity.class);
                intent.putExtra("hasOne", hasOne);
                intent.putExtra("price", price);
                startActivity(intent);
            }
        }

        @JavascriptInterface
        public void onRechargeFee(int taskType, String totalFee, int payChannel, String userId, String roomId) {
            if (!appPage) return;
            Logger2.info("taskType: " + taskType + ", totalFee: " + totalFee + ", payChannel: " + payChannel + ", userId: " + userId + ", roomId: " + roomId);
            // The roomId parameter hides the field here. Mapping: -1 gives source type (1 becomes
            // 0) and taskType 1; -2 gives source 5 and taskType 1; a positive value gives source 2
            // and keeps taskType; 0 or below -2 gives source 0 and taskType 1. Example: 3 gives
            // source 2 and taskType 3, while -7 gives source 0 and taskType 1.
            int source;
            if (roomId == null) {
                roomId = "";
            }
            if (taskType == -1) {
                source = type == 1 ? 0 : type;
                taskType = 1;
            } else if (taskType == -2) {
                source = 5;
                taskType = 1;
            } else if (taskType > 0) {
                source = 2;
            } else {
                source = 0;
                taskType = 1;
            }
            refreshWebView = false;
            // totalFee must be a whole-number string, since Integer.parseInt throws
            // NumberFormatException for input such as "9.9" or null.
            int fee = Integer.parseInt(totalFee);
            // payChannel 0 selects ZFB; every other value selects WX.
            PayType payType = (payChannel == 0) ? PayType.ZFB : PayType.WX;
            rechargeViewModel.startPay(payType.getValue(), fee, source, taskType, roomId, "", "", 1000);
        }

        @JavascriptInterface
        public void onLogin() {
            if (!appPage) return;
            doLogin();
        }

        @JavascriptInterface
        public void onCompleteAuth() {// 授权完成
            if (!appPage) return;
            Logger2.debug("onCompleteAuth!!!!!!!!!");
            // Saves 0 through CommonData and closes this page.
            CommonData.saveAristocratAuth(0);
            finish();
        }

        @JavascriptInterface
        public void butterflyRecharge(int rmb, String productName, int gameType, String orderId) {
            if (!appPage) return;
            Logger2.info(String.format(Locale.getDefault(), "rmb: %d, productName: %s, gameType: %d, orderId: %s", rmb, productName, gameType, orderId));
            // Returns without paying when checkThrottle() is true. Otherwise it turns off
            // reloading and opens the cashier using this activity's roomId rather than one sent by
            // the page.
            if (ActionThrottle.checkThrottle()) return;
            refreshWebView = false;
            CashierDestActivity.Companion.start(mContext, rmb, roomId, 1, productName, gameType, orderId);
        }
    }

    private void loadWeekCardInfo() {
        HashMap<String, Object> params = RequestParams.buildParams(getUid(), roomId);
        // The request is bound to the activity until DESTROY, so its result is dropped once
        // onDestroy has nulled the web view.
        RtHttpClient.getInstance().setObservable(LiveApi.cacheCall(LiveApi.defaultService().getRoomCommonInfo(2413, LiveApi.buildRequestBody(params))).compose(bindUntilEvent(ActivityEvent.DESTROY)))
                .subscribe(new ErrorHandlingObserver<RoomCommonInfoResponse>() {
                    @Override
                    public void onNext(RoomCommonInfoResponse response) {
                        // A non-zero result is ignored, so the page keeps its current state.
                        if (response.getResult() != 0) {
                            return;
                        }
                        try {
                            // regTime is parsed in the device's time zone from yyyy-MM-dd HH:mm:ss
                            // and sent as epoch milliseconds. A parse failure skips both the
                            // reload and the EventBus post.
                            long regTime = new SimpleDateFormat(
                                    "yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(response.getRegTime())
                                    .getTime();
                            String params = "&surplusDay=" + response.getSurplusDay() + "&regTime=" + regTime;
                            // Reloads the page with the user parameters and then surplusDay and
                            // regTime appended, and posts the response so other EventBus
                            // subscribers get the same room info.
                            mX5WebView.loadUrl(UrlBuilder.appendUserParams(webUrl, roomId) + params);
                            EventBus.getDefault().post(response);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void showFirstRechargeDialog() {
        FirstRechargeSuccessDialogFragment
                .newInstance(roomId, type, rechargeMoney)
                .show(getSupportFragmentManager(), null);
        // Clearing the flag after showing ensures the next resume does not show the dialog again.
        firstRechargePending = false;
    }

    private void showWeekCardDialog(int money) {
        WeekCardDialogFragment fragment = WeekCardDialogFragment.newInstanceWithAmount(0, money);
        fragment.show(getSupportFragmentManager(), null);
        // Clearing the flag here means each week card event shows the dialog only once.
        weekCardRecharged = false;
    }
}

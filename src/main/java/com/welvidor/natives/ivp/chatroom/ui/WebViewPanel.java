/*
 * Slides an X5 web view panel up from below to show in-room web pages and bridges the page to the
 * app. initWebView must run first: it builds the slide animators from the panel height, sets up
 * the web view, exposes JavaScripdtObject as "android" to page scripts, and turns JS alert and
 * confirm into app dialogs. showUrl starts the loading spinner, loads the page, slides the panel
 * in and subscribes to EventBus. hide unsubscribes, slides the panel out and notifies the
 * listener. While subscribed, successful conch exchanges are pushed into the page, and onDestroy,
 * bound to the lifecycle ON_DESTROY event, tears the web view down.
 */
package com.welvidor.natives.ivp.chatroom.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.LinearInterpolator;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.welvidor.natives.ivp.chatroom.RoomLayoutInitActivity;
import com.welvidor.natives.ivp.common.bean.event.ExchangeConchEvent;
import com.welvidor.natives.ivp.common.bean.event.ExchangeConchSuccessEvent;
import com.welvidor.natives.ivp.common.widget.LollipopFixedX5WebView;
import com.welvidor.natives.ivp.sdk.R;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.core.Logger;
import app.core.Logger2;

import app.core.LogUtil;

import app.util2.RoomNavigator;

import app.dialog.CustomAlertDialog;

import base.BaseActivity;

import app.dalnelin.DalneLinInternal;

public class WebViewPanel extends FrameLayout implements LifecycleObserver {

    public static final String TAG = "WebViewPanel";

    /**
     * Inflated in the constructor; initWebView finds the web view and loading image inside it.
     */
    public View mContentView;
    public PanelListener mListener;
    public LollipopFixedX5WebView mWebView;
    public Context mContext;
    /**
     * Set true by showUrl and false by hide or hideImmediately; it does not track the animation's
     * progress.
     */
    public boolean mShowing;
    /**
     * 默认面板高度
     */
    public int mPanelHeight;

    public ObjectAnimator mShowAnimator;
    public ObjectAnimator mHideAnimator;

    public static final int ANIMATION_DURATION = 250;

    public String mCurrentUrl;
    public ImageView mLoadingView;
    public AnimationDrawable mLoadingAnimation;

    /**
     * Receives a callback when hide starts, before the slide-out animation finishes.
     */
    public interface PanelListener {
        void onPanelHidden();
    }

    public WebViewPanel(Context context, PanelListener listener) {
        super(context);
        mContext = context;
        mListener = listener;
        mContentView = LayoutInflater.from(context).inflate(R.layout.ivp_common_room_webview, null);
        this.addView(mContentView);
    }

    public void initWebView(int panelHeight, String url) {
        // The height must be stored before createAnimators, because the animators copy it at
        // creation.
        mPanelHeight = panelHeight;
        mCurrentUrl = url;
        createAnimators();

        mLoadingView = (ImageView) findViewById(R.id.iv_loading);

        mWebView = (LollipopFixedX5WebView) findViewById(R.id.wv_webview);
        mWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        mWebView.getSettings().setSupportZoom(false);
        mWebView.setBackgroundColor(getResources().getColor(R.color.imi_content_background));
        mWebView.getSettings().setBuiltInZoomControls(false);
        mWebView.getSettings().setLoadWithOverviewMode(true);

        // Page scripts call the bridge methods as android.onEnterRoom(...) and similar.
        mWebView.addJavascriptInterface(new JavaScripdtObject(), "android");

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets this web view load the link itself.
                return false; // 如果不设置WebViewClient,请求会跳转系统浏览器
            }
        });

        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                // An alert carrying the insufficient-balance text opens the app's balance prompt
                // for the current URL instead of a dialog; this needs the context to be a
                // BaseActivity.
                if (message.contains(getPanelContext(WebViewPanel.this).getString(R.string.imi_const_tip_balance_insufficient))) {
                    ((BaseActivity) getPanelContext(WebViewPanel.this)).showBalancePromtDlg(getCurrentUrl(WebViewPanel.this));
                    // The alert result is confirmed right away on both paths, so the page script
                    // continues without waiting for the dialog.
                    result.confirm();
                    return true;
                }
                CustomAlertDialog.Builder customBuilder = new CustomAlertDialog.Builder(getPanelContext(WebViewPanel.this));
                customBuilder
                        .setTitle(R.string.imi_const_tip_tip)
                        .setMessage(message)
                        .setPositiveButton(R.string.imi_common_button_ok, null);
                Dialog dialog = customBuilder.create();
                dialog.setCancelable(false);
                dialog.show();
                result.confirm();
                return true;
            }

            @Override
            public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
                CustomAlertDialog.Builder customBuilder = new CustomAlertDialog.Builder(getPanelContext(WebViewPanel.this));
                customBuilder
                        .setTitle(R.string.imi_const_tip_tip)
                        .setMessage(message)
                        .setPositiveButton(R.string.imi_common_button_ok,
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        result.confirm();
                                    }
                                })
                        .setNegativeButton(R.string.imi_common_button_cancel,
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        result.cancel();
                                    }
                                });

                Dialog dialog = customBuilder.create();
                // Back and outside taps cannot dismiss the dialog; the cancel listener still maps
                // any cancel to result.cancel.
                dialog.setCancelable(false);
                dialog.setOnCancelListener(new Dialog.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialogInterface) {
                        result.cancel();
                    }
                });
                dialog.show();
                return true;
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                Logger2.debugWithTag(TAG, "newProgress = " + newProgress);
                // Progress can reach 100 more than once; stopping is null-guarded and hiding an
                // already gone view is harmless.
                if (newProgress == 100) {
                    onPageLoaded(WebViewPanel.this);
                    getLoadingView(WebViewPanel.this).setVisibility(View.GONE);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                Logger2.debugWithTag(TAG, "TITLE=" + title);
            }
        });

    }

    /**
     * 加载完成，停止后台动画
     *
     * @param webViewPanel
     */
    public static void onPageLoaded(WebViewPanel webViewPanel) {
        // Stops only the frame animation; onProgressChanged hides the image.
        webViewPanel.stopLoadingAnimation();

    }

    /**
     * Static accessors that read panel fields for the anonymous clients and the bridge object.
     */
    public static ImageView getLoadingView(WebViewPanel webViewPanel) {
        return webViewPanel.mLoadingView;
    }

    public static Context getPanelContext(WebViewPanel webViewPanel) {
        return webViewPanel.mContext;
    }

    public static String getCurrentUrl(WebViewPanel webViewPanel) {
        return webViewPanel.mCurrentUrl;
    }


    private void stopLoadingAnimation() {
        if (mLoadingAnimation != null) {
            mLoadingAnimation.stop();
        }
    }

    private void createAnimators() {
        // Show moves from mPanelHeight down to 0, so with a height of 600 the panel starts 600 px
        // below its resting spot and is made visible as it starts.
        mShowAnimator = ObjectAnimator.ofFloat(this, "translationY",
                new float[]{mPanelHeight, 0});
        mShowAnimator.setDuration(ANIMATION_DURATION)
                .setInterpolator(new LinearInterpolator());
        mShowAnimator.addListener(new AnimatorListenerAdapter() {
            public void onAnimationStart(Animator animation) {
                setVisibility(View.VISIBLE);
            }
        });

        // Hide reverses the slide and sets GONE only at the end, so the panel stays visible while
        // it moves.
        mHideAnimator = ObjectAnimator.ofFloat(this, "translationY",
                new float[]{0, mPanelHeight});
        mHideAnimator.setDuration(ANIMATION_DURATION)
                .setInterpolator(new LinearInterpolator());
        mHideAnimator.addListener(new AnimatorListenerAdapter() {
            public void onAnimationEnd(Animator animation) {
                setVisibility(View.GONE);
            }
        });
    }

    private void startLoadingAnimation() {
        // Creates a fresh AnimationDrawable on each call and keeps it so stopLoadingAnimation can
        // reach it.
        mLoadingAnimation = (AnimationDrawable) getResources().getDrawable(R.drawable.ivp_loading_refresh);
        mLoadingView.setBackgroundDrawable(mLoadingAnimation);
        mLoadingAnimation.start();
    }

    public void showUrl(String url) {
        Logger.debug(url);
        // initWebView must have run, since this uses the loading view, the web view and the show
        // animator.
        startLoadingAnimation();
        mLoadingView.setVisibility(View.VISIBLE);
        mWebView.loadUrl(url);

        mShowing = true;
        mShowAnimator.start();
        // EventBus throws when a subscriber registers twice, so showing again while already shown
        // skips registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            Logger.debug("EventBus regist");
            EventBus.getDefault().register(this);
        }
    }

    public void hide() {
        if (EventBus.getDefault().isRegistered(this)) {
            Logger.debug("EventBus unRegist");
            EventBus.getDefault().unregister(this);
        }
        // The listener and mShowing change at once, before the slide-out ends.
        mHideAnimator.start();
        if (mListener != null) {
            mListener.onPanelHidden();
        }
        mShowing = false;
    }

    /**
     * Skips the animation, the listener and EventBus unregistering.
     */
    public void hideImmediately() {
        this.setVisibility(View.GONE);
        mShowing = false;
    }

    public boolean getShow() {
        return mShowing;
    }

    public void setShow(boolean value) {
        mShowing = value;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // After this mWebView is null, so nothing may use the web view again.
        if (mWebView != null) {
            LogUtil.i("destroy webViewPanel");
            ViewParent parent = mWebView.getParent();
            // The web view is removed from its parent before destroy, because WebView should be
            // detached before it is destroyed.
            if (parent != null) {
                ((ViewGroup) parent).removeView(mWebView);
            }

            mWebView.stopLoading();
            mWebView.getSettings().setJavaScriptEnabled(false);
            mWebView.clearHistory();
            mWebView.clearView();
            mWebView.removeAllViews();
            mWebView.destroy();
            mWebView = null;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onExchangeConchSuccess(ExchangeConchSuccessEvent event) {
        // Only positive amounts reach the page; an amount of 50 becomes
        // javascript:refreshShell('50').
        if (event.getConchAmount() > 0) {
            String url = "javascript:refreshShell('" + event.getConchAmount() + "')";
            // API level 19 and up runs the script with evaluateJavascript without a navigation;
            // older versions load it as a javascript: URL.
            if (Build.VERSION.SDK_INT >= 19) {
                mWebView.evaluateJavascript(url, null);
            } else {
                mWebView.loadUrl(url);
            }
        }
    }

    public class JavaScripdtObject {

        @JavascriptInterface
        public void onEnterRoom(int roomId) {
            // The numeric room id is passed on as a string.
            RoomNavigator.openRoom(getPanelContext(WebViewPanel.this), String.valueOf(roomId));
        }

        @JavascriptInterface
        public void onEnterUserInfo(int userId) {
            DalneLinInternal.getInstance().startProfile(getPanelContext(WebViewPanel.this), userId, "");
        }

        @JavascriptInterface
        public void onExchangeShell() {
            // Posts a request event for other EventBus subscribers to handle.
            EventBus.getDefault().post(new ExchangeConchEvent());
        }

        @JavascriptInterface
        public void onRecharge() {
            // Acts only when the panel's context is a RoomLayoutInitActivity and does nothing
            // otherwise.
            if (getPanelContext(WebViewPanel.this) != null) {
                if (getPanelContext(WebViewPanel.this) instanceof RoomLayoutInitActivity) {
                    ((RoomLayoutInitActivity) getPanelContext(WebViewPanel.this)).onRecharge(21);
                }
            }
        }

        @JavascriptInterface
        public void onLogin() {
            ((BaseActivity) getPanelContext(WebViewPanel.this)).doLogin();
        }

    }
}

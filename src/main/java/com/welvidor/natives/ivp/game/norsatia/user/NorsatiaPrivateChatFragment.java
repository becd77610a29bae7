/*
 * Shows the private chat in a WebView that loads the local chat page, then hands that WebView to
 * the hosting activity's JsInjector with the argument 1. onAttach must run before initView,
 * because initView calls jsBridge, and the host activity must implement JsInjector.
 */
package com.welvidor.natives.ivp.game.norsatia.user;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;

import butterknife.BindView;

import com.welvidor.natives.ivp.common.widget.LollipopFixedWebView;
import com.welvidor.natives.ivp.sdk.R;
import com.welvidor.natives.ivp.sdk.R2;

import base.BaseFragment;

import chat.callback.JsInjector;

public class NorsatiaPrivateChatFragment extends BaseFragment {

    /**
     * Set in onAttach from the host context.
     */
    public JsInjector jsBridge;

    /**
     * Filled by NorsatiaPrivateChatFragment_ViewBinding before initView runs.
     */
    @BindView(R2.id.wv_norsatia_private)
    public LollipopFixedWebView mWebView;

    public static NorsatiaPrivateChatFragment newInstance() {
        return new NorsatiaPrivateChatFragment();
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void initView() {
        super.initView();
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDefaultTextEncodingName("utf-8");
        mWebView.setBackgroundColor(0);
        mWebView.loadUrl("file:///android_asset/imifun/wulinchat.html");
        mWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // Not focusable, so the chat page does not take focus.
        mWebView.setFocusable(false);
        jsBridge.addJs(mWebView,1);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException when the host does not implement JsInjector.
        jsBridge = (JsInjector) context;
    }

    @Override
    public int getLayoutId2() {
        return R.layout.fragment_norsatia_private;
    }
}

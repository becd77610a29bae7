/*
 * Shows the public chat in a WebView that loads the same local chat page and hands it to the
 * host's JsInjector with the argument 0. Unlike the private fragment, initView does not call
 * super.initView(). onAttach must run first, and the host activity must implement JsInjector.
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

public class NorsatiaPublicChatFragment extends BaseFragment {

    /**
     * Set in onAttach from the host context.
     */
    public JsInjector jsBridge;

    /**
     * Filled by NorsatiaPublicChatFragment_ViewBinding before initView runs.
     */
    @BindView(R2.id.wv_norsatia_public)
    public LollipopFixedWebView mWebView;

    public static NorsatiaPublicChatFragment newInstance() {
        return new NorsatiaPublicChatFragment();
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void initView() {
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDefaultTextEncodingName("utf-8");
        mWebView.setBackgroundColor(0);
        mWebView.loadUrl("file:///android_asset/imifun/wulinchat.html");
        mWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // Not focusable, so the chat page does not take focus.
        mWebView.setFocusable(false);
        jsBridge.addJs(mWebView,0);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException when the host does not implement JsInjector.
        jsBridge = (JsInjector) context;
    }

    @Override
    public int getLayoutId2() {
        return R.layout.fragment_norsatia_public;
    }
}

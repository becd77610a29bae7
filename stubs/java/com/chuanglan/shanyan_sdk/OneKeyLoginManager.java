// Sign-in stand-in for the ShanYan one-key carrier login SDK (not served): every step reports that one-key login is unavailable.
package com.chuanglan.shanyan_sdk;

import android.content.Context;

import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig;

public class OneKeyLoginManager {
    /** Code the stand-in reports for every step: no carrier gateway here. */
    public static final int CODE_UNAVAILABLE = 1023;
    private static final String RESULT_UNAVAILABLE = "{\"innerCode\":-1,\"innerDesc\":\"one-key login unavailable\"}";

    public interface ResultListener {
        void onResult(int code, String result);
    }

    private static final OneKeyLoginManager INSTANCE = new OneKeyLoginManager();

    private ShanYanUIConfig config;
    private ResultListener openListener;
    private ResultListener loginListener;

    public static OneKeyLoginManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String appId, ResultListener listener) {
        listener.onResult(CODE_UNAVAILABLE, RESULT_UNAVAILABLE);
    }

    public void getPhoneInfo(ResultListener listener) {
        listener.onResult(CODE_UNAVAILABLE, RESULT_UNAVAILABLE);
    }

    public void setAuthThemeConfig(ShanYanUIConfig config) {
        this.config = config;
    }

    /** The auth page cannot open: the open listener gets the failure, the login listener is kept but never called. */
    public void openLoginAuth(boolean finishOnLogin, ResultListener open, ResultListener login) {
        openListener = open;
        loginListener = login;
        open.onResult(CODE_UNAVAILABLE, RESULT_UNAVAILABLE);
    }

    public void finishAuthActivity() {
        config = null;
    }

    public void removeAllListener() {
        openListener = null;
        loginListener = null;
    }
}

package login;

import android.content.Context;

import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig;

/**
 * Wraps the ShanYan one-key carrier login SDK. Result codes are the SDK's: 1022 = init / pre-fetch
 * succeeded, 1000 = auth page opened / token obtained, 1011 = the user closed the auth page.
 */
public class ShanYanManager {

    /** Receives (code, result) from each SDK step. */
    public interface ResultListener {
        void onResult(int code, String result);
    }

    private static volatile ShanYanManager instance;

    private Context appContext;
    private String appId;
    private ResultListener initListener;

    public static ShanYanManager getInstance() {
        if (instance == null) {
            synchronized (ShanYanManager.class) {
                if (instance == null) {
                    instance = new ShanYanManager();
                }
            }
        }
        return instance;
    }

    public void init(Context context, String appId, ResultListener listener) {
        this.appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.appId = appId;
        this.initListener = listener;
        OneKeyLoginManager.getInstance().init(appContext, appId, listener::onResult);
    }

    /** Runs the SDK init again with the context, app id and listener of the last init; nothing before that. */
    public void init() {
        if (appContext != null) {
            init(appContext, appId, initListener);
        }
    }

    /** Pre-fetches the phone number of this device's SIM. */
    public void prefetchPhoneNumber(ResultListener listener) {
        OneKeyLoginManager.getInstance().getPhoneInfo(listener::onResult);
    }

    public void setLoginViewConfig(ShanYanUIConfig config) {
        OneKeyLoginManager.getInstance().setAuthThemeConfig(config);
    }

    /**
     * Opens the auth page. {@code openListener} hears whether it opened, {@code loginListener} the
     * one-key login result (the token JSON on 1000).
     */
    public void openLoginAuth(boolean finishOnLogin, ResultListener openListener, ResultListener loginListener) {
        OneKeyLoginManager.getInstance().openLoginAuth(finishOnLogin, openListener::onResult, loginListener::onResult);
    }

    public void finishAuthActivity() {
        OneKeyLoginManager.getInstance().finishAuthActivity();
    }

    public void removeAllListeners() {
        OneKeyLoginManager.getInstance().removeAllListener();
    }
}

/*
 * Base activity for QQ and WeChat login. loginByQq and loginByWeChat store the divide id in
 * loginSource, show loading and start the SDK flow. QQ returns through onActivityResult to
 * uiListener, which stores the token, openid and expiry; fetchQqUserInfo then reads the nickname
 * and calls submitThirdLogin. For WeChat, onResume checks waitingForAuth, takes the code from
 * CommonData.lastGiftKey and calls loginWithWxCode. initView must create viewModel before either
 * path reaches the server.
 */
package login2;

import android.content.Intent;
import android.text.TextUtils;

import app.core.Logger2;

import base.AppConstants;
import base.BaseActivity;
import base.CommonData;

import com.tencent.connect.UserInfo;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import api2.Mobile;

import java.util.HashMap;

import org.json.JSONObject;

import androidx.lifecycle.ViewModelProvider;

/**
 * 第三方登录
 */
public abstract class ThirdPartLoginActivity extends BaseActivity {
    public static final String TAG = "ThirdPartLoginSupportActivity";
    public static final String LOGIN_TYPE_DEFAULT = "1";
    public static final String LOGIN_TYPE_HOST = "3";
    public static final String LOGIN_TYPE_BIND = "4";

    // access_token = loginTokens[0]  openid = loginTokens[1] expiresIn = loginTokens[2] nick_Name = loginTokens[3]
    public String loginTokens[] = new String[7];
    /**
     * The divide id passed with every login request, set by loginByQq or loginByWeChat.
     */
    public int loginSource;
    public IWXAPI wxApi;
    @SuppressWarnings("deprecation")
    public Tencent tencent;
    public String loginType = LOGIN_TYPE_DEFAULT;
    /**
     * True from sending the WeChat request until the next onResume.
     */
    public boolean waitingForAuth;
    public LoginViewModel viewModel;

    @SuppressWarnings("deprecation")
    public IUiListener uiListener = new BaseUiListener() {
        @Override
        public void doComplete(JSONObject values) {
            Logger2.debug(TAG, "doComplete");
            try {
                // getString throws when a key is missing; the catch then returns before any user
                // info is fetched.
                loginTokens[0] = values.getString("access_token");
                loginTokens[1] = values.getString("openid");
                loginTokens[2] = values.getString("expires_in");
                // The token and openid are given to the Tencent instance only when all three
                // values are non-empty. fetchQqUserInfo does nothing without a valid session.
                if (!TextUtils.isEmpty(loginTokens[0]) && !TextUtils.isEmpty(loginTokens[1])
                        && !TextUtils.isEmpty(loginTokens[2])) {
                    if (tencent == null) {
                        tencent = Tencent.createInstance(AppConstants.getAppId(), getApplicationContext());
                    }
                    tencent.setAccessToken(loginTokens[0], loginTokens[2]);
                    tencent.setOpenId(loginTokens[1]);
                }
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }

            fetchQqUserInfo();
        }
    };

    /**
     * 获取腾讯qq用户的信息
     */
    @SuppressWarnings("deprecation")
    public void fetchQqUserInfo() {
        BaseUiListener listener = new BaseUiListener() {
            @Override
            public void onComplete(Object response) {
                Logger2.debug(TAG, "doComplete:" + response);
                JSONObject values = (JSONObject) response;
                // Without a nickname in the response, no login request is sent.
                if (values.has("nickname")) {
                    try {
                        loginTokens[3] = values.getString("nickname");
                        HashMap<String, Object> map = Mobile.getParamForThirdLoginMap(loginTokens[0], loginTokens[1],
                                loginTokens[2], loginTokens[3], "1");
                        viewModel.submitThirdLogin(loginTokens[1], map, loginSource);
                        // Resets loginType, which the observer in initView switches to
                        // LOGIN_TYPE_HOST when loginSuccess turns true.
                        loginType = LOGIN_TYPE_DEFAULT;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        };

        if (tencent != null && tencent.isSessionValid()) {
            UserInfo mInfo = new UserInfo(this, tencent.getQQToken());
            mInfo.getUserInfo(listener);
        }
    }

    public void loginByQq(int divideId) {
        this.loginSource = divideId;
        showLoading();
        loginQq();
    }

    public void loginByWeChat(int divideId){
        this.loginSource = divideId;
        showLoading();
        loginWeChat();
    }

    @Override
    public void initView() {
        super.initView();
        viewModel = new ViewModelProvider(this).get(LoginViewModel.class);
        // loginSuccess is only set in the WeChat path, so this switch follows the arrival of
        // WeChat user info.
        viewModel.getLoginSuccess().observe(this, success -> {
            if (success) {
                loginType = LOGIN_TYPE_HOST;
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger2.debug(TAG, "-->onActivityResult " + requestCode + " resultCode=" + resultCode);
        // Loading is hidden for every result, whatever the request code.
        hideLoading();
        // QQ 登录与 appbar 的请求码
        if (requestCode == 11101 || requestCode == 10102) {
            // Passes the result to the Tencent SDK, which calls back into uiListener.
            Tencent.onActivityResultData(requestCode, resultCode, data, uiListener);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (wxApi != null) {
            wxApi.detach();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // After the WeChat request, a non-null code in CommonData.lastGiftKey continues the login,
        // and null only hides loading. The flag is then cleared so later resumes do nothing.
        if (waitingForAuth) {
            String wxLoginCode = CommonData.lastGiftKey;
            if (wxLoginCode != null) {
                viewModel.loginWithWxCode(loginSource, wxLoginCode);
            } else {
                hideLoading();
            }
            waitingForAuth = false;
        }
    }

    /**
     * 登陆QQ
     */
    @SuppressWarnings("deprecation")
    public void loginQq() {
        Logger2.debug(TAG, "qqLogin");

        // A new instance is created on each call, and any valid session is logged out so the login
        // screen is shown again.
        tencent = Tencent.createInstance(AppConstants.getAppId(), getApplicationContext());
        if (tencent.isSessionValid()) {
            tencent.logout(this);
        }

        tencent.login(this, "all", uiListener);
    }

    private void loginWeChat(){
        String wxAppId = AppConstants.getWxAppId();

        waitingForAuth = true;

        // Cleared before sending, so onResume cannot pick up a code from an earlier attempt.
        CommonData.lastGiftKey = null;

        // The third argument, true, turns on signature checking.
        wxApi = WXAPIFactory.createWXAPI(this, wxAppId, true);
        wxApi.registerApp(wxAppId);

        final SendAuth.Req req = new SendAuth.Req();
        // Requests the user-info scope; the state string is sent along with the request.
        req.scope = "snsapi_userinfo";
        req.state = "carjob_wx_login";
        wxApi.sendReq(req);
    }

    public class BaseUiListener implements IUiListener {

        @Override
        public void onCancel() {
            // Cancelling ends the flow by hiding the loading indicator.
            hideLoading();
        }

        @Override
        public void onComplete(Object response) {
            // Casts the response to JSONObject and passes it to doComplete, which does nothing
            // here; uiListener overrides it.
            doComplete((JSONObject) response);
        }

        public void doComplete(JSONObject values) {

        }

        @Override
        public void onError(UiError e) {
            Logger2.debug(TAG, "code:" + e.errorCode + ", msg:" + e.errorMessage + ", detail:"
                    + e.errorDetail);
            // An error is logged with its code, message and detail, then loading is hidden.
            hideLoading();
        }
    }
}

/*
 * Runs a QQ sign-in screen. A tap on the login row either reuses a stored, unexpired Tencent token
 * or starts the Tencent login flow. It then fetches the QQ profile, posts the combined credentials
 * to the server and stores the returned user. Data moves through the shared authInfo array:
 * TokenListener fills slots 0-5, UserInfoListener fills 6-9 and calls loginToServer, and
 * handleLoginResponse saves the token slots and the account. The zone held in divide is chosen
 * through DivideDialog, sent with the login request and written to AppConfig only once the
 * response parses.
 */
package com.welvidor.ivp.login.login;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.util.UserSession;

import app.api.ShowApi;
import app.core.Logger2;
import app.util2.AccountDao;
import app.util2.AppConfig;
import app.util2.PrefUtils;
import app.util2.PrizeResultParser;
import app.util2.RoomNavigator;
import app.network2.ErrorHandlingObserver;
import api2.RequestParams;
import base.AppConstants;
import base.BaseActivity;
import base.CommonData;
import http.RtHttpClient;
import login.ProtocolLinks;
import ui.divide.DivideDialog;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.welvidor.ivp.login.R;
import com.welvidor.natives.ivp.common.util.SpanUtils;
import com.tencent.connect.UserInfo;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.trello.rxlifecycle3.android.ActivityEvent;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

@Route(path = "/login/activity/login_qq")
public class QQLoginActivity extends BaseActivity implements View.OnClickListener {


    private static final String TAG = "QQLoginActivity";
    /**
     * Reset to empty in initEvent and on cancel or error; set from authInfo[1] once a token is
     * known, and passed to saveUser and saveAccount.
     */
    private String openId = "";
    /**
     * Created in startQqLogin; TokenListener creates one only if it is still null.
     */
    private Tencent tencent;
    private RelativeLayout divideLayout;
    private TextView divideDesc;
    /**
     * Zone number: initEvent shows the two-zone label for 2 and the one-zone label for anything
     * else.
     */
    private int divide;
    /**
     * Read from the "divideEnable" extra with default false; when false, tapping the zone row only
     * shows a toast.
     */
    private boolean divideEnabled;
    // 0 access token, 1 open id, 2 expires in, 3 pay token, 4 pf, 5 pf key, 6-9 QQ user profile
    private String[] authInfo = new String[10];

    @Override
    public int getLayoutId() {
        return R.layout.activity_login_qq;
    }

    @Override
    public void initEvent() {
        divideEnabled = getIntent().getBooleanExtra("divideEnable", false);
        openId = "";
        CommonData.clearLoginData();
        divide = AppConfig.getDivideType();
        Logger2.debug("IvpLogin", "divInfo: " + divide);
        // divideDesc is assigned in initView, so this relies on initView having run first.
        if (divide == 2) {
            divideDesc.setText(R.string.imi_login_divide_2zone);
        } else {
            divideDesc.setText(R.string.imi_login_divide_1zone);
        }
    }

    @Override
    public void initView() {
        setTitle(R.string.imi_login_activity_title);
        RelativeLayout qqLoginLayout = findViewById(R.id.rl_login);
        qqLoginLayout.setOnClickListener(this);
        divideLayout = findViewById(R.id.rl_divide_login);
        divideLayout.setOnClickListener(this);
        divideDesc = findViewById(R.id.tv_divide_login_desc);

        TextView userProtocol = findViewById(R.id.tv_login_user_protocol);
        userProtocol.setText(buildProtocolText(mContext).create());
        // Without LinkMovementMethod the ClickableSpans in the text would not receive taps.
        userProtocol.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Type 1 opens the privacy policy and type 2 the user agreement; any other value does nothing
     * on click.
     */
    private ClickableSpan createProtocolSpan(final Context context, final int type) {
        return new ClickableSpan() {
            @Override
            public void onClick(@NotNull View widget) {
                if (type == 1) {
                    ProtocolLinks.openPrivacyPolicy(context);
                } else if (type == 2) {
                    ProtocolLinks.openUserAgreement(context);
                }
            }

            @Override
            public void updateDrawState(@NotNull TextPaint ds) {
                // super is not called, so only the colour is set here and the default underline is
                // not applied.
                ds.setColor(Color.BLUE);
            }
        };
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger2.debug(TAG, "-->onActivityResult " + requestCode + " resultCode=" + resultCode);
        // Only these two request codes are handed to the Tencent SDK, which then reports the
        // outcome to uiListener, a TokenListener.
        if (requestCode == 11101 || requestCode == 10102) {
            Tencent.onActivityResultData(requestCode, resultCode, data, uiListener);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Returns true only for a signed-in user (uid above 0) with no mobile number whose stored
     * "<uid>_LastLogin" value differs from today's yyyyMMdd string; it stores today's string
     * before returning true.
     */
    private boolean isFirstLoginToday() {
        Calendar calendar = Calendar.getInstance();
        String dateString = new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(calendar.getTime());
        if ((getUid() > 0) && TextUtils.isEmpty(UserSession.getMobileNo2())) {
            if (!dateString.equals(PrefUtils.getString2(getUid() + "_LastLogin"))) {
                PrefUtils.putString(getUid() + "_LastLogin", dateString);
                return true;
            }
        }
        return false;
    }

    public void onLoginFailed() {
        hideLoading();
    }

    private void handleLoginResponse(String responseText) {

        try {
            JSONObject json = new JSONObject(responseText);
            // The zone picked in the dialog becomes the saved zone only after the server response
            // parses as JSON.
            if (divide != AppConfig.getDivideType()) {
                AppConfig.setDivideType(divide);
            }
            CommonData.saveUser(json, "", "", openId);

            // expires_in is in seconds and becomes an absolute millisecond deadline; for example
            // "7200" gives now + 7,200,000 ms, which startQqLogin later converts back to remaining
            // seconds.
            CommonData.saveExpiresIn(System.currentTimeMillis() + Long.parseLong(authInfo[2]) * 1000);
            CommonData.saveAccessToken(authInfo[0]);
            CommonData.savePayToken(authInfo[3]);
            CommonData.savePf(authInfo[4]);
            CommonData.savePfkey(authInfo[5]);

            AccountDao.saveAccount(json, "", "", false, divide, openId);

            // 缓存奖励
            PrizeResultParser.cacheReturnPrize(json);
            setResultAndFinish(true);
            // isFirstLoginToday also writes today's date, so it returns true at most once per user
            // per day. finishLogin runs after setResultAndFinish has set the result.
            if (isFirstLoginToday()) {
                finishLogin();
            }
        } catch (JSONException e) {
            // On a parse failure nothing is saved and no result is set, but loading is still
            // hidden below.
            Logger2.debug(TAG, "[notifyUserActivity] json exception!");
            e.printStackTrace();
        }

        hideLoading();
    }

    /**
     * With false the activity only finishes, with no result. With true the bundle reads the user
     * and tokens just saved, so it must run after those saves.
     */
    public void setResultAndFinish(boolean state) {
        if (state) {
            Intent intent = new Intent();
            Bundle resultData = new Bundle();
            resultData.putString("nickName", getCurrentUser().getNickName());

            resultData.putString("authToken", getCurrentUser().getToken());
            resultData.putInt("userId", getUid());
            resultData.putInt("isAuthenticated", getCurrentUser().getIsAuthenticated());
            resultData.putInt("divide", AppConfig.getDivideType());
            resultData.putInt("fromType", AppConfig.fromType);
            resultData.putString("openId", UserSession.getUser().getOpenId());
            resultData.putString("openKey", CommonData.getAccessToken());
            resultData.putString("userKey", CommonData.getPayToken());
            resultData.putString("pf", CommonData.getPf());
            resultData.putString("pfKey", CommonData.getPfkey());
            resultData.putLong("expiresIn", CommonData.getExpiresIn());
            intent.putExtras(resultData);
            setResult(RESULT_OK, intent);
        }

        finish();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.rl_login) {
            startQqLogin();
        } else if (id == R.id.rl_divide_login) {
            // The dialog opens only when the caller enabled zone selection.
            if (!divideEnabled) {
                showToast(R.string.imi_login_divide_disable_tip);
                return;
            }
            divideLayout.requestFocus();
            divideLayout.requestFocusFromTouch();
            // The callback updates divide and the label; 1 shows the one-zone text and any other
            // value the two-zone text.
            Dialog dialog = new DivideDialog(mContext, divide, R.style.imi_DivideDialog, divideLoc -> {
                divide = divideLoc;
                if (divideLoc == 1) {
                    divideDesc.setText(R.string.imi_login_divide_1zone);
                } else {
                    divideDesc.setText(R.string.imi_login_divide_2zone);
                }
            });

            dialog.setContentView(R.layout.dialog_divide);
            dialog.show();
        }
    }

    /**
     * Builds the consent line with two bracketed segments, the first tied to span type 1 and the
     * second to type 2.
     */
    public SpanUtils buildProtocolText(Context context) {
        return new SpanUtils()
                .append("\u767b\u5f55\u5373\u4ee3\u8868\u60a8\u540c\u610f")
                .append("\u300a\u7528\u6237\u6ce8\u518c\u534f\u8bae\u300b").setClickSpan(createProtocolSpan(context, 1))
                .append("\u548c").append("\u300a\u7528\u6237\u9690\u79c1\u534f\u8bae\u300b")
                .setClickSpan(createProtocolSpan(context, 2));
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    public void fetchUserInfo() {
        // If tencent is null or its session is invalid, no request is made and no listener
        // callback follows.
        IUiListener listener = new UserInfoListener(QQLoginActivity.this);
        if (null != tencent && tencent.isSessionValid()) {
            UserInfo userInfo = new UserInfo(QQLoginActivity.this, tencent.getQQToken());
            userInfo.getUserInfo(listener);
        }
    }

    public void loginToServer() {
        // Sends the token, openid and expiry slots plus the four profile slots; slots 3-5 are not
        // sent here and are saved only after the response.
        HashMap<String, Object> oauthParams = RequestParams.qqLoginParams("", authInfo[0], authInfo[1],
                authInfo[2], authInfo[6], authInfo[7], authInfo[8], authInfo[9]);
        RtHttpClient.getInstance().setObservable(
                        ShowApi.fetchRoomInfoOnServer(oauthParams, 1064, divide)
                                .compose(bindUntilEvent(ActivityEvent.DESTROY)))
                .subscribe(new ErrorHandlingObserver<JSONObject>() {
                    @Override
                    public void onNext(JSONObject jsonObject) {
                        hideLoading();
                        String responseText = jsonObject.toString();
                        handleLoginResponse(responseText);
                    }
                });
    }

    /**
     * Opens the mobile-binding screen and finishes; called only when isFirstLoginToday returns
     * true.
     */
    public void finishLogin() {
        RoomNavigator.openBindMobile(false);
        finish();
    }

    public void startQqLogin() {
        Logger2.debug(TAG, "qqLogin");
        showLoading();
        tencent = Tencent.createInstance("QQ_APP_ID_PLACEHOLDER", getApplicationContext());
        // A stored deadline of 0 or one in the past gives a value of 0 or below and forces a fresh
        // SDK login; for example, a deadline 90,000 ms ahead gives 90 s and reuses the token.
        long leftSeconds = (CommonData.getExpiresIn() - System.currentTimeMillis()) / 1000;
        if (leftSeconds > 0) {
            authInfo[0] = CommonData.getAccessToken();
            // These slots are refilled from the saved values so that handleLoginResponse saves
            // them again unchanged, apart from the recomputed deadline.
            authInfo[1] = UserSession.getUser().getOpenId();
            authInfo[2] = String.valueOf(leftSeconds);
            authInfo[3] = CommonData.getPayToken();
            authInfo[4] = CommonData.getPf();
            authInfo[5] = CommonData.getPfkey();
            tencent.setOpenId(authInfo[1]);
            tencent.setAccessToken(authInfo[0], authInfo[2]);
            openId = authInfo[1];
            fetchUserInfo();
        } else {
            if (!tencent.isSessionValid()) {
                tencent.login(this, "all", uiListener);
            } else {
                tencent.logout(this);
                tencent.login(this, "all", uiListener);
            }
        }
    }

    /**
     * Registered both with tencent.login and with onActivityResultData, so both paths deliver the
     * token to the same listener.
     */
    private IUiListener uiListener = new TokenListener(this);

    /**
     * Casts each completion to JSONObject and hands it to onAuthResult, which does nothing here
     * and is overridden by both subclasses. Error and cancel clear openId and hide loading.
     */
    public class UiListener implements IUiListener {
        @Override
        public void onComplete(Object response) {
            onAuthResult((JSONObject) response);
        }

        public void onAuthResult(JSONObject response) {

        }

        @Override
        public void onError(UiError e) {
            Logger2.debug(TAG, "code:" + e.errorCode + ", msg:"
                    + e.errorMessage + ", detail:" + e.errorDetail);
            openId = "";
            onLoginFailed();
        }

        @Override
        public void onCancel() {
            Logger2.debug(TAG, "onCancel");
            openId = "";
            onLoginFailed();
        }
    }

    /**
     * Copies the token fields of the SDK login response into authInfo slots 0-5 and moves on to
     * the profile fetch.
     */
    public class TokenListener extends UiListener {

        private final QQLoginActivity activity;

        public TokenListener(QQLoginActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onAuthResult(JSONObject response) {
            Logger2.debug(TAG, "doComplete");
            // getString throws on a missing key, leaving later slots unfilled. The two lines after
            // the catch still run, using whatever slot 1 then holds.
            try {
                activity.authInfo[0] = response
                        .getString("access_token");
                activity.authInfo[1] = response.getString("openid");
                activity.authInfo[2] = response
                        .getString("expires_in");
                activity.authInfo[3] = response
                        .getString("pay_token");
                activity.authInfo[4] = response.getString("pf");
                activity.authInfo[5] = response
                        .getString("pfkey");
                // Creates an instance only when none exists.
                if (activity.tencent == null) {
                    activity.tencent = Tencent.createInstance(AppConstants.getAppId(), activity.mContext);
                }
                activity.tencent.setOpenId(activity.authInfo[1]);
                activity.tencent.setAccessToken(activity.authInfo[0],
                        activity.authInfo[2]);

            } catch (Exception e) {
                e.printStackTrace();
            }
            activity.openId = activity.authInfo[1];
            activity.fetchUserInfo();
        }
    }

    /**
     * A ret of 0 fills profile slots 6-9 and starts the server login; a non-zero ret or any
     * exception, such as a missing key, ends in onLoginFailed.
     */
    public class UserInfoListener extends UiListener {
        private final QQLoginActivity activity;

        public UserInfoListener(QQLoginActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onAuthResult(JSONObject response) {
            Logger2.debug(TAG, "doComplete:" + response);
            try {
                if (response.getInt("ret") == 0) {
                    activity.authInfo[6] = response
                            .getString("nickname");
                    activity.authInfo[7] = response
                            .getString("figureurl_2");
                    activity.authInfo[8] = response
                            .getString("is_yellow_year_vip");
                    activity.authInfo[9] = response
                            .getString("yellow_vip_level");
                    activity.loginToServer();
                } else {
                    activity.onLoginFailed();
                }
            } catch (Exception e) {
                e.printStackTrace();
                activity.onLoginFailed();
            }
        }
    }
}

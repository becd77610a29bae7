/*
 * Launch screen that picks the first real destination: an auto-login attempt that leads to the
 * main page, or the login page. gotoNextPage chooses between a login request with saved
 * credentials, direct entry for type-3 accounts and the login route; gotoLoginPage also fetches
 * user info and shows or refreshes a cached start-up advert. The adShowing and gotoMainRequested
 * flags are shared by both navigation methods and onAdSkipped. While an advert is visible,
 * navigation is held back and then replayed by the skip path. Network results are bound to the
 * DESTROY event, and pending delayed navigation is removed in onDestroy.
 */
package com.welvidor.natives.ivp;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.welvidor.ivp.core.data.User;
import com.welvidor.natives.ivp.mainpage.IvpMainActivity;
import com.welvidor.natives.ivp.splash.AppGuideMapActivity;
import com.welvidor.natives.ivp.util.SkipAdTimer;
import com.trello.rxlifecycle3.android.ActivityEvent;

import app.splash.BaseSplashActivity;
import app.util.UserSession;
import app.dalnelin.BitmapHelper;
import app.api.ShowApi;
import app.core.Logger2;
import app.core.Logger3;
import app.core.ScreenUtil;
import app.core.SharedPrefs;
import app.network2.ErrorHandlingObserver;
import app.util2.ActionThrottle;
import app.util2.AppConfig;
import app.util2.PrefUtils;
import app.util2.PrizeResultParser;
import app.util2.RoomNavigator;
import base.CommonData;
import http.RtHttpClient;
import api2.RequestParams;
import com.bumptech.glide.Glide;

import java.io.File;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reachable through the router path, with the layout's advert image and skip button bound by the
 * matching view-binding class.
 */
@Route(path = "/app/activity/splash")
public class IvpSplashActivity extends BaseSplashActivity {
    public static final String TAG2 = "IvpSplashActivity";

    /**
     * Main-thread handler used only for the delayed move to the next screen, so onDestroy can
     * cancel that move as a group.
     */
    public Handler handler = new Handler();

    @BindView(R.id.iv_startup)
    public ImageView mIvAd;

    @BindView(R.id.btn_splash_skip_ad)
    public Button mBtnSkip;

    /**
     * 页面创建的时间
     */
    public long startTime;

    /**
     * 是否正在展示广告(显示开机广告页)
     */
    public boolean adShowing;

    /**
     * 是否已经请求到达首页
     */
    public boolean gotoMainRequested;

    @Override
    public int getLayoutId() {
        return R.layout.ivp_activity_splash;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Recorded before super.onCreate so the minimum display time checked in
        // openNextScreenDelayed also counts the base class's own setup.
        startTime = System.currentTimeMillis();// start count time

        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops any navigation posted by openNextScreenDelayed, so a destroyed splash does not
        // later start the login page and call finish again.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Chooses the route from the saved user. Account plus password, or any open id, triggers a
     * login request. An account of type 3 with no password and no open id goes straight home.
     * Anything else falls through to the login screen after the minimum delay.
     */
    @Override
    public void gotoNextPage() {

        User user = UserSession.getUser();
        Logger2.debug("auto login ***, " + user.getAccount()
                + "," + user.getOpenId() + "," + user.getAccType());

        // 开始自动登录流程
        if (user.getPassword().length() > 0 && user.getAccount().length() > 0
                || user.getOpenId().length() > 0) {
            // When an open id is present it takes precedence over account and password, switching
            // the request type from 1002 to 1040.
            int requestType = 1002;
            HashMap<String, Object> params;
            if (user.getOpenId().length() > 0) {
                requestType = 1040;
                params = RequestParams.openIdLoginParams("", this.user.getOpenId(), "0", "", "1");
            } else {
                params = RequestParams.accountLoginParams(this.user.getAccount(), this.user.getPassword());
            }

            // Binding to DESTROY stops a late login response from navigating after the activity
            // has been destroyed.
            RtHttpClient.getInstance()
                    .setObservable(ShowApi.fetchRoomInfo(params,
                            requestType).compose(bindUntilEvent(ActivityEvent.DESTROY)))
                    .subscribe(new ErrorHandlingObserver<JSONObject>() {
                        @Override
                        public void onError(Throwable e) {
                            // 报错不做处理，直接进入下一页
                            openNextScreenDelayed();
                            super.onError(e);
                        }

                        @Override
                        public void onNext(JSONObject response) {
                            // An empty body is treated like a failed login and leads to the login
                            // screen rather than to parsing.
                            String data = response.toString();
                            if (TextUtils.isEmpty(data)) {
                                // 返回结果为空, open next screen
                                openNextScreenDelayed();
                                return;
                            }
                            handleLoginResponse(data);
                        }
                    });
            return;
        }

        // accType 为 3 的账号直接打开首页
        if (user.getAccount().length() > 0 && user.getAccType() == 3) {
            gotoHomePage();
            return;
        }

        // no saved credentials, open next screen
        Logger2.debug(TAG2, "- gotoIvpMainActivity, pwd || email || openid is null");
        Logger3.log("login.." + System.currentTimeMillis());
        openNextScreenDelayed();
    }

    @Override
    public void gotoHomePage() {
        gotoMainRequested = true;
        // if ad is showing, do not continue to home page
        if (adShowing) {
            return;
        }

        // 跳到IvpMain首页，查看对应action目标(直播间，web，等等)
        Logger2.debug(TAG2, "==> gotoMain: focus roomid = " + roomId);
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        intent.setClass(this, IvpMainActivity.class);
        // A pending web action wins over a room id; the room's media URL and host id come from the
        // launching intent's extras, if it had any.
        if (!TextUtils.isEmpty(actUrl)) {
            // open Web
            bundle.putString("actUrl", actUrl);
            bundle.putString("web_title", webTitle);
        } else if (!TextUtils.isEmpty(roomId)) {
            // open Room
            bundle.putString("roomId", roomId);
            Bundle args = getIntent().getExtras();
            if (args != null) {
                bundle.putString("mediaUrl", args.getString("mediaUrl"));
                bundle.putInt("hostId", args.getInt("hostId"));
            }
        }

        // navigate to mine
        boolean navToMine = getIntent().getBooleanExtra("nav_mine", false);
        if (navToMine) {
            bundle.putBoolean("nav_mine", true);
        }

        // the room id has been handed over, clear it
        roomId = null;
        intent.putExtras(bundle);
        startActivity(intent);
        finish();
    }

    @Override
    public void gotoLoginPage() {
        AppConfig.init(mContext);

        requestUserInfo();
        showCachedStartUpAd();
        requestStartUpAd();
    }

    @OnClick({R.id.iv_startup, R.id.btn_splash_skip_ad})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_startup:
                actUrl = PrefUtils.getString2("StartUpAdUrl");
                break;
            case R.id.btn_splash_skip_ad:
                onAdSkipped();
                break;
            default:
                break;
        }
    }

    /**
     * Keeps the splash visible for at least 1500 ms from startTime. For example, 400 ms elapsed
     * gives a delay of 1100 ms, while 2000 ms elapsed gives no delay. The call does nothing while
     * an advert is showing.
     */
    private void openNextScreenDelayed() {
        // Reset so that a skip during the advert resumes this route rather than the home page.
        gotoMainRequested = false;
        // if ad is showing, do not continue to next page
        if (adShowing) {
            return;
        }

        long nextDelay = 0;
        long timeToWait = 1500;
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime < timeToWait) {
            nextDelay = timeToWait - elapsedTime;
        }

        handler.postDelayed(() -> {
            Intent intent = new Intent();
            // the guide page branch is never taken
            if (false) {
                intent.setClass(this, AppGuideMapActivity.class);
                Bundle args = new Bundle();
                args.putString("nextActivity", "welcome");
                intent.putExtras(args);
                startActivity(intent);
            } else {
                RoomNavigator.openLogin();
            }
            finish();
        }, nextDelay);
    }

    /**
     * get response of userInfo from Server
     */
    private void requestUserInfo() {
        HashMap<String, Object> params = RequestParams.userInfoParams(getUid());
        RtHttpClient.getInstance()
                .setObservable(ShowApi.fetchRoomInfo(params,
                        1091).compose(bindUntilEvent(ActivityEvent.DESTROY)))
                .subscribe(new ErrorHandlingObserver<JSONObject>() {
                    @Override
                    public void onNext(JSONObject response) {
                        handleNotifyUser(response.toString());
                        checkAppVersion();
                    }
                });
    }

    /**
     * Applies values only when code is "200". getInt("registerType") throws if the key is missing,
     * which skips the audio flag and the domain update. A missing etpAuth reads as 0 and is stored
     * as false.
     */
    private void handleNotifyUser(String data) {
        try {
            JSONObject dataObject = new JSONObject(data);
            if (dataObject.getString("code").equals("200")) {
                CommonData.gifTotal = dataObject.getInt("registerType");
                SharedPrefs.getDefault().put("audio_close", dataObject.optInt("etpAuth") == 1);
                updateOfficialDomain(dataObject);
            }
        } catch (JSONException e) {
            Logger2.debug(TAG2,
                    "[notifyUserActivity] json exception!");
            e.printStackTrace();
        }
    }

    /**
     * A response that parses is saved as the current user, along with the stored account, password
     * and open id, and opens the home page. A JSON failure instead saves a blank user and sends
     * the user to the login screen.
     */
    private void handleLoginResponse(String data) {
        boolean isSuccess;
        try {
            JSONObject dataObject = new JSONObject(data);
            CommonData.saveUser(dataObject, user.getAccount(),
                    user.getPassword(), user.getOpenId());

            PrizeResultParser.cacheReturnPrize(dataObject);

            isSuccess = true;
        } catch (JSONException e) {
            Logger2.debug(TAG2,
                    "[notifyUserActivity] json exception!");
            e.printStackTrace();

            isSuccess = false;
        }

        if (!isSuccess) {
            CommonData.saveUser(null, "", "", "");
            openNextScreenDelayed();
        } else {
            gotoHomePage();
        }
    }

    private void requestStartUpAd() {
        HashMap<String, Object> params = RequestParams.startUpAdParams();
        RtHttpClient.getInstance()
                .setObservable(ShowApi.fetchRoomStatus(params,
                        2188).compose(bindUntilEvent(ActivityEvent.DESTROY)))
                .subscribe(new ErrorHandlingObserver<JSONObject>() {
                    @Override
                    public void onNext(JSONObject response) {
                        handleStartUpAd(response.toString());
                    }
                });
    }

    /**
     * Codes "200" and "201" are mapped to branches 0 and 1, and any other code falls to the
     * default branch, which only logs. On 200, any missing data field throws and is caught below,
     * so nothing is stored.
     */
    private void handleStartUpAd(String data) {
        try {
            JSONObject result = new JSONObject(data);
            String retCode = result.getString("code");

            int codeIndex = -1;
            switch (retCode) {
                case "200":
                    codeIndex = 0;
                    break;
                case "201":
                    codeIndex = 1;
                    break;
            }


            switch (codeIndex) {
                case 0:
                    JSONObject jsonObject = result.getJSONObject("data");
                    String imgUrl = jsonObject.getString("imgUrl");
                    String url = jsonObject.getString("url");
                    String beginTime = jsonObject.getString("beginTime");
                    String endTime = jsonObject.getString("endTime");
                    if (!imgUrl.isEmpty()) {
                        // The image is downloaded off the main thread. The four advert preferences
                        // are written together only when the file was fetched, so
                        // showCachedStartUpAd never sees a path without its time window.
                        new Thread(() -> {
                            File imageFile = BitmapHelper.fetchFile(mContext, imgUrl);
                            if (imageFile != null) {
                                PrefUtils.putString("StartUpAdFile", imageFile.getPath());
                                PrefUtils.putString("StartUpAdUrl", url);
                                PrefUtils.putString("StartUpAdBeginTime", beginTime);
                                PrefUtils.putString("StartUpAdEndTime", endTime);
                            }
                        }).start();
                    }
                    break;
                case 1:
                    // Clearing the stored path makes showCachedStartUpAd show nothing on later
                    // launches.
                    PrefUtils.putString("StartUpAdFile", "");
                    PrefUtils.putString("StartUpAdUrl", "");
                    PrefUtils.putString("StartUpAdBeginTime", "");
                    PrefUtils.putString("StartUpAdEndTime", "");
                    Logger2.debug(TAG2,
                            "handleStartUpAd" + " server 201.");
                    break;
                default:
                    Logger2.debug(TAG2,
                            "handleStartUpAd server error.");
                    break;
            }

        } catch (JSONException e) {
            Logger2.debug(TAG2,
                    "[handleStartUpAd] json exception!");
            e.printStackTrace();
        }

    }

    /**
     * Shows the advert only when the current time lies strictly between the stored begin and end
     * times. For example, with a begin of 10:00:00 and an end of 12:00:00, the advert shows at
     * 11:00 and not at 12:00:00. Parse failures are swallowed and leave the screen unchanged.
     */
    private void showCachedStartUpAd() {
        String imagePath = PrefUtils.getStringWithDefault("StartUpAdFile", "");
        if (!TextUtils.isEmpty(imagePath)) {
            String beginTime = PrefUtils.getString2("StartUpAdBeginTime");
            String endTime = PrefUtils.getString2("StartUpAdEndTime");
            @SuppressLint("SimpleDateFormat")
            DateFormat formatter = new SimpleDateFormat(
                    "yyyy-MM-dd HH:mm:ss",
                    Locale.getDefault());
            Date startDate;
            Date endDate;
            try {
                startDate = formatter.parse(beginTime);
                endDate = formatter.parse(endTime);

                Date nowDate = new Date();
                if (startDate.getTime() < nowDate.getTime()
                        && endDate.getTime() > nowDate.getTime()) {
                    File imageFile = new File(imagePath);
                    if (imageFile.exists()) {
                        // Setting this flag holds back both gotoHomePage and openNextScreenDelayed
                        // until onAdSkipped clears it.
                        adShowing = true;

                        Glide.with(mContext)
                                .load(imageFile)
                                .into(mIvAd);

                        adjustSkipButtonMargin();
                        // show skip button
                        mBtnSkip.setVisibility(View.VISIBLE);

                        // The timer is tied to this activity's lifecycle and calls onAdSkipped
                        // through its listener, the same path as pressing the skip button.
                        new SkipAdTimer(getLifecycle(), mBtnSkip)
                                .setListener(() -> onAdSkipped());
                    } else {
                        // The skip button is hidden when the stored file no longer exists; outside
                        // the time window its visibility is left unchanged.
                        mBtnSkip.setVisibility(View.GONE);
                    }
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }

        }

    }

    /**
     * Returns without acting when ActionThrottle.checkThrottle() reports true. Otherwise it clears
     * the advert flag and then resumes whichever navigation was recorded: the home page if
     * gotoHomePage ran, otherwise the login route.
     */
    private void onAdSkipped() {
        if (ActionThrottle.checkThrottle()) {
            return;
        }

        // close ad first
        adShowing = false;
        if (gotoMainRequested) {
            gotoHomePage();
        } else {
            openNextScreenDelayed();
        }
    }

    /**
     * Uses the server's officialDomainInfo if present, or else one of two string resources chosen
     * by AppConfig.getDivideType() being below 2.
     */
    private void updateOfficialDomain(JSONObject dataObject) {
        String officialDomain = dataObject.optString("officialDomainInfo",
                AppConfig.getDivideType() < 2
                        ? getString(R.string.imi_imifun_netaddress)
                        : getString(R.string.imi_imifun_netaddress_2));
        CommonData.saveOfficialDomainInfo(officialDomain);
    }

    /**
     * The top margin is the status bar height plus 25 dp. For example, a 72 px status bar at
     * density 3 gives 72 + 75 = 147 px. The cast requires the button's parent to supply
     * FrameLayout parameters.
     */
    private void adjustSkipButtonMargin() {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mBtnSkip
                .getLayoutParams();
        layoutParams.topMargin =
                ScreenUtil.getStatusBarHeight(mContext)
                        + ScreenUtil.dp2px(mContext, 25.0F);
        mBtnSkip.setLayoutParams(layoutParams);
    }
}

/*
 * Abstract splash screen that sends a launch to a chat room, a web page or the home page, or runs
 * the first-start consent steps before login. onCreate first lets handleLaunchIntent read a scheme
 * URI or extras; when GlobalFlags.getFlag() is true this can open the target and finish at once.
 * Otherwise two stored booleans pick the first step: privacy dialog, permission dialog, or
 * straight into the device-id and runtime-permission flow. That flow stores an id under "imei",
 * requests phone-state and storage permissions, and ends in gotoLoginPage. checkAppVersion asks
 * the server for version data and either shows an update dialog or calls gotoNextPage; subclasses
 * supply the three goto methods.
 */
package app.splash;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import app.util.UserSession;

import com.welvidor.ivp.core.data.User;
import com.welvidor.natives.ivp.IvpSplashActivity;
import com.welvidor.natives.ivp.chatroom.RoomLayoutInitActivity;
import com.welvidor.natives.ivp.common.activity.IvpWebViewActivity;
import com.welvidor.natives.ivp.common.http.ApiException;
import com.welvidor.natives.ivp.push.ReportPushIdEvent;
import com.welvidor.natives.ivp.ui.PermissionConfirmDialogFragment;
import com.welvidor.natives.ivp.ui.PermissionDialogFragment;
import com.welvidor.natives.ivp.ui.PrivacyConfirmDialogFragment;
import com.welvidor.natives.ivp.ui.PrivacyDialogFragment;
import com.welvidor.rongim.R;
import com.trello.rxlifecycle3.android.ActivityEvent;

import org.greenrobot.eventbus.EventBus;

import base.BaseActivity;
import base.CommonData;

import app.api.ShowApi;
import app.core.Logger2;
import app.core.SharedPrefs;
import app.device.DeviceIdsKt;
import app.dialog.CustomAlertDialog;
import app.network2.ErrorHandlingObserver;
import app.util2.AppConfig;
import app.util2.GlobalFlags;
import app.util2.OaidHelper;
import app.util2.RoomNavigator;
import app.util2.SystemUtils;

import api2.RequestParams;
import api2.UrlBuilder;

import http.RtHttpClient;

import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.HashMap;

import login.ShanYanManager;

import io.reactivex.disposables.CompositeDisposable;

import org.json.JSONException;
import org.json.JSONObject;

import app.util.StatusBarUtils;

/**
 * 启动页。处理隐私协议、权限申请和版本更新等
 */
public abstract class BaseSplashActivity extends BaseActivity {
    public static final String TAG = "BaseSplashActivity";

    /**
     * Target room from the URI's room_id or the roomId extra; gotoChatRoom reads it and then
     * resets it to null.
     */
    public String roomId;
    /**
     * Filled only when the id helper reports a value; checkAppVersion sends whatever this holds as
     * the oaid parameter.
     */
    public String oaid = "";
    public String webTitle;
    /**
     * Web address, with webTitle, taken from the URI or extras and handed to openIvpWebView or
     * startWeb.
     */
    public String actUrl;
    /**
     * Read at the end of onCreate, after the consent dialog or permission flow has been started.
     */
    public User user;
    /**
     * Set from the server's is_update value; the update dialog's dismiss listener reads it to
     * choose between gotoNextPage (0) and finishing (anything else).
     */
    public int updateFlag = 0;

    /**
     * Holds the permission request subscription; cleared in onStop so a pending request stops
     * delivering results.
     */
    public CompositeDisposable progressHelper = new CompositeDisposable();

    @Override
    public void initStatusBar() {
        unLightStatusBar();
        StatusBarUtils.applyStatusBar(mContext, true);
    }

    private void doNothing() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // True means another screen was opened and this one finished, so no consent dialog must be
        // shown.
        if (handleLaunchIntent()) return;

        // The flags are checked in order: the permission step is reached only once show_privacy is
        // stored. For example, show_privacy true and agree_permission false opens the permission
        // dialog.
        if (!SharedPrefs.getDefault().getBoolean("show_privacy")) {
            showPrivacyDialog();
        } else if (!SharedPrefs.getDefault().getBoolean("agree_permission")) {
            showPermissionDialog();
        } else {
            initPermissionFlow();
        }

        user = UserSession.getUser();
    }

    /**
     * Handle the incoming intent (scheme URI, push extras, or plain launch).
     * Returns true if the intent was fully handled and processing should stop.
     */
    private boolean handleLaunchIntent() {
        String scheme = getIntent().getScheme();
        if (scheme != null) {
            Logger2.debug(TAG, "scheme:" + scheme);
            final Uri uri = getIntent().getData();
            // A scheme with no data URI falls through to the normal consent flow.
            if (uri == null) return false;
            Logger2.debug(TAG, "uri:" + uri.toString());

            roomId = uri.getQueryParameter("room_id");
            String url = uri.getQueryParameter("url");
            String pushId = uri.getQueryParameter("pushId");

            // The pushId is posted as an event whatever the flag is; only with the flag true does
            // the screen go home and stop, skipping the url and room checks.
            if (!TextUtils.isEmpty(pushId)) {
                EventBus.getDefault().post(new ReportPushIdEvent(pushId));
                if (GlobalFlags.getFlag()) {
                    gotoHomePage();
                    finish();
                    return true;
                }
            }

            // only a page of the app's own servers opens in the app's web view; another url is taken as none
            if (!TextUtils.isEmpty(url) && UrlBuilder.isAppUrl(url)) {
                actUrl = url;
                webTitle = uri.getQueryParameter("title");
                // The web view opens here even when the flag is false; requestLogin is then true
                // and passed along.
                boolean requestLogin = !GlobalFlags.getFlag();
                RoomNavigator.openIvpWebView(mContext, actUrl, webTitle, requestLogin);
                finish();
                return true;
            } else if (roomId != null) {
                String areaId = uri.getQueryParameter("area_id");
                // area_id defaults to 1 when absent or not a number; "abc" is logged and 1 is
                // kept. A value different from the stored divide type replaces it and clears the
                // login data.
                int areaIdValue = 1;
                try {
                    areaIdValue = areaId != null ? Integer.parseInt(areaId) : 1;
                } catch (NumberFormatException e) {
                    Logger2.debug(TAG, "area_id:" + areaId);
                }
                if (areaIdValue != AppConfig.getDivideType()) {
                    AppConfig.setDivideType(areaIdValue);
                    CommonData.clearLoginData();
                }
                // With the flag false the room id stays in the field and the method returns false,
                // so the consent flow runs next.
                if (GlobalFlags.getFlag()) {
                    gotoChatRoom();
                    finish();
                    return true;
                }
            } else {
                if (GlobalFlags.getFlag()) {
                    gotoHomePage();
                    finish();
                    return true;
                }
            }
        } else {
            // Without a scheme, the extras decide; roomId is checked before actUrl, so it wins
            // when both keys exist.
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                if (bundle.containsKey("roomId")) {
                    roomId = bundle.getString("roomId");
                    Logger2.debug(TAG, "==> onCreate: |bd=" + bundle + "|roomId=" + roomId);
                    if (GlobalFlags.getFlag()) {
                        gotoChatRoom();
                        finish();
                        return true;
                    }
                } else if (bundle.containsKey("actUrl")) {
                    // Clears any room id so only the web target is set.
                    roomId = null;
                    actUrl = bundle.getString("actUrl");
                    webTitle = bundle.getString("web_title");
                    if (GlobalFlags.getFlag()) {
                        startWeb();
                        finish();
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * When SystemUtils.isOsVersionBelowTen() is true the permission request runs directly;
     * otherwise the device ids are fetched first through OaidHelper.
     */
    public void initPermissionFlow() {
        if (SystemUtils.isOsVersionBelowTen()) {
            checkPhonePermissions();
        } else {
            fetchImeiThenCheck();
        }
    }

    /**
     * Both callbacks end in checkPhonePermissions. A non-empty imei from the helper is stored
     * directly, while an empty one or no result falls back to ensureImeiThenCheck. The oaid is
     * kept for checkAppVersion.
     */
    public void fetchImeiThenCheck() {
        new OaidHelper(new OaidHelper.OaidCallback() {
            @Override
            public void onOaidUnavailable() {
                ensureImeiThenCheck();
            }

            @Override
            public void onOaidReceived(String imei, String oaid) {
                BaseSplashActivity.this.oaid = oaid;
                if (imei.isEmpty()) {
                    ensureImeiThenCheck();
                } else {
                    saveImeiAndCheck(imei);
                }
            }
        }).requestOaid(mContext.getApplication());
    }

    /**
     * Stores a value from SystemUtils.generateUuid() under "imei" only when nothing is stored yet,
     * so an id saved on an earlier start is kept.
     */
    public void ensureImeiThenCheck() {
        if (TextUtils.isEmpty(SharedPrefs.getDefault().getString("imei"))) {
            String guid = SystemUtils.generateUuid();
            Logger2.info("imei(guid): " + guid);
            SharedPrefs.getDefault().put("imei", guid);
        }
        checkPhonePermissions();
    }

    public void saveImeiAndCheck(String imei) {
        SharedPrefs.getDefault().put("imei", imei);
        checkPhonePermissions();
    }

    /**
     * The request is subscribed on the UI thread and bound to the STOP event. RxPermissions emits
     * true only when both permissions are granted, which calls onPermissionAgreed. A refusal shows
     * the confirm dialog.
     */
    @SuppressLint("CheckResult")
    public void checkPhonePermissions() {
        final RxPermissions rxPermission = new RxPermissions(this);
        runOnUiThread(() -> progressHelper.add(rxPermission
                .request(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .compose(bindUntilEvent(ActivityEvent.STOP))
                .subscribe(aBoolean -> {
                    if (aBoolean) {
                        onPermissionAgreed();
                    } else {
                        showPermissionConfirmDialog();
                    }
                })));
    }

    /**
     * Stores agree_permission so later starts skip the permission dialog. Under the same OS check
     * as initPermissionFlow, the stored "imei" is replaced with AppConfig.getImei(). A uid of 0 or
     * less goes through the number prefetch before login, and a positive uid goes to login
     * directly.
     */
    private void onPermissionAgreed() {
        SharedPrefs.getDefault().put("agree_permission", true);
        if (SystemUtils.isOsVersionBelowTen()) {
            String imei = AppConfig.getImei();
            Logger2.info("imei(imei): " + imei);
            SharedPrefs.getDefault().put("imei", imei);
        }
        if (getUid() <= 0) {
            prefetchOneKeyNumber();
        } else {
            gotoLoginPage();
        }
    }

    /**
     * Sends the common uid and token parameters plus androidId and mac values from DeviceIdsKt and
     * the oaid field. The request is bound to DESTROY so no callback runs after the screen is
     * gone.
     */
    public void checkAppVersion() {
        HashMap<String, Object> commonParams = RequestParams.buildCommonParams(getUid(), UserSession.getUser().getToken());
        commonParams.put("androidId", DeviceIdsKt.getAndroidIdMd5(mContext));
        commonParams.put("oaid", oaid);
        commonParams.put("mac", DeviceIdsKt.getMacAddressMd5(mContext));
        RtHttpClient.getInstance().setObservable(
                ShowApi.fetchRoomInfo(commonParams, 1009)
                        .compose(bindUntilEvent(ActivityEvent.DESTROY))
        ).subscribe(new ErrorHandlingObserver<JSONObject>() {

            @Override
            public void onError(Throwable e) {
                // An ApiException is routed to onResultError, which continues to gotoNextPage; any
                // other error goes to the base handler and the screen finishes.
                if (e instanceof ApiException) {
                    onResultError((ApiException) e);
                } else {
                    super.onError(e);
                    finish();
                }
            }

            @Override
            public void onResultError(ApiException e) {
                gotoNextPage();
            }

            @Override
            public void onNext(JSONObject object) {
                try {
                    // Only a message of "success" shows the update dialog, whose dismiss listener
                    // then picks the next step; any other message continues with gotoNextPage.
                    if (object.getString("message").equals("success")) {
                        String showVersion = object.getString("show_version");
                        String versionMessage = object.getString("version_message");
                        String filePath = object.getString("file_path");
                        updateFlag = object.getInt("is_update");
                        callShowUpdateDialog(BaseSplashActivity.this, showVersion, versionMessage, filePath, updateFlag);
                        return;
                    }
                } catch (JSONException e) {
                    finish();
                    e.printStackTrace();
                }
                gotoNextPage();
            }
        });
    }

    /**
     * When one_key is stored true, the phone-number prefetch runs and login opens from its
     * callback. one_key stays true only if the result code equals 1022, so any other code turns it
     * off for later starts.
     */
    private void prefetchOneKeyNumber() {
        if (SharedPrefs.getDefault().getBoolean("one_key")) {
            ShanYanManager.getInstance().prefetchPhoneNumber((code, result) -> {
                Logger2.debug("shanyan", "预取号code=" + code + "result=" + result);
                SharedPrefs.getDefault().put("one_key", code == 1022);
                gotoLoginPage();
            });
        } else {
            gotoLoginPage();
        }
    }

    public abstract void gotoLoginPage();

    public abstract void gotoHomePage();

    public abstract void gotoNextPage();

    /**
     * Agreeing dismisses this dialog and requests the permissions again; refusing closes the
     * splash.
     */
    private void showPermissionConfirmDialog() {
        PermissionConfirmDialogFragment dialog = PermissionConfirmDialogFragment.newInstance();
        dialog.setListener(new PermissionConfirmDialogFragment.Callback() {

            @Override
            public void onAgree() {
                dialog.dismiss();
                checkPhonePermissions();
            }

            @Override
            public void onDisagree() {
                finish();
            }
        });
        dialog.show(getSupportFragmentManager(), null);
    }

    /**
     * Agreeing starts the device-id and permission flow; agree_permission itself is stored only
     * once the runtime request is granted.
     */
    private void showPermissionDialog() {
        PermissionDialogFragment dialog = PermissionDialogFragment.newInstance();
        dialog.setListener(new PermissionDialogFragment.Callback() {

            @Override
            public void onAgree() {
                initPermissionFlow();
            }

            @Override
            public void onDisagree() {
                finish();
            }
        });
        dialog.show(getSupportFragmentManager(), null);
    }

    /**
     * Agreeing stores show_privacy and moves on to the permission dialog. Refusing opens a second,
     * confirming privacy dialog rather than closing, and only refusing that one finishes the
     * screen.
     */
    private void showPrivacyDialog() {
        final PrivacyDialogFragment dialog = new PrivacyDialogFragment();
        dialog.setListener(new PrivacyDialogFragment.Callback() {
            @Override
            public void onAgree() {
                SharedPrefs.getDefault().put("show_privacy", true);
                callShowPermissionDialog(BaseSplashActivity.this);
            }

            @Override
            public void onDisagree() {
                callShowPrivacyDialog(BaseSplashActivity.this);
            }
        });
        dialog.show(getSupportFragmentManager(), null);
    }

    /**
     * Agreeing here stores show_privacy and continues exactly as the first privacy dialog does.
     */
    private void showPrivacyConfirmDialog() {
        final PrivacyConfirmDialogFragment dialog = new PrivacyConfirmDialogFragment();
        dialog.setListener(new PrivacyConfirmDialogFragment.Callback() {

            @Override
            public void onAgree() {
                SharedPrefs.getDefault().put("show_privacy", true);
                callShowPermissionDialog(BaseSplashActivity.this);
            }

            @Override
            public void onDisagree() {
                finish();
            }
        });
        dialog.show(getSupportFragmentManager(), null);
    }

    public static void callShowPermissionDialog(BaseSplashActivity activity) {
        activity.showPermissionDialog();
    }

    /**
     * Opens the privacy confirm dialog; called when the first privacy dialog is refused.
     */
    public static void callShowPrivacyDialog(BaseSplashActivity activity) {
        activity.showPrivacyConfirmDialog();
    }

    private void showUpdateDialog(
            String displayVersion,
            String updateContent,
            final String downloadUrl,
            int updateType
    ) {
        // An updateType of 1 labels the negative button exit, any other value cancel. Both buttons
        // only dismiss, and the dismiss listener decides what follows.
        int cancelBtnTextId = updateType == 1 ? R.string.imi_common_button_exit : com.smallmike.weimai.R.string.imi_common_button_cancel;
        Dialog dialog = new CustomAlertDialog.Builder(mContext)
                .setTitle(mContext.getString(com.smallmike.weimai.R.string.imi_setting_update_title, displayVersion))
                .setMessage(mContext.getString(com.smallmike.weimai.R.string.imi_setting_update_msg, updateContent))
                .setPositiveButton(R.string.imi_common_button_download, (dialogInterface, which) -> {
                    SystemUtils.startDownload(mContext, downloadUrl);
                    dialogInterface.dismiss();
                })
                .setNegativeButton(cancelBtnTextId, (dialogInterface, which) -> dialogInterface.dismiss())
                .create();
        // Reads the updateFlag field rather than the updateType argument, though both come from
        // is_update. With 0 the flow continues; any other value finishes the screen, even after a
        // download was started.
        dialog.setOnDismissListener(dialogInterface -> {
            if (updateFlag == 0) {
                gotoNextPage();
            } else {
                mContext.finish();
            }
        });
        dialog.show();
    }

    public static void callShowUpdateDialog(
            BaseSplashActivity activity,
            String displayVersion,
            String updateContent,
            String downloadUrl,
            int updateType
    ) {
        activity.showUpdateDialog(displayVersion, updateContent, downloadUrl, updateType);
    }

    /**
     * Adds the room id only when it is non-empty, then clears the field so it holds no target
     * after navigating.
     */
    private void gotoChatRoom() {
        Logger2.error(TAG, "==> gotoChatRoom: focus roomid = " + roomId);
        Intent intent = new Intent(this, RoomLayoutInitActivity.class);
        Bundle bd = new Bundle();
        if (!TextUtils.isEmpty(roomId)) {
            bd.putString("roomId", roomId);
        }
        roomId = null;
        intent.putExtras(bd);
        startActivity(intent);
    }

    /**
     * Opens the web view in a new task with the stored url and title; the caller finishes this
     * screen afterwards.
     */
    private void startWeb() {
        Logger2.debug(TAG, "==> startWeb: " + actUrl);
        Intent intent = new Intent(this, IvpWebViewActivity.class);
        Bundle bd = new Bundle();
        bd.putString("actUrl", actUrl);
        bd.putString("web_title", webTitle);
        intent.putExtras(bd);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * With a given intent, the class and extras are set on it but nothing is started, so the
     * caller must start it. With null, a new intent is built and started from context. Both add
     * FLAG_ACTIVITY_NEW_TASK, letting a non-activity context start it. handleLaunchIntent later
     * reads the roomId extra.
     */
    public static void startSplash(Context context, int hostId, String roomId, String mediaUrl, Intent intent) {
        if (intent != null) {
            intent.setClass(context, IvpSplashActivity.class);
            Bundle bd = new Bundle();
            bd.putInt("hostId", hostId);
            bd.putString("roomId", roomId);
            bd.putString("mediaUrl", mediaUrl);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Logger2.info(TAG, bd.toString());
            intent.putExtras(bd);
        } else {
            Intent bIntent = new Intent();
            bIntent.setClass(context, IvpSplashActivity.class);
            Bundle bd = new Bundle();
            bd.putInt("hostId", hostId);
            bd.putString("roomId", roomId);
            bd.putString("mediaUrl", mediaUrl);
            bIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Logger2.info(TAG, bd.toString());
            bIntent.putExtras(bd);
            context.startActivity(bIntent);
        }
    }

    /**
     * Same split as startSplash, but setFlags replaces any flags the intent had with NEW_TASK
     * alone. The actUrl and web_title extras are read back by handleLaunchIntent.
     */
    public static void startSplashForWeb(Context context, String actUrl, String title, Intent intent) {
        if (intent != null) {
            intent.setClass(context, IvpSplashActivity.class);
            Bundle bd = new Bundle();
            bd.putString("actUrl", actUrl);
            bd.putString("web_title", title);
            intent.putExtras(bd);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } else {
            Intent bIntent = new Intent();
            bIntent.setClass(context, IvpSplashActivity.class);
            Bundle bd = new Bundle();
            bd.putString("actUrl", actUrl);
            bd.putString("web_title", title);
            bIntent.putExtras(bd);
            bIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(bIntent);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Drops the permission subscription when the screen stops, matching the STOP binding on
        // that request.
        progressHelper.clear();
    }
}

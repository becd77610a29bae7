/*
 * Selects one push channel for the device and fans app-level push calls out to it: init,
 * registration upload, aliases, zone and host following. It also turns a tapped notification into
 * navigation. Web entries open a page, room entries open a live room after a zone check, and
 * entries with a push id open the main screen with a sticky event. `init` has to run first,
 * because the static `ipushList` stays null until `initPushList` fills it. The host-id ranges are
 * checked against `AppConfig.getDivideType()` to decide whether a room belongs to the user's zone.
 */
package com.welvidor.natives.ivp.push;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import app.util.UserSession;

import com.heytap.msp.push.HeytapPushManager;
import com.welvidor.natives.ivp.IvpSplashActivity;
import com.welvidor.natives.ivp.R;
import com.welvidor.natives.ivp.chatroom.RoomLayoutInitActivity;
import com.welvidor.natives.ivp.common.activity.IvpWebViewActivity;
import com.welvidor.natives.ivp.common.bean.mainpage.DifferentZoneBean;
import com.welvidor.natives.ivp.mainpage.IvpMainActivity;
import com.welvidor.natives.ivp.mobile.IvpUserMediaPlayActivity;
import com.welvidor.natives.ivp.push.pushImpl.IvpHuaweiPush;
import com.welvidor.natives.ivp.push.pushImpl.IvpMiPush;
import com.welvidor.natives.ivp.push.pushImpl.IvpOppoPush;
import com.welvidor.natives.ivp.push.pushImpl.IvpUmengPush;
import com.welvidor.natives.ivp.push.pushImpl.IvpVivoPush;
import com.vivo.push.PushClient;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import http.ApiFactory;

import app.core.Logger2;
import app.core.Logger3;

import app.network2.ErrorHandlingObserver;

import app.splash.BaseSplashActivity;

import app.net.mapper.ResponseCodeMapper;

import app.util2.AppConfig;
import app.util2.RoomNavigator;

public class Push {
    public static final String TAG = "PushLog";
    /**
     * Channel codes that match `BasePush.type`.
     */
    public static final int TYPE_UMENG = 1;
    public static final int TYPE_MI = 2;
    public static final int TYPE_OPPO = 3;
    public static final int TYPE_VIVO = 4;
    public static final int TYPE_HUAWEI = 5;
    /**
     * Range bounds for `checkIfSameZone`: 20,000,000, 80,000,000 and 300,000,000.
     */
    public static final int HOST_ID_2KW = 20000000;
    public static final int HOST_ID_8KW = 80000000;
    public static final int HOST_ID_3Y = 300000000;
    /**
     * The values of `NotificationBean.getRoomType()` that `dealWithNotificationBean` routes on.
     */
    public static final String ROOM = "host";
    public static final String WEB = "activity";
    /**
     * These mirror the room kinds in `startRoom`, where type "1" gives status 1 and anything else
     * gives 9.
     */
    public static final String ROOM_WEB = "1";
    public static final String ROOM_MOBILE = "9";

    /**
     * Passed on to the splash and web launches. When it is non-null and the app is open,
     * `startRoom` replaces it with a built room intent instead of navigating.
     */
    public Intent notificationRoomIntent;

    /**
     * Static, so it is shared by every `Push` object that `getInstance` returns.
     */
    public static List<Ipush> ipushList;
    public static Push instance;

    public static Push getInstance() {
        if (instance == null) {
            return new Push();
        }
        return instance;
    }

    public static boolean isOppo() {
        return HeytapPushManager.isSupportPush();
    }

    public static boolean isMIUI() {
        Logger2.debug("SysUtils", Build.MANUFACTURER);
        return Build.MANUFACTURER.equalsIgnoreCase("Xiaomi");
    }

    public static boolean isVivo(Context context) {
        PushClient.getInstance(context).isSupport();
        return PushClient.getInstance(context).isSupport();
    }

    public static boolean isHuawei(Context context) {
        return android.os.Build.MANUFACTURER.equalsIgnoreCase("huawei");
    }

    /**
     * The first matching check wins, so the list always ends up with exactly one channel. The
     * order is Xiaomi by manufacturer, then Oppo support, then vivo support, then Huawei by
     * manufacturer, with Umeng as the fallback.
     */
    public void initPushList(Context context) {
        ipushList = new ArrayList<>();
        if (isMIUI()) {
            IvpMiPush miPush = new IvpMiPush();
            ipushList.add(miPush);
            Logger2.debug(TAG, "miPush");
        } else if (isOppo()) {
            IvpOppoPush oppoPush = new IvpOppoPush();
            ipushList.add(oppoPush);
            Logger2.debug(TAG, "oppoPush");
        } else if (isVivo(context)) {
            IvpVivoPush vivoPush = new IvpVivoPush();
            ipushList.add(vivoPush);
            Logger2.debug(TAG, "vivoPush");
        } else if (isHuawei(context)) {
            IvpHuaweiPush huaweiPush = new IvpHuaweiPush();
            ipushList.add(huaweiPush);
            Logger2.debug(TAG, "hwPush");
        } else {
            IvpUmengPush umenpush = new IvpUmengPush();
            ipushList.add(umenpush);
            Logger2.debug(TAG, "IvpUmengPush");
        }
    }

    public void init(Context context) {
        // The Heytap SDK is initialised before `initPushList`, which runs its `isSupportPush`
        // check.
        HeytapPushManager.init(context, false);
        initPushList(context);
        Logger3.i(TAG + ", push list size: " + ipushList.size());
        for (Ipush push : ipushList) {
            push.init(context);
        }
    }

    public void updateRegisterIdByNet() {
        for (Ipush push : ipushList) {
            push.updateRegisterIdByNet();
        }
        Logger2.debug(TAG, "==> 登录成功后上传registerId");
    }

    public void updateRegisterIdByNet(int type) {
        for (Ipush push : ipushList) {
            push.updateRegisterIdByNet(type);
        }
        Logger2.debug(TAG, "==> 根据类型更新registerid");
    }

    /**
     * A `return` ends the whole call: an unregistered channel or an empty id stops any further
     * channels from being reached.
     */
    public void focusHostId(String id, boolean focus) {
        for (Ipush push : ipushList) {
            if (!push.isRegister()) {
                return;
            }
            if (TextUtils.isEmpty(id)) {
                return;
            }
            push.focusHostId(id, focus);
        }
    }

    /**
     * 添加别名
     */
    public void addAlias() {
        for (Ipush push : ipushList) {
            push.addAlias();
        }
    }

    /**
     * 移除别名
     */
    public void removeAlias() {
        for (Ipush push : ipushList) {
            push.removeAlias();
        }
    }

    public void unInit(Context context) {
        for (Ipush push : ipushList) {
            push.unInit(context.getApplicationContext());
        }
    }

    public void setZone() {
        for (Ipush push : ipushList) {
            push.setZone();
        }
    }

    /**
     * Returns the result from the first vivo or Huawei channel, or false when neither is present.
     */
    public boolean setRegister(String id) {
        for (Ipush push : ipushList) {
            if (push instanceof IvpVivoPush) {
                IvpVivoPush ivpVivoPush = (IvpVivoPush) push;
                return ivpVivoPush.setRegister(id);
            } else if (push instanceof IvpHuaweiPush) {
                IvpHuaweiPush ivpHuaweiPush = (IvpHuaweiPush) push;
                return ivpHuaweiPush.setRegister(id);
            }
        }
        return false;
    }

    private void startMain(Context context) {
        startMain(context, false);
    }

    /**
     * An open app goes straight to the main activity; otherwise the splash starts. With `to_mine`
     * set, the `nav_mine` extra is added.
     */
    private void startMain(Context context, boolean to_mine) {
        Intent intent;
        if (isOpenApplication(context)) {
            intent = new Intent(context, IvpMainActivity.class);
        } else {
            intent = new Intent(context, IvpSplashActivity.class);
        }
        if (to_mine) {
            intent.putExtra("nav_mine", true);
        }
        context.startActivity(intent);
    }

    /**
     * True if any of up to 100 running tasks has both its top and base activity in this package.
     * On newer Android versions `getRunningTasks` only returns the caller's own tasks.
     */
    public boolean isOpenApplication(Context context) {
        ActivityManager activityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        @SuppressWarnings("deprecation")
        List<ActivityManager.RunningTaskInfo> runningTaskInfo = activityManager.getRunningTasks(100);
        for (ActivityManager.RunningTaskInfo info : runningTaskInfo) {
            if (info.topActivity.getPackageName().equals(context.getPackageName())
                    && info.baseActivity.getPackageName().equals(context.getPackageName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Posts request 2432 with type 1, the current uid and the push id, with -1 for host id and
     * duration. The response is ignored.
     */
    private void reportPushEvent(String pushId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("type", 1);
        map.put("userId", UserSession.getUidOrDefault());
        map.put("pushId", pushId);
        Integer none = -1;
        map.put("hostId", none);
        map.put("duration", none);
        ApiFactory.getSecureApi().postOpenEmptyD(2432, ApiFactory.buildRequestBody(map))
                .flatMap(new ResponseCodeMapper<>())
                .subscribe(new ErrorHandlingObserver<Object>() {
                    @Override
                    public void onNext(Object o) {
                    }
                });
    }

    /**
     * A missing push id routes by room type, and room types other than `WEB` and `ROOM` do
     * nothing. `roomType` must be non-null at that point. A present push id is handed over as a
     * sticky `ReportPushIdEvent`, so a screen that subscribes later still receives it, and then
     * the main screen opens.
     */
    private void dealWithNotificationBean(Context context, NotificationBean notificationBean) {
        String pushId = notificationBean.getPushId();
        if (TextUtils.isEmpty(pushId)) {
            String roomType = notificationBean.getRoomType();
            if (roomType.equals(WEB)) {
                String title = notificationBean.getTitle();
                if (TextUtils.isEmpty(title)) {
                    title = "活动推荐";
                }
                //非直播间跳网页
                startWeb(context, notificationBean.getUrl(), title);
            } else if (roomType.equals(ROOM)) {
                startRoom(context, notificationBean);
            }
        } else {
            ReportPushIdEvent reportPushIdEvent = new ReportPushIdEvent(pushId);
            EventBus.getDefault().postSticky(reportPushIdEvent);
            startMain(context);
        }
    }

    private void startRoom(Context context, NotificationBean notificationBean) {
        // Type "1" gives status 1 with no media URL; anything else gives 9 with the bean's media
        // URL. The uid and room people count must be numeric, or `parseInt` throws.
        int roomInPhoneStatus = notificationBean.getType().equals("1") ? 1 : 9;
        String url = roomInPhoneStatus == 1 ? null : notificationBean.getMediaUrl();
        // When the app is not open, the zone check still runs and may post its event, but the
        // splash starts whatever the result.
        if (!isOpenApplication(context)) {
            checkIfSameZone(Integer.parseInt(notificationBean.getUid()), notificationBean.getNickName());
            BaseSplashActivity.startSplash(context, Integer.parseInt(notificationBean.getUid()), notificationBean.getRoomid(), url, notificationRoomIntent);
        } else if (checkIfSameZone(Integer.parseInt(notificationBean.getUid()), notificationBean.getNickName())) {
            // With no pending intent it navigates now, checking the room's people count. Otherwise
            // it only rebuilds `notificationRoomIntent` for later use.
            if (notificationRoomIntent == null) {
                //跳到看播页面(playActivity/roomActivity)
                //进入直播间前检测直播间人数
                RoomNavigator.enterRoomChecked(context, roomInPhoneStatus, notificationBean.getRoomid(), Integer.parseInt(notificationBean.getUid()), url, Integer.parseInt(notificationBean.getRoomPeople()));
            } else {
                notificationRoomIntent = getNotificationIntentForChatRoom(context, notificationBean.getRoomid(), roomInPhoneStatus, url, Integer.parseInt(notificationBean.getUid()));
            }
        }
    }

    /**
     * For example, 50,000,000 and 350,000,000 fall in the first range and need divide type 2.
     * 10,000,000 and 100,000,000 fall through to the else branch and need divide type 1. A
     * mismatch posts the different-zone event and returns false.
     */
    private boolean checkIfSameZone(final int hostId, final String hostName) {
        if (hostId >= HOST_ID_2KW
                && (hostId < HOST_ID_8KW || hostId >= HOST_ID_3Y)) {
            if (AppConfig.getDivideType() != 2) {
                showDifferentZoneOnMainActivity(hostName);
                return false;
            }
        } else if (AppConfig.getDivideType() != 1) {
            showDifferentZoneOnMainActivity(hostName);
            return false;
        }
        return true;
    }

    private void startWeb(Context context, final String url, final String title) {
        if (!isOpenApplication(context)) {
            BaseSplashActivity.startSplashForWeb(context, url, title, notificationRoomIntent);
        } else {
            IvpWebViewActivity.launch(context, url, title, notificationRoomIntent);
        }
    }

    /**
     * Status 9 lets `IvpUserMediaPlayActivity` fill the intent. Any other status targets
     * `RoomLayoutInitActivity`, with host, room and media URL extras and `SINGLE_TOP`.
     */
    public Intent getNotificationIntentForChatRoom(Context context, String roomId, int roomInPhoneStatus, String url, int hostId) {
        Intent intent = new Intent();
        if (roomInPhoneStatus == 9) {
            IvpUserMediaPlayActivity.launchWithIntent(context, hostId, roomId, url, intent);
        } else {
            intent.setClass(context, RoomLayoutInitActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("hostId", hostId);
            bundle.putString("roomId", roomId);
            bundle.putString("mediaUrl", url);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            Logger2.info(TAG, bundle.toString());
            intent.putExtras(bundle);
        }
        return intent;
    }

    private void showDifferentZoneOnMainActivity(String hostName) {
        DifferentZoneBean differentZoneBean = new DifferentZoneBean();
        differentZoneBean.setDifferentZone(true);
        differentZoneBean.setHostName(hostName);
        // Posted sticky so the main activity can pick it up even if it registers afterwards.
        EventBus.getDefault().postSticky(differentZoneBean);
    }

    public void clickNotification(final Context context, NotificationBean notificationBean) {
        dealWithNotificationBean(context, notificationBean);
    }

    /**
     * 处理推送通知的点击。
     *
     * @param context
     * @param content 通知内容，NotificationBean 的 JSON
     */
    public void clickNotification(final Context context, final String content) {
        Logger2.debug(TAG, " ation():" + content);
        // `content` must be the JSON form of `NotificationBean`. A null bean would fail inside
        // `dealWithNotificationBean`.
        NotificationBean bean = new com.google.gson.Gson().fromJson(content, NotificationBean.class);
        dealWithNotificationBean(context, bean);
        Logger2.debug(TAG, " ation():" + bean.toString());
    }

    public void clickRongNotification(final Context context, final String content) {
        Logger2.debug(TAG, "Rong push message:" + content);
        // The content is only logged; the main screen opens with the mine tab flag.
        startMain(context, true);
    }

    public void showTipsForLiveVideo(final Context context, String registerName) {
        // A null name becomes empty so that the format argument has a value.
        if (registerName == null) {
            registerName = "";
        }
        // Divide type 1 fills in the `imi_login_divide_2zone` text; any other type fills in
        // `imi_login_divide_1zone`.
        String message = context.getString(R.string.imi_live_video_tips, registerName,
                context.getString(AppConfig.getDivideType() == 1 ? R.string.imi_login_divide_2zone : R.string.imi_login_divide_1zone));
        Logger2.debug(TAG, "showTipsForLiveVideo() returned: " + message);
        // Showing an `AlertDialog` needs a context that can host a window, such as an Activity.
        new AlertDialog.Builder(context)
                .setTitle(context.getString(R.string.imi_live_video_start_title))
                .setMessage(message)
                .setPositiveButton(context.getString(R.string.imi_common_button_ok), null)
                .show();
    }
}

/*
 * Navigation entry points that open rooms, login, web views and other screens, either with
 * explicit Intents or with ARouter paths. The room-opening methods share one gate. A logged-in
 * user whose getIsAuthenticated() is 1 gets a "not allowed" toast, a user with uid 0 or below is
 * sent to openLogin, and only the remaining users are navigated. Intents that may start from a
 * non-Activity context carry FLAG_ACTIVITY_NEW_TASK.
 */
package app.util2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import api2.UrlBuilder;

import app.core.AppContext;
import app.core.Logger3;
import app.core.ToastUtil;

import app.util.UserSession;

import com.welvidor.natives.ivp.chatroom.RoomLayoutInitActivity;
import com.welvidor.natives.ivp.common.activity.IvpWebViewActivity;
import com.welvidor.natives.ivp.common.activity.X5WebViewActivity;
import com.welvidor.natives.ivp.mobile.IvpUserMediaPlayActivity;
import com.welvidor.natives.ivp.sdk.R;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * @description : 房间导航整合类
 */

public class RoomNavigator {

    /**
     * 进入房间逻辑入口
     */
    public static void enterRoom(Context context, int roomType, String roomId, int matchId, String matchUrl) {
        // This passes the literal 99999 as checkRoomId.
        enterRoomChecked(context, roomType, roomId, matchId, matchUrl, 99999);
    }

    /**
     * 带校验的进入房间逻辑
     * {@param} checkRoomId 暂未使用
     */
    public static void enterRoomChecked(Context context, int roomType, String roomId, int matchId, String matchUrl, int checkRoomId) {
        int userId = UserSession.getUidOrDefault();
        Logger3.i("enter room: " + userId);
        // The uid is checked before getUser(), so the user object is only read for a logged-in
        // uid. Order matters: swapping these two checks would send blocked users to login only
        // when uid <= 0, so the result is the same, but getUser() must not move ahead of the uid
        // test.
        if (userId > 0 && UserSession.getUser().getIsAuthenticated() == 1) {
            ToastUtil.showRes(R.string.imi_hall_not_allowed_to_enter);
            return;
        }

        if (userId <= 0) {
            openLogin();
            return;
        }

        // roomType 9 goes to the media-play activity with matchId and matchUrl. Every other type
        // opens RoomLayoutInitActivity with only roomId.
        if (roomType == 9) {
            IvpUserMediaPlayActivity.launch(context, matchId, roomId, matchUrl);

        } else {
            Intent intent = new Intent(context, RoomLayoutInitActivity.class);
            // FLAG_ACTIVITY_NEW_TASK lets an application or service context start the activity.
            // Without it, a non-Activity context fails to start it.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Bundle bundle = new Bundle();
            bundle.putString("roomId", roomId);
            intent.putExtras(bundle);
            context.startActivity(intent);
        }
    }

    /**
     * This uses the same gate and destination as the non-9 branch of enterRoomChecked, without
     * roomType or match data.
     */
    public static void openRoom(Context context, String roomId) {
        int userId = UserSession.getUidOrDefault();
        if (userId > 0 && UserSession.getUser().getIsAuthenticated() == 1) {
            ToastUtil.showRes(R.string.imi_hall_not_allowed_to_enter);
            return;
        }

        if (userId <= 0) {
            openLogin();
            return;
        }
        Intent intent = new Intent(context, RoomLayoutInitActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("roomId", roomId);
        intent.putExtras(bundle);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 带上一房间信息进入房间
     */
    public static void openRoomWithHistory(Context context, String roomId, String lastRoomId, String lastHost) {
        int userId = UserSession.getUidOrDefault();
        if (userId > 0 && UserSession.getUser().getIsAuthenticated() == 1) {
            // This variant shows the toast through the given context instead of the default one
            // used by the other room methods.
            ToastUtil.showResInContext(context, R.string.imi_hall_not_allowed_to_enter);
            return;
        }

        if (userId <= 0) {
            openLogin();
            return;
        }
        Intent intent = new Intent(context, RoomLayoutInitActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("roomId", roomId);
        // The previous room id and host avatar go in as extra keys next to roomId, for the room
        // screen to read.
        bundle.putString("last_room_id", lastRoomId);
        bundle.putString("last_host_avatar", lastHost);
        intent.putExtras(bundle);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 绑定手机
     *
     * @param fromWelcome 是否来自欢迎页
     */
    public static void openBindMobile(boolean fromWelcome) {
        ARouter.getInstance().build("/app/activity/bind_mobile")
                .withBoolean("isFromLogin", true)
                .withBoolean("isFromWelcome", fromWelcome)
                .navigation();
    }

    /**
     * App内部跳转webView
     */
    public static void openDefaultWebView() {
        ARouter.getInstance().build("/sdk/activity/x5webview")
                .withString("web_url", UrlBuilder.getAct10137Url())
                .navigation();
    }

    /**
     * 跳转网页带数据
     */
    public static void openX5WebViewWithExtra(Context context, String roomId, String extra) {
        // Unlike the room Intents, this sets no FLAG_ACTIVITY_NEW_TASK, so context must be able to
        // start activities without it, such as an Activity.
        Intent intent = new Intent(context, X5WebViewActivity.class);
        intent.putExtra("web_url", UrlBuilder.getNewFarmUrl());
        intent.putExtra("roomId", roomId);
        intent.putExtra("refresh_webview", false);
        // The extra key is added only when non-null, so a receiver sees it as absent rather than
        // null.
        if (extra != null) {
            intent.putExtra("extra", extra);
        }
        context.startActivity(intent);
    }

    /**
     * 带tab参数跳转网页
     */
    public static void openWebViewTab(int tab) {
        // The tab is appended as a query string. Example: tab 2 gives the guard URL followed by
        // ?tab=2.
        ARouter.getInstance().build("/sdk/activity/x5webview")
                .withString("web_url", UrlBuilder.getGuardUrl() + "?tab=" + tab)
                .navigation();
    }

    /**
     * 带播放地址进入房间，非手机房间时地址置空
     */
    public static void openRoomWithStreams(String roomId, boolean isMobile, String playUrl, String mixedUrl) {
        int userId = UserSession.getUidOrDefault();
        if (userId > 0 && UserSession.getUser().getIsAuthenticated() == 1) {
            ToastUtil.showRes(R.string.imi_hall_not_allowed_to_enter);
            return;
        }

        if (userId <= 0) {
            openLogin();
            return;
        }

        // Non-mobile rooms always get empty stream URLs, whatever the caller passed, so the room
        // screen does not receive playUrl or mixedUrl for them.
        if (!isMobile) {
            playUrl = "";
            mixedUrl = "";
        }
        ARouter.getInstance().build("/sdk/activity/room")
                .withString("roomId", roomId)
                .withString("play_url", playUrl)
                .withString("mix_url", mixedUrl)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .navigation();

    }

    /**
     * 跳转登录界面
     */
    public static void openLogin() {
        // AppContext.useQqLogin() picks between the QQ login route and the default login route.
        String pathLogin = AppContext.useQqLogin()
                ? "/login/activity/login_qq"
                : "/login/activity/login";
        ARouter.getInstance().build(pathLogin).navigation();
    }

    /**
     * 登录界面默认选中账号登录
     */
    public static void openAccountLogin() {
        ARouter.getInstance().build("/login/activity/login")
                .withBoolean("nav_account", true)
                .navigation();
    }

    /**
     * 跳转亲密成员界面
     */
    public static void openLoveMember(String roomId, String nickname) {
        ARouter.getInstance().build("/sdk/activity/love_member")
                .withString("roomId", roomId)
                .withString("nickname", nickname)
                .navigation();
    }

    public static void openLoveRanking(String roomId) {
        ARouter.getInstance().build("/sdk/activity/love_ranking").withString("roomId", roomId).navigation();
    }

    /**
     * 跳转主页
     */
    public static void openMain() {
        ARouter.getInstance().build("/app/activity/main").navigation();
    }

    public static void openMall() {
        ARouter.getInstance().build("/sdk/activity/mall").navigation();
    }

    /**
     * 跳转带webview的activity
     */
    public static void openWebViewPage() {
        ARouter.getInstance().build("/sdk/activity/x5webview")
                .withString("web_url", UrlBuilder.getMemberUrl())
                .navigation();
    }

    /**
     * 跳房间(带点击频率限制)
     */
    public static void openRoomThrottled(String roomId) {
        // ActionThrottle keeps static state shared with every other untyped caller, so any
        // checkThrottle() call in the last second, not only one from this method, blocks this
        // navigation.
        boolean doFilter = ActionThrottle.checkThrottle();
        if (doFilter) {
            return;
        }

        ARouter.getInstance().build("/sdk/activity/room").withString("roomId", roomId).navigation();
    }

    public static void openSkillPage() {
        ARouter.getInstance().build("/app/activity/skill").navigation();
    }

    /**
     * 跳转技能界面(带房间标识)
     */
    public static void openSkillPageForRoom(String roomId) {
        ARouter.getInstance().build("/app/activity/skill").withString("roomId", roomId).navigation();
    }

    /**
     * The Intent carries add_params=false and the caller's startSplash flag. Like
     * openX5WebViewWithExtra, it sets no new-task flag.
     */
    public static void openIvpWebView(Context context, String link, String title, boolean startSplash) {
        Intent intent = new Intent(context, IvpWebViewActivity.class);
        intent.putExtra("actUrl", link);
        intent.putExtra("web_title", title);
        intent.putExtra("add_params", false);
        intent.putExtra("start_splash", startSplash);
        context.startActivity(intent);
    }

    /**
     * 开屏界面
     */
    public static void openSplash() {
        ARouter.getInstance().build("/app/activity/splash")
                .navigation();
    }

    /**
     * 青少年模式
     */
    public static void openTeenagerMode(boolean entry, boolean isOpen) {
        // entry is sent as teenager_lock and isOpen as teenager_mode.
        ARouter.getInstance().build("/app/activity/teenager_mode")
                .withBoolean("teenager_lock", entry)
                .withBoolean("teenager_mode", isOpen)
                .navigation();
    }

    /**
     * 青少年密码界面
     *
     * @param mode 开启或关闭
     */
    public static void openTeenagerPassword(boolean mode) {
        ARouter.getInstance().build("/app/activity/teenager_pwd")
                .withBoolean("teenager_mode", mode)
                .navigation();
    }

}

package jobs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import app.login.LoginViewModel;
import app.util.UserSession;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;
import com.welvidor.natives.ivp.IvpSplashActivity;
import com.welvidor.natives.ivp.chatroom.RoomLayoutInitActivity;
import com.welvidor.natives.ivp.common.activity.IvpWebViewActivity;
import com.welvidor.natives.ivp.common.http.protocol.Server;
import com.welvidor.natives.ivp.mainpage.IvpMainActivity;
import com.welvidor.natives.ivp.mobile.IvpUserMediaPlayActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

import stubs.server.Store;

/**
 * Job 36: a push message of an event page shows as a notification; its tap (the push SDK hands it to the app's click
 * handler) starts the app from the splash with the page's extras, the saved account signs in and the main screen
 * opens the page; a push of a host's room opens that room the same way.
 */
public class PushTest extends JobTest {
    @Test
    public void notificationTapOpensThePage() throws Exception {
        server.store().register("13800000036", "pw", "");
        new LoginViewModel().loginWithPassword("13800000036", "pw", Server.getCurrentServerId());
        await("login", () -> UserSession.getUidOrDefault() > 0);
        while (shadowOf(app()).getNextStartedActivity() != null) {
            // what the login itself opened is not the push's
        }
        String page = server.apiBase() + "act/summer.html";
        Intent next = tapPush(true, "夏日活动", new JSONObject().put("type", "activity").put("url", page).put("title", "夏日活动"));
        assertEquals(IvpWebViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(page, next.getStringExtra("actUrl"));

        // a host's web room (type 1): the push service's room id is the host's uid, "-1-", then the broadcast's tag
        Store.User host = server.store().findByAccount("host1");
        String room = server.store().pushedRoomId(host);
        next = tapPush(false, host.nickName + "开播了", new JSONObject().put("type", "host").put("roomid", room)
                .put("title", host.nickName + "开播了"));
        assertEquals(RoomLayoutInitActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(room, next.getStringExtra("roomId"));
    }

    /**
     * A push of a host's mobile room (type 9: "-9-" in its room id, the host's uid beside it) starts the app, whose main
     * screen opens that room; the room's calls take the pushed id as the host's room.
     */
    @Test
    public void mobileRoomPushOpensThatRoom() throws Exception {
        Store.User viewer = server.store().register("13800000136", "pw", "viewer136");
        new LoginViewModel().loginWithPassword("13800000136", "pw", Server.getCurrentServerId());
        // what the login itself opens is not the push's
        await("the login's main screen", () -> shadowOf(app()).getNextStartedActivity() != null);
        Store.User host = server.store().findByAccount("host2");
        String room = server.store().pushedRoomId(host);
        Intent next = tapPush(true, host.nickName + "开播了", new JSONObject().put("type", "host").put("roomid", room)
                .put("uid", String.valueOf(host.uid)).put("nickName", host.nickName).put("title", host.nickName + "开播了"));
        assertEquals(IvpUserMediaPlayActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(room, next.getStringExtra("roomId"));
        IvpUserMediaPlayActivity watch = Robolectric.buildActivity(IvpUserMediaPlayActivity.class, next).setup().get();
        await("the room's chat", () -> watch.isChatConnected);
        assertEquals(host.roomId, server.store().roomOf(viewer.uid));
    }

    /**
     * Delivers a push with these extras as the push service does, taps its notification; what the app opens then (on
     * the first start through the consent dialogs and the main screen).
     */
    private static Intent tapPush(boolean firstStart, String title, JSONObject extra) throws Exception {
        UMessage msg = new UMessage(new JSONObject().put("msg_id", title).put("display_type", "notification")
                .put("body", new JSONObject().put("title", title).put("text", "点击查看").put("ticker", title)
                        .put("after_open", "go_custom").put("custom", extra.getString("type")))
                .put("extra", extra));
        NotificationManager nm = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        nm.cancelAll();
        PushAgent.getInstance(app()).getMessageHandler().handleMessage(app(), msg);
        await("the notification", () -> shadowOf(nm).getAllNotifications().size() == 1);
        Notification shown = shadowOf(nm).getAllNotifications().get(0);
        assertEquals(title, shadowOf(shown).getContentTitle().toString());

        shown.contentIntent.send();
        Intent[] next = new Intent[1];
        await("the splash", () -> (next[0] = shadowOf(app()).getNextStartedActivity()) != null);
        assertEquals(IvpSplashActivity.class.getName(), next[0].getComponent().getClassName());
        if (firstStart) {
            assertEquals(IvpMainActivity.class, StartUpTest.startWith(next[0]).getClass());
        } else {
            Robolectric.buildActivity(IvpSplashActivity.class, next[0]).setup(); // the running app's splash goes on at once
        }
        await("what the push opens", () -> (next[0] = shadowOf(app()).getNextStartedActivity()) != null);
        return next[0];
    }
}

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
import com.welvidor.natives.ivp.common.activity.IvpWebViewActivity;
import com.welvidor.natives.ivp.common.http.protocol.Server;
import com.welvidor.natives.ivp.mainpage.IvpMainActivity;

import org.json.JSONObject;
import org.junit.Test;

/**
 * Job 36: a push message of an event page shows as a notification; its tap (the push SDK hands it to the app's click
 * handler) starts the app from the splash with the page's extras, the saved account signs in and the main screen
 * opens the page.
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
        // a message as the push service delivers it, with the app's own fields in its extra
        UMessage msg = new UMessage(new JSONObject().put("msg_id", "m1").put("display_type", "notification")
                .put("body", new JSONObject().put("title", "夏日活动").put("text", "点击参加").put("ticker", "夏日活动")
                        .put("after_open", "go_custom").put("custom", "activity"))
                .put("extra", new JSONObject().put("type", "activity").put("url", page).put("title", "夏日活动")));
        PushAgent.getInstance(app()).getMessageHandler().handleMessage(app(), msg);
        NotificationManager nm = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        await("the notification", () -> shadowOf(nm).getAllNotifications().size() == 1);
        Notification shown = shadowOf(nm).getAllNotifications().get(0);
        assertEquals("夏日活动", shadowOf(shown).getContentTitle().toString());

        shown.contentIntent.send();
        Intent[] next = new Intent[1];
        await("the splash", () -> (next[0] = shadowOf(app()).getNextStartedActivity()) != null);
        assertEquals(IvpSplashActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals(IvpMainActivity.class, StartUpTest.startWith(next[0]).getClass());
        await("the page", () -> (next[0] = shadowOf(app()).getNextStartedActivity()) != null);
        assertEquals(IvpWebViewActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals(page, next[0].getStringExtra("actUrl"));
    }
}

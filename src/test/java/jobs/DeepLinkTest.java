package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;

import app.login.LoginViewModel;
import app.util.UserSession;
import com.welvidor.natives.ivp.IvpSplashActivity;
import com.welvidor.natives.ivp.chatroom.RoomLayoutInitActivity;
import com.welvidor.natives.ivp.common.activity.IvpWebViewActivity;
import com.welvidor.natives.ivp.common.http.protocol.Server;
import com.welvidor.natives.ivp.mainpage.IvpMainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import stubs.server.Store;

/**
 * Job 2: a link to a host's room, opened on a phone where the app is not running, starts the app, signs the saved
 * account in again and opens that room from the main screen. The manifest's splash has no VIEW filter (nothing in
 * the code names the link's scheme or host), so the link comes as a link handler delivers it: a VIEW intent with
 * the link as its data, addressed to the splash.
 */
public class DeepLinkTest extends JobTest {
    @Test
    public void roomLinkOpensTheRoom() {
        server.store().register("13800000002", "pw", "");
        new LoginViewModel().loginWithPassword("13800000002", "pw", Server.getCurrentServerId());
        await("login", () -> UserSession.getUidOrDefault() > 0);
        while (shadowOf(app()).getNextStartedActivity() != null) {
            // what the login itself opened is not the link's
        }
        Store.User host = server.store().findByAccount("host1");
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("weimai://room?room_id=" + host.roomId + "&area_id=1"))
                .setClass(app(), IvpSplashActivity.class);
        assertEquals(IvpMainActivity.class, StartUpTest.startWith(link).getClass());
        Intent[] next = new Intent[1];
        await("the room", () -> (next[0] = shadowOf(app()).getNextStartedActivity()) != null);
        assertEquals(RoomLayoutInitActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals(host.roomId, next[0].getStringExtra("roomId"));
    }

    /**
     * A link naming a page of the app's own server opens that page in the app's web page at once; a link naming another
     * site's page is not opened there: the start goes on as a plain start does, to the main screen, which opens no page.
     */
    @Test
    public void pageLinkOpensOnlyTheAppsOwnPage() {
        server.store().register("13800000102", "pw", "");
        new LoginViewModel().loginWithPassword("13800000102", "pw", Server.getCurrentServerId());
        // what the login itself opens is not the link's
        await("the login's main screen", () -> shadowOf(app()).getNextStartedActivity() != null);
        String page = server.apiBase() + "act/star.html";
        Robolectric.buildActivity(IvpSplashActivity.class, pageLink(page)).setup();
        Intent next = shadowOf(app()).getNextStartedActivity();
        assertEquals(IvpWebViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(page, next.getStringExtra(IvpWebViewActivity.KEY_ACT_URL));

        Activity main = StartUpTest.startWith(pageLink("http://www.example.com/star.html"));
        assertEquals(IvpMainActivity.class, main.getClass());
        assertNull(main.getIntent().getStringExtra(IvpWebViewActivity.KEY_ACT_URL));
    }

    /** Back on the page such a link opened (the app not running) leaves it and starts the app once. */
    @Test
    public void backFromLinkedPageStartsTheAppOnce() {
        Robolectric.buildActivity(IvpSplashActivity.class, pageLink(server.apiBase() + "act/star.html")).setup();
        IvpWebViewActivity web = (IvpWebViewActivity) startNext("the page");
        web.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        web.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        int splashes = 0;
        for (Intent next; (next = shadowOf(app()).getNextStartedActivity()) != null; ) {
            if (IvpSplashActivity.class.getName().equals(next.getComponent().getClassName())) splashes++;
        }
        assertEquals(1, splashes);
        assertTrue(web.isFinishing());
    }

    private static Intent pageLink(String page) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse("weimai://web?url=" + Uri.encode(page) + "&title=" + Uri.encode("明星活动")))
                .setClass(app(), IvpSplashActivity.class);
    }
}

package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.welvidor.natives.ivp.R;
import com.welvidor.natives.ivp.chatroom.RoomLayoutInitActivity;
import com.welvidor.natives.ivp.common.activity.IvpWebViewActivity;
import com.welvidor.natives.ivp.common.activity.X5WebViewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.FutureTask;

import stubs.server.Store;

/**
 * Job 35: an in-app web page loads in the app's WebView with the "android" bridge, and the page's call to it
 * (onEnterRoom, as an event page's host link makes it) opens that host's room.
 */
public class WebBridgeTest extends JobTest {
    @Test
    public void pageOpensRoomThroughBridge() throws Exception {
        server.store().register("13800000035", "pw", "Eve");
        logIn("13800000035", "pw");
        String page = server.apiBase() + "act/star.html";
        // the extras RoomNavigator.openIvpWebView puts
        Intent open = new Intent(app(), IvpWebViewActivity.class).putExtra("actUrl", page).putExtra("web_title", "明星活动")
                .putExtra("add_params", false).putExtra("start_splash", false);
        IvpWebViewActivity web = Robolectric.buildActivity(IvpWebViewActivity.class, open).setup().get();
        WebView view = web.findViewById(R.id.pbWebView);
        assertEquals(page, shadowOf(view).getLastLoadedUrl());

        // a WebView here runs no script: the page's call reaches the bridge object the activity added
        Store.User host = server.store().findByAccount("host1");
        ((IvpWebViewActivity.JavaScriptObject) shadowOf(view).getJavascriptInterface("android")).onEnterRoom(host.uid);
        Intent[] next = new Intent[1];
        await("the room", () -> (next[0] = shadowOf(app()).getNextStartedActivity()) != null);
        assertEquals(RoomLayoutInitActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals(host.roomId, next[0].getStringExtra("roomId"));
    }

    /**
     * The bridge answers the app's own pages only: when a link on the app's page leads to another site's page, that
     * page's call does nothing; back on the app's page, the call opens the room again.
     */
    @Test
    public void bridgeAnswersOnlyTheAppsOwnPages() throws Exception {
        server.store().register("13800000135", "pw", "Eve");
        logIn("13800000135", "pw");
        Store.User host = server.store().findByAccount("host1");
        String page = server.apiBase() + "act/star.html";
        Intent open = new Intent(app(), IvpWebViewActivity.class).putExtra("actUrl", page).putExtra("web_title", "明星活动")
                .putExtra("add_params", false).putExtra("start_splash", false);
        IvpWebViewActivity web = Robolectric.buildActivity(IvpWebViewActivity.class, open).setup().get();
        WebView view = web.findViewById(R.id.pbWebView);
        IvpWebViewActivity.JavaScriptObject bridge = (IvpWebViewActivity.JavaScriptObject) shadowOf(view).getJavascriptInterface("android");
        // the WebView tells its client of each page it starts loading, as a device's does
        shadowOf(view).performSuccessfulPageLoadClientCallbacks();
        view.loadUrl("http://www.example.com/star.html");
        ShadowLooper.idleMainLooper();
        bridge.onEnterRoom(host.uid);
        assertNull(shadowOf(app()).getNextStartedActivity());

        view.loadUrl(page);
        ShadowLooper.idleMainLooper();
        bridge.onEnterRoom(host.uid);
        Intent next = shadowOf(app()).getNextStartedActivity();
        assertEquals(RoomLayoutInitActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(host.roomId, next.getStringExtra("roomId"));
    }

    /**
     * The X5 web activity (a banner's, a chat's web link's page) answers the app's own page through its bridge, and a
     * page of another site, whether a link leads there or the activity opens on it, with nothing.
     */
    @Test
    public void x5PageBridgeAnswersOnlyTheAppsOwnPages() throws Exception {
        server.store().register("13800000235", "pw", "Eve");
        logIn("13800000235", "pw");
        Store.User host = server.store().findByAccount("host1");
        String outside = "http://www.example.com/star.html";
        X5WebViewActivity web = x5Page(server.apiBase() + "act/star.html");
        WebView view = (WebView) web.mX5WebView.getView();
        X5WebViewActivity.JavaScriptObject bridge = (X5WebViewActivity.JavaScriptObject) shadowOf(view).getJavascriptInterface("android");
        bridge.onEnterRoom(host.uid);
        assertEquals(host.roomId, shadowOf(app()).getNextStartedActivity().getStringExtra("roomId"));
        shadowOf(view).performSuccessfulPageLoadClientCallbacks();
        web.mX5WebView.loadUrl(outside);
        ShadowLooper.idleMainLooper();
        bridge.onEnterRoom(host.uid);
        assertNull(shadowOf(app()).getNextStartedActivity());

        view = (WebView) x5Page(outside).mX5WebView.getView();
        ((X5WebViewActivity.JavaScriptObject) shadowOf(view).getJavascriptInterface("android")).onEnterRoom(host.uid);
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    /**
     * A user with no phone bound taps withdraw on the app's page: the page's call, on the WebView's bridge thread,
     * asks for a phone to be bound first, in both web activities.
     */
    @Test
    public void withdrawWithoutPhoneAsksToBindOne() throws Exception {
        Store.User me = server.store().register("eve0435", "pw", "Eve");
        me.mobileNo = ""; // an account name, no phone
        logIn("eve0435", "pw");
        String page = server.apiBase() + "act/star.html";
        Intent open = new Intent(app(), IvpWebViewActivity.class).putExtra("actUrl", page).putExtra("web_title", "明星活动")
                .putExtra("add_params", false).putExtra("start_splash", false);
        WebView view = Robolectric.buildActivity(IvpWebViewActivity.class, open).setup().get().findViewById(R.id.pbWebView);
        IvpWebViewActivity.JavaScriptObject bridge = (IvpWebViewActivity.JavaScriptObject) shadowOf(view).getJavascriptInterface("android");
        assertAsksToBindPhone(() -> bridge.onShareWithdraw(0, 10));

        view = (WebView) x5Page(page).mX5WebView.getView();
        X5WebViewActivity.JavaScriptObject x5Bridge = (X5WebViewActivity.JavaScriptObject) shadowOf(view).getJavascriptInterface("android");
        assertAsksToBindPhone(() -> x5Bridge.onShareWithdraw(0, 10));
    }

    /** Makes the page's call as the WebView does, off the main thread, and waits for the bind-a-phone prompt. */
    private static void assertAsksToBindPhone(Runnable call) throws Exception {
        FutureTask<Void> bridgeCall = new FutureTask<>(call, null);
        new Thread(bridgeCall).start();
        bridgeCall.get();
        Dialog[] shown = new Dialog[1];
        await("the bind-a-phone prompt", () -> (shown[0] = ShadowDialog.getLatestDialog()) != null && shown[0].isShowing());
        assertTrue(((TextView) shown[0].findViewById(R.id.tv_message)).getText().toString().contains("请先完成手机号绑定"));
        shown[0].dismiss();
    }

    /** The X5 web activity (its X5 WebView, here on the system's WebView) opened on the page, as RoomNavigator opens it. */
    private static X5WebViewActivity x5Page(String page) {
        return Robolectric.buildActivity(X5WebViewActivity.class, new Intent(app(), X5WebViewActivity.class).putExtra("web_url", page))
                .setup().get();
    }
}

package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import api2.UrlBuilder;
import app.core.SharedPrefs;
import app.generated.IMConnectViewModel;
import app.live.select.LiveRefreshFragment;
import app.util2.GlobalFlags;
import com.alibaba.android.arouter.launcher.ARouter;
import base.CommonData;
import com.tencent.cos.xml.CosXmlServiceConfig;
import com.welvidor.natives.ivp.chatroom.RoomLayoutInitActivity;
import com.welvidor.natives.ivp.common.http.protocol.Server;
import com.welvidor.natives.ivp.IvpSearchActivity;
import com.welvidor.natives.ivp.mainpage.IvpMainActivity;
import com.welvidor.natives.ivp.mainpage.live.IvpLiveFragment;
import com.welvidor.natives.ivp.sdk.R;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import stubs.server.StandInServer;

/**
 * What the job tests share: the stand-in backend, its addresses stored through the app's own UrlBuilder as the
 * start stores them, and the main looper run until what a job waits for has happened.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTest {
    protected static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.close();
    }

    @Before
    public void storeAddresses() throws Exception {
        // a phone has an Android id, which Android also hands out under Settings.System; Robolectric's has none
        Settings.Secure.putString(app().getContentResolver(), Settings.Secure.ANDROID_ID, "5e1f0a2b3c4d5e6f");
        Settings.System.putString(app().getContentResolver(), Settings.Secure.ANDROID_ID, "5e1f0a2b3c4d5e6f");
        Server zone = Server.getCurrentServer();
        UrlBuilder.saveUrls(UrlBuilder.parseUrls(new JSONObject(server.urlsRecord().toString()), zone), zone);
        // the COS client stand-in uploads to the stand-in server's COS store
        CosXmlServiceConfig.setEndpoint(server.cosBase());
    }

    /**
     * Each test gets a new application, but ARouter keeps the first one it was initialised with and starts its
     * activities there; its own reset (allowed in debug mode only) lets the next application initialise it anew.
     * The event bus, too, outlives the test with the test's screens subscribed, which would take the next test's sticky
     * events (a main screen's "user synced", which connects the IM) before its own screens: the next test's process
     * gets a bus of its own. The test's rooms stay open too, still in their room's chat; the process's end closes
     * their connections, or they would take the next test's chat (and fetch the same entry's car at once). The app's
     * process-wide state (the consent kept, the running main screen) goes with the process as well.
     */
    @After
    public void releaseRouterAndBus() throws Exception {
        SharedPrefs.cache.clear();
        GlobalFlags.setFlag(false);
        server.closeRoomChats();
        ARouter.openDebug();
        ARouter.getInstance().destroy();
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    /** Logs in through the server's login call (ACID 1002, as the app's login sends it) and saves the user as it does. */
    protected static void logIn(String account, String password) throws Exception {
        JSONObject reply = api(1002, new JSONObject().put("upassport", account).put("upass", password));
        CommonData.saveUser(reply, account, password, "");
    }

    /**
     * The main screen of a phone on which the saved user signed in before: started from the launcher, the splash signs
     * the user in again and opens it.
     */
    private static IvpMainActivity startSignedIn() {
        // what the sign-in itself opened is not the start's
        shadowOf(app()).clearNextStartedActivities();
        return (IvpMainActivity) StartUpTest.startFromLauncher();
    }

    /**
     * A viewer signs in, starts the app, and on the main screen's Live tab taps the card of a host who broadcasts in a
     * web room; the room the app opens, once it has the room's data.
     */
    protected static RoomLayoutInitActivity enterWebRoom(String account, String password, String hostNick) throws Exception {
        logIn(account, password);
        IvpMainActivity main = startSignedIn();
        LiveRefreshFragment live = MainPageTest.find(main, LiveRefreshFragment.class);
        View[] card = new View[1];
        await(hostNick + "'s card", () -> {
            for (int i = 0; i < live.recyclerView.getChildCount(); i++) {
                TextView nick = live.recyclerView.getChildAt(i).findViewById(R.id.tv_item_host_nickname);
                if (nick != null && hostNick.contentEquals(nick.getText())) card[0] = live.recyclerView.getChildAt(i);
            }
            return card[0] != null;
        });
        card[0].findViewById(R.id.parent).performClick();
        RoomLayoutInitActivity room = (RoomLayoutInitActivity) startNext("the room");
        await("the room's data", () -> room.roomData.isReady);
        return room;
    }

    /** A call to the server's JSON API (ACID, data) as a phone makes it; the reply. */
    static JSONObject api(int acid, JSONObject data) throws Exception {
        return send(new URL(server.apiBase() + "open/open.do?ACID=" + acid), null, new JSONObject().put("data", data));
    }

    /** A call to the JSON API that another client (another phone) makes, which the server must take. */
    static void post(int acid, JSONObject data) throws Exception {
        JSONObject reply = api(acid, data);
        assertEquals(reply.toString(), "200", reply.getString("code"));
    }

    /** A call to the audio-call API (path, body) from another phone signed in under session; the reply. */
    static JSONObject audio(String session, String path, JSONObject body) throws Exception {
        return send(new URL(server.audioBase() + path), session, body);
    }

    /** An audio-call API call from another phone, which the server must take (code 100000). */
    static void postAudio(String session, String path, JSONObject body) throws Exception {
        assertEquals(100000, audio(session, path, body).getInt("code"));
    }

    private static JSONObject send(URL url, String session, JSONObject body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) url.openConnection();
        c.setDoOutput(true);
        if (session != null) c.setRequestProperty("sessionId", session);
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        return new JSONObject(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
    }

    /**
     * Connects the app's IM client, which carries the call signals, through the main screen's IM view model (which
     * takes the stored IM address when it connects).
     */
    static void connectIm() {
        IMConnectViewModel im = new IMConnectViewModel();
        im.startConnection();
        await("IM connected", () -> Boolean.TRUE.equals(im.getConnectedLiveData().getValue()));
    }

    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Runs the main looper (and so the replies of the background calls) until the condition holds; its clock moves
     * on with the real one, so delayed steps come due.
     */
    protected static void await(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 60_000;
        while (true) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The activity the app asked the system to start last, created and shown as the system would. */
    protected static Activity startNext(String what) {
        Intent[] next = new Intent[1];
        await(what, () -> (next[0] = shadowOf(app()).getNextStartedActivity()) != null);
        try {
            Class<? extends Activity> type = Class.forName(next[0].getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(type, next[0]).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * The signed-in user's main screen, started from the launcher, and the room that the host with this account's card
     * opens in the results of the Live tab's search: a web room or a mobile room, by the room's type (the tab's hot
     * list opens every room as a web room).
     */
    protected static Activity enterFromLiveTab(String account) {
        IvpMainActivity main = startSignedIn();
        String nick = server.store().findByAccount(account).nickName;
        shadowOf(app()).clearNextStartedActivities();
        MainPageTest.find(main, IvpLiveFragment.class).mIvSearch.performClick();
        IvpSearchActivity search = (IvpSearchActivity) startNext("the search screen");
        search.searchInput.setText(nick);
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        await(nick + "'s card", () -> search.adapter.getItemCount() == 1);
        RecyclerView cards = search.mRecyclerView;
        cards.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        cards.layout(0, 0, 1080, 1920);
        cards.findViewHolderForAdapterPosition(0).itemView.performClick();
        return startNext(nick + "'s room");
    }

    /** The dialog fragment of the given type that the activity shows, once it shows. */
    protected static <T extends DialogFragment> T dialog(FragmentActivity activity, Class<T> type) {
        Object[] found = new Object[1];
        await(type.getSimpleName(), () -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (type.isInstance(f) && ((DialogFragment) f).getDialog() != null && ((DialogFragment) f).getDialog().isShowing()) {
                    found[0] = f;
                    return true;
                }
            }
            return false;
        });
        return type.cast(found[0]);
    }

    /** The words and numbers shown under a view, in layout order: the texts of its shown TextViews. */
    protected static List<String> texts(View view) {
        List<String> shown = new ArrayList<>();
        if (!view.isShown()) return shown;
        if (view instanceof TextView) shown.add(((TextView) view).getText().toString());
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            shown.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return shown;
    }

    protected static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }
}

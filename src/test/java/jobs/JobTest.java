package jobs;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import api2.UrlBuilder;
import com.alibaba.android.arouter.launcher.ARouter;
import base.CommonData;
import com.tencent.cos.xml.CosXmlServiceConfig;
import com.welvidor.natives.ivp.common.http.protocol.Server;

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
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;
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
     */
    @After
    public void releaseRouter() {
        ARouter.openDebug();
        ARouter.getInstance().destroy();
    }

    /** Logs in through the server's login call and saves the user the way the app's login does. */
    protected static void logIn(String account, String password) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.apiBase() + "open/open.do?ACID=1002").openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(("{\"data\":{\"account\":\"" + account + "\",\"password\":\"" + password + "\"}}").getBytes(StandardCharsets.UTF_8));
        }
        String reply = new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A").next();
        CommonData.saveUser(new JSONObject(reply), account, password, "");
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

    protected static void click(Dialog dialog, int id) {
        View view = dialog.findViewById(id);
        view.performClick();
        ShadowLooper.idleMainLooper();
    }
}

// Stands in for a phone: starts the stand-in backend, then runs the app in Robolectric (the Android host here)
// from its manifest and launcher intent, lets start-up run, prints the screen that shows and saves a screenshot.
package stubs.host;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.provider.Settings;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import api2.UrlBuilder;
import api2.RequestParams;
import app.api.ShowApi;
import app.core.SharedPrefs;
import base.CommonData;
import com.tencent.cos.xml.CosXmlServiceConfig;
import com.welvidor.natives.ivp.common.http.protocol.Server;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import stubs.server.StandInServer;
import stubs.server.Store;

import static org.robolectric.Shadows.shadowOf;

public final class AppHost {
    public static void main(String[] args) throws Exception {
        try (StandInServer server = StandInServer.start()) {
            // the sandbox loads its own copies of classes: hand the addresses over as text
            System.setProperty("standin.urls", server.urlsRecord().toString());
            System.setProperty("standin.cos", server.cosBase());
            // what a run adds to the server: a banner atop the Live tab and the rankings opening a page
            // (-Dstandin.banner=page address), the noble certification's page on the Found tab (-Dstandin.nobleCert=page address)
            String banner = System.getProperty("standin.banner");
            if (banner != null) {
                // its picture is not among the server's files: the banner shows the app's placeholder for it
                String picture = server.staticBase() + "banner.png";
                server.store().liveBanners.add(new Store.Banner(picture, banner));
                server.store().rankBanners.add(new Store.Banner(picture, banner));
            }
            server.store().bigCustomerUrl = System.getProperty("standin.nobleCert", "");
            String adPage = System.getProperty("host.ad");
            if (adPage != null) {
                // a start-up ad whose tap opens that page: a plain picture, shown from the start after the one that fetched it
                java.awt.image.BufferedImage picture = new java.awt.image.BufferedImage(360, 640, java.awt.image.BufferedImage.TYPE_INT_RGB);
                java.awt.Graphics g = picture.getGraphics();
                g.setColor(java.awt.Color.ORANGE);
                g.fillRect(0, 0, 360, 640);
                java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
                javax.imageio.ImageIO.write(picture, "png", png);
                server.store().addStartUpAd(png.toByteArray(), adPage, java.time.LocalDateTime.now().minusHours(1), java.time.LocalDateTime.now().plusDays(1));
            }
            Result result = new JUnitCore().run(Device.class);
            for (Failure f : result.getFailures()) {
                System.out.println("start failed: " + f.getTrace());
            }
            System.exit(result.wasSuccessful() ? 0 : 1);
        }
    }

    /** The device: Robolectric builds the Application from the manifest before run() is called. */
    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public static class Device {
        @Test
        public void run() throws Exception {
            Application app = RuntimeEnvironment.getApplication();
            // a phone has an Android id, which Android also hands out under Settings.System
            Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "5e1f0a2b3c4d5e6f");
            Settings.System.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "5e1f0a2b3c4d5e6f");
            // the user allows what the system asks, and (host.agree, on by default) agrees to the app's consent dialogs
            shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            boolean agree = Boolean.parseBoolean(System.getProperty("host.agree", "true"));
            Server zone = Server.getCurrentServer();
            UrlBuilder.saveUrls(UrlBuilder.parseUrls(new JSONObject(System.getProperty("standin.urls")), zone), zone);
            // the COS client stand-in uploads to the stand-in server's COS store
            CosXmlServiceConfig.setEndpoint(System.getProperty("standin.cos"));
            String account = System.getProperty("host.account");
            if (account != null) {
                // a phone on which this account signed in before: the app's own login call, saved as the app saves it
                String password = System.getProperty("host.password", "");
                Object[] reply = new Object[1];
                ShowApi.fetchRoomInfo(RequestParams.accountLoginParams(account, password), 1002)
                        .subscribe(r -> reply[0] = r, e -> reply[0] = e);
                while (reply[0] == null) {
                    ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
                    Thread.sleep(50);
                }
                if (reply[0] instanceof Throwable) {
                    throw new IllegalStateException("the server refused " + account, (Throwable) reply[0]);
                }
                CommonData.saveUser((JSONObject) reply[0], account, password, "");
                SharedPrefs.getDefault().put("show_privacy", true);
                SharedPrefs.getDefault().put("agree_permission", true);
                System.out.println("saved account: " + account);
            }
            Activity shown = null;
            // host.starts: the phone starts the app that many times, each run lasting host.seconds
            for (int start = 1; start <= Integer.getInteger("host.starts", 1); start++) {
                Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
                long end = System.currentTimeMillis() + Long.getLong("host.seconds", 15) * 1000;
                while (intent != null || System.currentTimeMillis() < end) {
                    if (intent != null) {
                        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
                        shown = Robolectric.buildActivity(cls, intent).setup().get();
                        System.out.println("screen: " + cls.getName() + (start > 1 ? " (start " + start + ")" : ""));
                    }
                    // the looper's clock moves on with the real one, so delayed steps come due
                    ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
                    Thread.sleep(50);
                    if (agree && shown instanceof FragmentActivity) {
                        tapAgree((FragmentActivity) shown);
                    }
                    intent = shadowOf(app).getNextStartedActivity();
                }
            }
            System.out.println("showing: " + (shown == null ? "nothing" : shown.getClass().getName()));
            if (shown != null) save(shown.getWindow().getDecorView(), new File("target/start/screen.png"));
            if (shown instanceof FragmentActivity) {
                for (Fragment f : ((FragmentActivity) shown).getSupportFragmentManager().getFragments()) {
                    if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null) {
                        System.out.println("dialog: " + f.getClass().getName());
                        save(((DialogFragment) f).getDialog().getWindow().getDecorView(), new File("target/start/dialog.png"));
                    }
                }
            }
        }

        /** Taps the "agree" button (an id ending in _agree) of a dialog the activity shows, as its user would. */
        private static void tapAgree(FragmentActivity activity) {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                Dialog d = f instanceof DialogFragment ? ((DialogFragment) f).getDialog() : null;
                if (d == null || !d.isShowing() || f.getView() == null) continue;
                for (View v : f.getView().getTouchables()) {
                    if (v.getId() != View.NO_ID && activity.getResources().getResourceEntryName(v.getId()).endsWith("_agree")) {
                        System.out.println("dialog: " + f.getClass().getName() + ", tapped " + activity.getResources().getResourceEntryName(v.getId()));
                        v.performClick();
                        return;
                    }
                }
            }
        }

        private static void save(View v, File out) throws Exception {
            out.getParentFile().mkdirs();
            Bitmap b = Bitmap.createBitmap(Math.max(1, v.getWidth()), Math.max(1, v.getHeight()), Bitmap.Config.ARGB_8888);
            v.draw(new Canvas(b));
            try (FileOutputStream o = new FileOutputStream(out)) {
                b.compress(Bitmap.CompressFormat.PNG, 100, o);
            }
            System.out.println("screenshot: " + out.getAbsolutePath());
        }
    }
}

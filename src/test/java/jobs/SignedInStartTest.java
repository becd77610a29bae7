package jobs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import app.login.LoginViewModel;
import app.core.SharedPrefs;
import app.util.UserSession;
import app.util2.PrefUtils;
import com.welvidor.natives.ivp.IvpSplashActivity;
import com.welvidor.natives.ivp.common.activity.IvpWebViewActivity;
import com.welvidor.natives.ivp.common.http.protocol.Server;
import com.welvidor.natives.ivp.mainpage.IvpMainActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.time.LocalDateTime;

import javax.imageio.ImageIO;

/** Job 1 with a saved account: the start signs it in again (auto-login) and opens the main screen. */
public class SignedInStartTest extends JobTest {
    @Test
    public void savedAccountSignsInAgainAndOpensMain() {
        signIn("13800000001");
        assertEquals(IvpMainActivity.class, StartUpTest.startFromLauncher().getClass());
    }

    /**
     * A start-up ad: the start fetches it and keeps its picture, the next start shows it with the skip button counting
     * down, and the ad tapped, the main screen opens its page once the count ends.
     */
    @Test
    public void startUpAdShowsCountsDownAndItsTapOpensItsPage() throws Exception {
        signIn("13800000002");
        BufferedImage picture = new BufferedImage(108, 192, BufferedImage.TYPE_INT_RGB);
        picture.getGraphics().fillRect(0, 0, 108, 192);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(picture, "png", png);
        String page = server.apiBase() + "act/newyear.html";
        server.store().addStartUpAd(png.toByteArray(), page, LocalDateTime.now().minusHours(1), LocalDateTime.now().plusDays(1));
        StartUpTest.startFromLauncher();
        await("the ad's picture kept", () -> !PrefUtils.getStringWithDefault("StartUpAdFile", "").isEmpty());

        shadowOf(app()).clearNextStartedActivities();
        IvpSplashActivity splash = Robolectric.buildActivity(IvpSplashActivity.class,
                app().getPackageManager().getLaunchIntentForPackage(app().getPackageName())).setup().get();
        await("the ad counting down", () -> splash.mBtnSkip.getVisibility() == View.VISIBLE
                && splash.mBtnSkip.getText().toString().equals("跳过 4"));
        splash.mIvAd.performClick();
        Intent main = startNext("the main screen after the count").getIntent();
        assertEquals(IvpMainActivity.class.getName(), main.getComponent().getClassName());
        Intent web = startNext("the ad's page").getIntent();
        assertEquals(IvpWebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(page, web.getStringExtra("actUrl"));
    }

    /** The next test's phone starts afresh: the app's cached preferences (consent given, an ad kept) outlive a test. */
    @After
    public void forgetPreferences() {
        SharedPrefs.cache.clear();
    }

    private static void signIn(String phone) {
        server.store().register(phone, "pw", "");
        new LoginViewModel().loginWithPassword(phone, "pw", Server.getCurrentServerId());
        // the screen the login itself opens (on the request's thread, after the session is kept) is not the start's
        await("login", () -> UserSession.getUidOrDefault() > 0 && shadowOf(app()).getNextStartedActivity() != null);
    }
}

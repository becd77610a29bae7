package jobs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import app.login.LoginViewModel;
import app.util.UserSession;
import com.welvidor.natives.ivp.common.http.protocol.Server;
import com.welvidor.natives.ivp.mainpage.IvpMainActivity;

import org.junit.Test;

/** Job 1 with a saved account: the start signs it in again (auto-login) and opens the main screen. */
public class SignedInStartTest extends JobTest {
    @Test
    public void savedAccountSignsInAgainAndOpensMain() {
        server.store().register("13800000001", "pw", "");
        new LoginViewModel().loginWithPassword("13800000001", "pw", Server.getCurrentServerId());
        await("login", () -> UserSession.getUidOrDefault() > 0);
        while (shadowOf(app()).getNextStartedActivity() != null) {
            // what the login itself opened is not the start's
        }
        assertEquals(IvpMainActivity.class, StartUpTest.startFromLauncher().getClass());
    }
}

package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import app.util.UserSession;
import com.welvidor.ivp.login.R;
import com.welvidor.ivp.login.login.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

/**
 * Job 6: sign-in through QQ and WeChat. Their SDKs are stand-ins (QQ) or find no WeChat app, so neither signs anyone
 * in: the test follows the app's own path up to their answer and what the app does then.
 */
public class QqWeChatLoginTest extends JobTest {
    @Test
    public void qqAndWeChatSignInsComeBackWithoutAccount() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.iv_login_qq).performClick();
        ShadowLooper.idleMainLooper();
        // QQ answers that the user cancelled: the loading ends on the login screen
        assertEquals(View.GONE, login.mLoadingProgress.getVisibility());
        login.findViewById(R.id.iv_login_wx).performClick();
        assertEquals(View.VISIBLE, login.mLoadingProgress.getVisibility());
        // back from WeChat with no code: the loading ends, nobody is signed in
        login.onPause();
        login.onResume();
        assertEquals(View.GONE, login.mLoadingProgress.getVisibility());
        assertFalse(login.isFinishing());
        assertTrue(UserSession.getUidOrDefault() <= 0);
    }
}

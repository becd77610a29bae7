package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;

import app.core.SharedPrefs;
import com.welvidor.ivp.login.R;
import com.welvidor.ivp.login.login.LoginActivity;
import com.welvidor.ivp.login.phone.PhoneLoginFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * Job 5: sign-in through the carrier (ShanYan one-key). Its SDK is a stand-in that never signs anyone in: the test
 * follows the app's own path up to the stand-in's refusal and the app's fallback to SMS-code login.
 */
public class OneKeyLoginTest extends JobTest {
    @Test
    public void oneKeyUnavailableFallsBackToSmsLogin() {
        // an earlier start's carrier check found one-key login possible (the SDK's init answered 1022)
        SharedPrefs.getDefault().put("one_key", true);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.iv_login_phone).performClick();
        ShadowLooper.idleMainLooper();
        // the carrier's auth page does not open: the app says so and offers the SMS-code login
        assertTrue(ShadowToast.showedToast("一键登录启用失败，请使用手机验证码登录"));
        Fragment shown = login.getSupportFragmentManager().findFragmentById(R.id.fl_container);
        assertTrue(shown instanceof PhoneLoginFragment);
        assertEquals(View.GONE, login.mLoadingProgress.getVisibility());
    }
}

/*
 * Drives teenager mode through the settings screen twice against the stub server: first on, with a
 * new password typed twice, then off, with it typed once. After a password login, the test waits
 * for the session and the status flag. passwordScreen walks settings, its teenager row and the
 * mode screen's switch to reach the password screen, and type fills the code input one digit per
 * box. Each pass ends when the password screen finishes, and the store's user flag then shows what
 * the server recorded.
 */
package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import app.login.LoginViewModel;
import app.util.UserSession;
import app.util2.AppConfig;
import base.CommonData;
import com.welvidor.natives.ivp.IvpSettingActivity;
import com.welvidor.natives.ivp.R;
import com.welvidor.natives.ivp.ui.TeenagerModeActivity;
import com.welvidor.natives.ivp.ui.TeenagerPwdActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import stubs.server.Store;

/** Job 25: teenager mode is turned on with a new password from the settings, then off with it. */
public class TeenagerTest extends JobTest {
    @Test
    public void turnOnWithPasswordThenOff() {
        Store.User me = server.store().register("13800138025", "pw2525", "小青");
        new LoginViewModel().loginWithPassword("13800138025", "pw2525", AppConfig.getDivideType());
        // Both must hold before any settings screen is built: the session's uid is the registered
        // user's, and the teenager-mode status flag is set.
        await("login and the teenager-mode status", () -> UserSession.getUser().getUid() == me.uid && CommonData.teenagerResult);

        TeenagerPwdActivity pwd = passwordScreen();
        type(pwd, "1234");
        // After the first four digits the screen stays open and asks for the same password again;
        // the second, matching entry turns the mode on.
        assertEquals("重复输入一次青少年模式密码", pwd.mTvHint.getText().toString());
        type(pwd, "1234");
        await("teenager mode on", pwd::isFinishing);
        assertTrue(me.teenagerOn);

        pwd = passwordScreen();
        // With the mode on, the same path opens the screen asking for the existing password, and
        // one matching entry turns it off.
        assertEquals("请输入青少年模式密码", pwd.mTvHint.getText().toString());
        type(pwd, "1234");
        await("teenager mode off", pwd::isFinishing);
        assertFalse(me.teenagerOn);
        // The app's own status flag is checked as well as the store's, so both sides agree the
        // mode is off.
        assertFalse(CommonData.teenagerStatus);
    }

    /** Settings, its teenager-mode row, then the switch on the teenager-mode screen. */
    private static TeenagerPwdActivity passwordScreen() {
        // Settings is built with nickname, phone, avatar and upload extras, of which only the
        // nickname has a value.
        IvpSettingActivity settings = Robolectric.buildActivity(IvpSettingActivity.class, new Intent()
                .putExtra("nickname", "小青").putExtra("mobileNo", "").putExtra("avatarUrl", "").putExtra("uploadUrl", ""))
                .setup().get();
        View row = settings.findViewById(R.id.rl_teenager);
        assertEquals(View.VISIBLE, row.getVisibility());
        row.performClick();
        TeenagerModeActivity mode = (TeenagerModeActivity) startNext("the teenager-mode screen");
        mode.mBtnSwitcher.performClick();
        return (TeenagerPwdActivity) startNext("the teenager password screen");
    }

    private static void type(TeenagerPwdActivity pwd, String digits) {
        // Each character goes into the child EditText at the same index, so "1234" fills children
        // 0 to 3.
        for (int i = 0; i < digits.length(); i++) {
            ((EditText) pwd.mCodeInput.getChildAt(i)).setText(digits.substring(i, i + 1));
        }
    }
}

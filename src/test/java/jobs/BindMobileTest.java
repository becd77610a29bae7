/*
 * Drives phone binding through the settings screen against the test server, for an account
 * registered with an empty phone. The settings row starts the bind screen for a result, and the
 * test builds that screen from the recorded intent. The SMS code is read back from the server and
 * submitted. Both the server's record and the session's user must hold the number before the
 * dialog is confirmed. The test then hands the bind screen's result back to the settings screen
 * itself and checks the masked number.
 */
package jobs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import app.util.UserSession;
import com.welvidor.natives.ivp.IvpBindMobileActivity;
import com.welvidor.natives.ivp.IvpSettingActivity;
import com.welvidor.natives.ivp.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import stubs.server.Store;

/** Job 8: an account without a phone binds one from the settings with an SMS code. */
public class BindMobileTest extends JobTest {
    @Test
    public void bindsPhoneFromSettings() throws Exception {
        Store.User me = server.store().register("dan0008", "pw8", "Dan");
        // The empty phone is what makes this an account with no bound number.
        me.mobileNo = ""; // an account name, no phone
        logIn("dan0008", "pw8");
        Intent intent = new Intent(app(), IvpSettingActivity.class).putExtra("nickname", "Dan")
                .putExtra("mobileNo", "").putExtra("avatarUrl", "").putExtra("uploadUrl", "");
        IvpSettingActivity settings = Robolectric.buildActivity(IvpSettingActivity.class, intent).setup().get();
        settings.findViewById(R.id.ll_bind_mobile).performClick();
        // The click only records a start-for-result. The same recorded intent builds the bind
        // screen and is later used to return its result.
        Intent bindIntent = shadowOf(settings).getNextStartedActivityForResult().intent;
        IvpBindMobileActivity bind = Robolectric.buildActivity(IvpBindMobileActivity.class, bindIntent).setup().get();
        String phone = "13800000008";
        bind.mobileEdit.setText(phone);
        bind.findViewById(R.id.btn_send_verify).performClick();
        // Stays null until the send request reaches the server.
        await("the SMS code", () -> server.smsCode(phone) != null);
        await("the code's toast", () -> ("验证码已发送至" + phone).equals(ShadowToast.getTextOfLatestToast()));
        bind.verifyCodeEdit.setText(server.smsCode(phone));
        bind.findViewById(R.id.btn_bind_mobile).performClick();
        await("the bind dialog", () -> bind.bindDialog != null && bind.bindDialog.isShowing());
        assertEquals(phone, me.mobileNo);
        assertEquals(phone, UserSession.getUser().getMobileNo());
        click(bind.bindDialog, R.id.btn_dialog_bind_confirm);
        await("the bind screen closes", bind::isFinishing);
        // the reward of the bind-a-phone mission is claimed
        assertEquals(bind.getString(R.string.imi_bind_newmissonprized), ShadowToast.getTextOfLatestToast());
        shadowOf(settings).receiveResult(bindIntent, Activity.RESULT_OK, shadowOf(bind).getResultIntent());
        // Masking keeps the first three and last four digits: "13800000008" shows as
        // "138xxxx0008".
        assertEquals("138xxxx0008", settings.bindMobileText.getText().toString());
    }
}

/*
 * Drives the login screen under Robolectric through three flows: SMS registration of a new phone,
 * password login with switching between saved accounts, and password retrieval by SMS code. Each
 * test builds a fresh LoginActivity and taps views by id through tap. It then uses shown to wait
 * until the container holds the expected fragment. The SMS code is read from the stub server once
 * sent and typed one digit per child of the code view. nextScreen waits for the next activity
 * start recorded on the application's shadow.
 */
package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.util.UserSession;
import com.welvidor.ivp.login.R;
import com.welvidor.ivp.login.account.AccountLoginFragment;
import com.welvidor.ivp.login.code.VerificationCodeFragment;
import com.welvidor.ivp.login.info.NickAvatarFragment;
import com.welvidor.ivp.login.login.LoginActivity;
import com.welvidor.ivp.login.password.RetrievePwdFragment;
import com.welvidor.ivp.login.phone.PhoneLoginFragment;
import com.welvidor.natives.ivp.mainpage.IvpMainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import stubs.server.Store;

/** Jobs 3 and 4: logging in and registering on the login screen the start opens. */
public class LoginTest extends JobTest {

    @Test
    public void newPhoneRegistersWithSmsCode() {
        String phone = "13800001111";
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The phone icon swaps the container to the phone step, whose field is filled next.
        tap(login, R.id.iv_login_phone);
        // a number the server refuses gets its refusal, and the phone step stays for another number
        shown(login, PhoneLoginFragment.class).mEtAccount.setText("23800001111");
        tap(login, R.id.btn_obtain_verification_code);
        await("the refusal", () -> "请输入正确的手机号".equals(ShadowToast.getTextOfLatestToast()));
        // Checked at once rather than through shown, so the test fails here if the refusal had
        // moved the container on to another step.
        assertEquals(PhoneLoginFragment.class, login.getSupportFragmentManager().findFragmentById(R.id.fl_container).getClass());
        shown(login, PhoneLoginFragment.class).mEtAccount.setText(phone);
        tap(login, R.id.btn_obtain_verification_code);
        VerificationCodeFragment code = shown(login, VerificationCodeFragment.class);
        await("the SMS code", () -> server.smsCode(phone) != null);
        String digits = server.smsCode(phone);
        // Each digit goes into its own EditText child of mVci: for a code "4821", child 0 gets "4"
        // and child 3 gets "1". No submit tap follows; the test waits directly for the next step.
        for (int i = 0; i < digits.length(); i++) {
            ((EditText) code.mVci.getChildAt(i)).setText(digits.substring(i, i + 1));
        }
        // a new number is registered and offered a random nickname, which entering makes its own
        NickAvatarFragment info = shown(login, NickAvatarFragment.class);
        // Looked up only after the nickname step shows, since the number is registered when the
        // code is accepted.
        Store.User user = server.store().findByMobile(phone);
        assertEquals(user.uid, UserSession.getUidOrDefault());
        await("the random nickname", () -> info.mTvNick.getText().length() > 0);
        String nick = info.mTvNick.getText().toString();
        // Empties the queue of started activities so that nextScreen returns the screen opened by
        // the enter button and not an earlier one.
        shadowOf(app()).clearNextStartedActivities();
        tap(login, R.id.btn_random_enter);
        assertEquals(IvpMainActivity.class.getName(), nextScreen());
        // Read from the same Store.User found above, so the test expects the server to have
        // written the entered nickname onto that object.
        assertEquals(nick, user.nickName);
    }

    @Test
    public void accountLoginSavesAccountsToSwitchBetween() {
        // Both users are put straight into the stub store, skipping the app's registration.
        Store.User ann = server.store().register("13900002222", "secret1", "Ann");
        Store.User bob = server.store().register("13900003333", "secret2", "Bob");
        // Logging in as both through separate activities leaves two saved accounts, which the
        // unfolded list below must show as exactly two rows.
        typeLogin(ann.mobileNo, "secret1");
        assertEquals(ann.uid, UserSession.getUidOrDefault());
        typeLogin(bob.mobileNo, "secret2");
        assertEquals(bob.uid, UserSession.getUidOrDefault());
        // switch back to Ann from the saved accounts
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(login, R.id.iv_login_account);
        AccountLoginFragment account = shown(login, AccountLoginFragment.class);
        // clearing the filled-in account and typing Ann's number fills in her saved password
        tap(login, R.id.iv_login_account_clear);
        account.mEtAccount.setText(ann.mobileNo);
        assertNotEquals("Ann's saved password", "", account.mEtPassword.getText().toString());
        tap(login, R.id.iv_login_account_unfold);
        await("the saved accounts", () -> account.mRecycler.getChildCount() == 2);
        // Both rows are scanned because the test does not fix their order.
        for (int i = 0; i < 2; i++) {
            View row = account.mRecycler.getChildAt(i);
            if (((TextView) row.findViewById(R.id.tv_item_account_history)).getText().toString().equals(ann.mobileNo)) {
                // A saved row logs in by itself; no login button is tapped before the main screen
                // is awaited.
                row.performClick();
            }
        }
        assertEquals(IvpMainActivity.class.getName(), nextScreen());
        assertEquals(ann.uid, UserSession.getUidOrDefault());
    }

    @Test
    public void forgottenPasswordIsRetrievedWithSmsCode() {
        Store.User cat = server.store().register("13900004444", "oldpass", "Cat");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(login, R.id.iv_login_account);
        // The link to password retrieval, reached from the account step.
        tap(login, R.id.tv_login_account_password);
        RetrievePwdFragment retrieve = shown(login, RetrievePwdFragment.class);
        retrieve.mEtAccount.setText(cat.mobileNo);
        retrieve.mEtPassword.setText("newpass");
        tap(login, R.id.btn_retrieve_pwd_send);
        VerificationCodeFragment code = shown(login, VerificationCodeFragment.class);
        await("the SMS code", () -> server.smsCode(cat.mobileNo) != null);
        String digits = server.smsCode(cat.mobileNo);
        for (int i = 0; i < digits.length(); i++) {
            ((EditText) code.mVci.getChildAt(i)).setText(digits.substring(i, i + 1));
        }
        // the new password is set and logs the user in
        assertEquals(IvpMainActivity.class.getName(), nextScreen());
        // Read from the object register returned, so the server must update that same user.
        assertEquals("newpass", cat.password);
        assertEquals(cat.uid, UserSession.getUidOrDefault());
    }

    private void typeLogin(String account, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(login, R.id.iv_login_account);
        AccountLoginFragment form = shown(login, AccountLoginFragment.class);
        form.mEtAccount.setText(account);
        form.mEtPassword.setText(password);
        tap(login, R.id.btn_login_account);
        // No clearing of started activities here, so a start still queued from before would be
        // returned instead.
        assertEquals(IvpMainActivity.class.getName(), nextScreen());
    }

    /** The screen the app asked to open next (the main screen itself is another job's). */
    private static String nextScreen() {
        Intent[] next = new Intent[1];
        // The one-element array keeps the intent the check saw. getNextStartedActivity removes it
        // from the queue, so a second call would not return it again.
        await("the next screen", () -> (next[0] = shadowOf(app()).getNextStartedActivity()) != null);
        return next[0].getComponent().getClassName();
    }

    private static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Running the main looper's pending tasks lets the click's fragment transactions and
        // posted work finish before the caller looks.
        ShadowLooper.idleMainLooper();
    }

    private static <T extends Fragment> T shown(LoginActivity login, Class<T> type) {
        Fragment[] f = new Fragment[1];
        // The array holds the fragment the passing check saw, so the cast returns exactly that
        // one; the type's simple name labels the wait.
        await(type.getSimpleName(), () -> type.isInstance(f[0] = login.getSupportFragmentManager().findFragmentById(R.id.fl_container)));
        return type.cast(f[0]);
    }
}

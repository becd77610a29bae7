package jobs;

import static org.junit.Assert.assertEquals;

import com.welvidor.natives.ivp.mainpage.IvpMainActivity;

import ivp.dialog.SignInDialogFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

import stubs.server.Store;

/** Job 32: the main screen's task assistant offers the day's sign-in; the user takes the first day's prize. */
public class SignInTest extends JobTest {
    @Test
    public void signInFromTheMainScreen() throws Exception {
        Store.User me = server.store().register("13900000032", "pw32", "签到者");
        logIn(me.account, "pw32");
        // on a phone the shown main window gets the focus, which adds the task assistant
        IvpMainActivity main = Robolectric.buildActivity(IvpMainActivity.class).setup().windowFocusChanged(true).get();
        SignInDialogFragment signIn = dialog(main, SignInDialogFragment.class);
        click(signIn.getDialog(), com.smallmike.weimai.R.id.tv_sign_in_take);
        await("the signed day", () -> me.signedDays == 1);
        assertEquals(10, me.shells);
    }
}

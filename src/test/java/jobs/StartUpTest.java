package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Message;

import app.base.DetachableCancelListener;
import app.core.SharedPrefs;
import com.welvidor.ivp.login.login.LoginActivity;
import com.welvidor.natives.ivp.IvpSplashActivity;
import com.welvidor.natives.ivp.R;
import com.welvidor.natives.ivp.ui.PermissionDialogFragment;
import com.welvidor.natives.ivp.ui.PrivacyDialogFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/** Job 1: the start asks for consent to the privacy terms and the permissions, then goes to login. */
public class StartUpTest extends JobTest {
    static Activity startFromLauncher() {
        return startWith(app().getPackageManager().getLaunchIntentForPackage(app().getPackageName()));
    }

    /** The splash started with the given intent, through the consent dialogs of a first start (a later start asks no more). */
    static Activity startWith(android.content.Intent intent) {
        // the user allows the permissions the system asks for
        shadowOf(app()).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        boolean agreed = SharedPrefs.getDefault().getBoolean("show_privacy") && SharedPrefs.getDefault().getBoolean("agree_permission");
        IvpSplashActivity splash = Robolectric.buildActivity(IvpSplashActivity.class, intent).setup().get();
        if (!agreed) {
            click(dialog(splash, PrivacyDialogFragment.class).getDialog(), R.id.btn_dialog_privacy_agree);
            click(dialog(splash, PermissionDialogFragment.class).getDialog(), R.id.btn_dialog_permission_agree);
        }
        Activity next = startNext("the screen after the splash");
        assertTrue(splash.isFinishing());
        return next;
    }

    @Test
    public void firstStartAsksConsentThenOpensLogin() {
        assertEquals(LoginActivity.class, startFromLauncher().getClass());
    }

    /** Agreeing to the privacy terms closes their dialog without canceling it: its cancel listener hears nothing. */
    @Test
    public void agreeingIsNoCancel() {
        // a first start: the terms not yet agreed to
        SharedPrefs.getDefault().put("show_privacy", false);
        IvpSplashActivity splash = Robolectric.buildActivity(IvpSplashActivity.class,
                app().getPackageManager().getLaunchIntentForPackage(app().getPackageName())).setup().get();
        Dialog privacy = dialog(splash, PrivacyDialogFragment.class).getDialog();
        // the listener that the dialog's cancel reaches through its wrapper
        List<DialogInterface> canceled = new ArrayList<>();
        Message cancel = ReflectionHelpers.getField(privacy, "mCancelMessage");
        DetachableCancelListener.setListener((DetachableCancelListener) cancel.obj, canceled::add);
        click(privacy, R.id.btn_dialog_privacy_agree);
        assertFalse(privacy.isShowing());
        assertEquals(List.of(), canceled);
    }
}

/*
 * Drives the settings screen end to end under Robolectric against the stub server's store: each
 * test registers a user in server.store(), signs in through LoginViewModel, opens
 * IvpSettingActivity (built directly with the extras MineFragment passes, or reached from the
 * launcher's Mine tab) and then checks the Store.User fields the app's requests changed. Screens
 * the settings start for a result are built by hand from the intent the shadow recorded, and their
 * result is handed back with receiveResult, since Robolectric starts no activity itself. The
 * helpers read UserSession, so signIn or a login must come first.
 */
package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import androidx.fragment.app.DialogFragment;

import app.account.DeleteAccountConfirmDialog;
import app.account.DeleteAccountDialog;
import app.account.RecorderUtil;
import app.login.LoginViewModel;
import app.util2.AccountDao;
import app.util2.AppConfig;
import app.util.UserSession;
import base.CommonData;
import com.welvidor.ivp.login.login.LoginActivity;
import com.welvidor.natives.ivp.ExchangeCodeActivity;
import com.welvidor.natives.ivp.IvpEditNickActivity;
import com.welvidor.natives.ivp.IvpSettingActivity;
import com.welvidor.natives.ivp.R;
import com.welvidor.natives.ivp.mainpage.IvpMainActivity;
import com.welvidor.natives.ivp.mainpage.mine.MineFragment;
import com.welvidor.natives.ivp.setting.AboutActivity;
import com.welvidor.natives.ivp.setting.FeedbackActivity;
import com.yalantis.ucrop.UCropActivity;
import com.yalantis.ucrop.view.GestureCropImageView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import stubs.server.Store;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

/** Job 24: the signed-in user changes the nick in the settings, then logs out. */
public class SettingsTest extends JobTest {
    @Test
    public void changeNickThenLogOut() {
        Store.User me = server.store().register("13800138024", "pw2424", "小明");
        new LoginViewModel().loginWithPassword("13800138024", "pw2424", AppConfig.getDivideType());
        // Waiting for both the uid and the nick means the session is fully filled before the
        // settings read the nick from it.
        await("login", () -> UserSession.getUser().getUid() == me.uid && me.nickName.equals(UserSession.getUser().getNickName()));
        // Drops what the login started, so the next started activity read below belongs to the
        // settings.
        shadowOf(app()).clearNextStartedActivities();
        // opened from the Mine tab as MineFragment opens it
        Intent intent = new Intent(app(), IvpSettingActivity.class).putExtra("nickname", UserSession.getUser().getNickName())
                .putExtra("mobileNo", "13800138024").putExtra("avatarUrl", "").putExtra("uploadUrl", "");
        IvpSettingActivity settings = Robolectric.buildActivity(IvpSettingActivity.class, intent).setup().get();
        settings.findViewById(R.id.item_nick).performClick();
        // The nick row starts the editor for a result; the test builds that editor from the
        // recorded intent.
        Intent editIntent = shadowOf(settings).getNextStartedActivityForResult().intent;
        IvpEditNickActivity edit = Robolectric.buildActivity(IvpEditNickActivity.class, editIntent).setup().get();
        assertEquals("小明", edit.nickEdit.getText().toString());
        edit.nickEdit.setText("新昵称哦");
        shadowOf(edit).clickMenuItem(R.id.menu_done);
        // The done item asks for confirmation first; only the dialog's positive button sends the
        // new nick.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_positiveButton).performClick();
        await("the nick saved", edit::isFinishing);
        // The store's nick proves the request reached the server, not just the editor's field.
        assertEquals("新昵称哦", me.nickName);
        // Hands the editor's result back as the system would on return; this is what updates the
        // nick row.
        shadowOf(settings).receiveResult(editIntent, Activity.RESULT_OK, shadowOf(edit).getResultIntent());
        assertEquals("新昵称哦", settings.mItemNick.getDescTextView().getText().toString());

        settings.findViewById(R.id.btn_login_out).performClick();
        // Logging out finishes the settings and resets the session's uid to -1.
        assertTrue(settings.isFinishing());
        assertEquals(-1, UserSession.getUser().getUid());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the crop draws the photo's pixels
    public void changeAvatarThroughTheCrop() throws Exception {
        Store.User me = server.store().register("13800138324", "pw13800138324", "小南");
        me.vip = 1; // VIP1 and up may change the avatar
        IvpSettingActivity settings = settings(signIn("13800138324", "小南"));
        settings.findViewById(R.id.ll_avatar).performClick();
        // The avatar row opens a choice list; item 1 is the gallery pick, which the next lines
        // check by its ACTION_PICK action.
        ListView choices = ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewById(R.id.list);
        shadowOf(choices).performItemClick(1);
        Intent pick = shadowOf(settings).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File photo = new File(app().getCacheDir(), "photo.png");
        // Writes an 80 by 60 RGB PNG into the cache directory and returns its file Uri as the
        // pick's data.
        ImageIO.write(new BufferedImage(80, 60, BufferedImage.TYPE_INT_RGB), "png", photo);
        shadowOf(settings).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));

        // The picked photo makes the settings start the uCrop screen for a result.
        Intent cropIntent = shadowOf(settings).getNextStartedActivityForResult().intent;
        UCropActivity crop = Robolectric.buildActivity(UCropActivity.class, cropIntent).setup().get();
        GestureCropImageView image = crop.findViewById(com.yalantis.ucrop.R.id.image_view_crop);
        // The crop's menu item is only clicked once the photo is loaded into the crop view.
        await("the photo in the crop frame", () -> image.getDrawable() != null);
        shadowOf(crop).clickMenuItem(com.yalantis.ucrop.R.id.menu_crop);
        await("the crop saved", crop::isFinishing);
        // Passes the crop's own result code and intent back; the settings upload the cropped file
        // from them.
        shadowOf(settings).receiveResult(cropIntent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        // A non-empty URL is required so that a blank avatar on both sides does not pass.
        await("the avatar uploaded and shown", () -> !me.avatarUrl.isEmpty() && me.avatarUrl.equals(settings.avatarUrl));
    }

    /** From the launcher: the Mine tab opens the settings, which show the installed version, as the about screen does. */
    @Test
    public void redeemCodeSendFeedbackAndReadAbout() throws Exception {
        Store.User me = server.store().register("13800138124", "pw13800138124", "小华");
        me.vip = 10; // VIP10 and up are offered the billboard's switch
        // Registers code WM2024 worth 500, the balance checked after redeeming.
        server.store().addExchangeCode("WM2024", 500);
        logIn(me.account, me.password);
        // The billboard switch checked below is shown only once this flag is set from the user's
        // settings.
        await("the user settings", CommonData::isShowBillboard);
        IvpSettingActivity settings = settingsFromTheLauncher();
        assertEquals("当前版本 1.0", settings.versionText.getText().toString());
        // 海螺 off: the server keeps the switch and the app tells it changed
        CheckBox conch = settings.findViewById(R.id.cb_conch);
        conch.performClick();
        // The store keeps 0 while the box is checked and 1 once it is cleared, so the wait holds
        // for whatever state the click left.
        await("the switch kept", () -> me.refuseGamePay == (conch.isChecked() ? 0 : 1));
        await("the switch's toast", () -> settings.getString(R.string.imi_toast_modify_setting_switch).equals(ShadowToast.getTextOfLatestToast()));
        // 飘屏 off likewise: the server runs the billboard, so the settings show its switch
        CheckBox billboard = settings.findViewById(R.id.cb_billboard);
        assertTrue(billboard.isShown());
        billboard.performClick();
        // Clearing the billboard box is stored as refuseBillboard 1.
        await("the billboard's switch kept", () -> me.refuseBillboard == 1);
        settings.findViewById(R.id.item_pack).performClick();
        // The pack row opens the exchange-code screen, which finishes after a successful redeem.
        ExchangeCodeActivity exchange = (ExchangeCodeActivity) startNext("the exchange-code screen");
        ((EditText) exchange.findViewById(R.id.ed_exchangecode)).setText("WM2024");
        exchange.okButton.performClick();
        await("the code redeemed", exchange::isFinishing);
        assertEquals(500, me.virtualCurrency);

        settings.findViewById(R.id.item_feedback).performClick();
        FeedbackActivity feedback = (FeedbackActivity) startNext("the feedback screen");
        feedback.feedbackBinding.contentInput.setText("直播间偶尔卡顿");
        shadowOf(feedback).clickMenuItem(R.id.menu_send);
        await("the feedback sent", feedback::isFinishing);
        // The text sent becomes the first entry of the user's feedback list in the store.
        assertEquals("直播间偶尔卡顿", me.feedback.get(0));

        settings.findViewById(R.id.item_about).performClick();
        AboutActivity about = (AboutActivity) startNext("the about screen");
        assertTrue(about.binding.protocolView.getText().toString().contains("《用户隐私协议》"));
        assertEquals("版本号：1.0", about.binding.versionView.getText().toString());
    }

    @Test
    public void deleteAccountAfterVerifyingThePhone() {
        Store.User me = signIn("13800138224", "小东");
        // The login saved the account locally under the current divide type; deletion must remove
        // it again.
        assertTrue(AccountDao.queryAccountsByDivide(AppConfig.getDivideType()).stream().anyMatch(a -> a.getUserId() == me.uid));
        IvpSettingActivity settings = settingsFromTheLauncher();
        settings.findViewById(R.id.item_delete_account).performClick();
        // The confirm is tapped again on each poll until a tap closes the dialog, as the first one
        // only lets its confirm through once unlocked.
        await("the confirm unlocked", () -> confirmed(dialog(settings, DeleteAccountConfirmDialog.class)));
        await("the agreement confirmed", () -> confirmed(dialog(settings, DeleteAccountDialog.class)));
        RecorderUtil verify = dialog(settings, RecorderUtil.class);
        ((EditText) verify.getDialog().findViewById(R.id.verify_phone)).setText(me.mobileNo);
        // Asks the server to text a code to the phone typed into the verify dialog.
        click(verify.getDialog(), R.id.send_code);
        // the message comes once the server has answered the send, which the dialog then knows
        await("the SMS code", () -> server.smsCode(me.mobileNo) != null && verify.codeSent);
        // a wrong code is checked by the server and refused; the step stays
        String code = server.smsCode(me.mobileNo);
        ((EditText) verify.getDialog().findViewById(R.id.verify_code)).setText(code.equals("0000") ? "1111" : "0000");
        click(verify.getDialog(), R.id.btn_confirm);
        await("the wrong code refused", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // After the refusal the verify dialog stays open for another try.
        assertTrue(verify.getDialog().isShowing());
        ((EditText) verify.getDialog().findViewById(R.id.verify_code)).setText(code);
        click(verify.getDialog(), R.id.btn_confirm);
        // A verified phone dismisses the verify fragment's dialog and shows the final
        // confirmation.
        await("the phone verified", () -> verify.getDialog() == null && ShadowDialog.getLatestDialog().findViewById(R.id.final_confirm_content) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        // The final confirm signs out (uid -1), opens the login screen and removes the local
        // account.
        assertEquals(LoginActivity.class.getName(), startNext("the login screen").getClass().getName());
        assertEquals(-1, UserSession.getUser().getUid());
        assertTrue(AccountDao.queryAccountsByDivide(AppConfig.getDivideType()).stream().noneMatch(a -> a.getUserId() == me.uid));
    }

    /** Taps the dialog's confirm button; true once the tap closed it. */
    private static boolean confirmed(DialogFragment dialog) {
        // Idling the main looper runs the work the click posted before the dialog's state is
        // checked.
        dialog.getDialog().findViewById(R.id.btn_confirm).performClick();
        ShadowLooper.idleMainLooper();
        // A dialog fragment whose dialog is gone counts as closed.
        return dialog.getDialog() == null || !dialog.getDialog().isShowing();
    }

    /** Signs in the user the test registered with this phone, or a new one. */
    private static Store.User signIn(String phone, String nick) {
        Store.User registered = server.store().findByMobile(phone);
        // Reuses a user the test registered first (for example with a VIP level set), else
        // registers one; the password is always "pw" plus the phone, matching the login below.
        Store.User me = registered != null ? registered : server.store().register(phone, "pw" + phone, nick);
        new LoginViewModel().loginWithPassword(phone, "pw" + phone, AppConfig.getDivideType());
        // Waits until the session carries this uid and nick, the same check the nick test uses.
        await("login", () -> UserSession.getUser().getUid() == me.uid && nick.equals(UserSession.getUser().getNickName()));
        shadowOf(app()).clearNextStartedActivities();
        return me;
    }

    /** A phone on which the user signed in before, started from its launcher; the Mine tab's settings button. */
    private static IvpSettingActivity settingsFromTheLauncher() {
        // Starts the app from the launcher; the saved sign-in takes it straight to the main
        // screen.
        IvpMainActivity main = (IvpMainActivity) StartUpTest.startFromLauncher();
        main.mTabMine.performClick();
        MineFragment mine = MainPageTest.find(main, MineFragment.class);
        // Clears earlier starts so startNext returns the settings screen the button opens.
        shadowOf(app()).clearNextStartedActivities();
        mine.mIvSetting.performClick();
        return (IvpSettingActivity) startNext("the settings");
    }

    /** The settings screen, opened from the Mine tab as MineFragment opens it. */
    private static IvpSettingActivity settings(Store.User me) {
        // The upload URL comes from the session, so an avatar chosen on this screen can be
        // uploaded.
        Intent intent = new Intent(app(), IvpSettingActivity.class).putExtra("nickname", me.nickName)
                .putExtra("mobileNo", me.mobileNo).putExtra("avatarUrl", "").putExtra("uploadUrl", UserSession.getUser().getUploadUrl());
        return Robolectric.buildActivity(IvpSettingActivity.class, intent).setup().get();
    }
}

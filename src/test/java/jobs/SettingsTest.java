package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import app.login.LoginViewModel;
import app.util2.AppConfig;
import app.util.UserSession;
import com.welvidor.natives.ivp.IvpEditNickActivity;
import com.welvidor.natives.ivp.IvpSettingActivity;
import com.welvidor.natives.ivp.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.Store;

/** Job 24: the signed-in user changes the nick in the settings, then logs out. */
public class SettingsTest extends JobTest {
    @Test
    public void changeNickThenLogOut() {
        Store.User me = server.store().register("13800138024", "pw2424", "小明");
        new LoginViewModel().loginWithPassword("13800138024", "pw2424", AppConfig.getDivideType());
        await("login", () -> UserSession.getUser().getUid() == me.uid && me.nickName.equals(UserSession.getUser().getNickName()));
        shadowOf(app()).clearNextStartedActivities();
        // opened from the Mine tab as MineFragment opens it
        Intent intent = new Intent(app(), IvpSettingActivity.class).putExtra("nickname", UserSession.getUser().getNickName())
                .putExtra("mobileNo", "13800138024").putExtra("avatarUrl", "").putExtra("uploadUrl", "");
        IvpSettingActivity settings = Robolectric.buildActivity(IvpSettingActivity.class, intent).setup().get();
        settings.findViewById(R.id.item_nick).performClick();
        Intent editIntent = shadowOf(settings).getNextStartedActivityForResult().intent;
        IvpEditNickActivity edit = Robolectric.buildActivity(IvpEditNickActivity.class, editIntent).setup().get();
        assertEquals("小明", edit.nickEdit.getText().toString());
        edit.nickEdit.setText("新昵称哦");
        shadowOf(edit).clickMenuItem(R.id.menu_done);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_positiveButton).performClick();
        await("the nick saved", edit::isFinishing);
        assertEquals("新昵称哦", me.nickName);
        shadowOf(settings).receiveResult(editIntent, Activity.RESULT_OK, shadowOf(edit).getResultIntent());
        assertEquals("新昵称哦", settings.mItemNick.getDescTextView().getText().toString());

        settings.findViewById(R.id.btn_login_out).performClick();
        assertTrue(settings.isFinishing());
        assertEquals(-1, UserSession.getUser().getUid());
    }
}

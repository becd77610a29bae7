package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;

import app.login.LoginViewModel;
import app.util.UserSession;
import app.util2.AppConfig;
import com.welvidor.natives.ivp.IvpSettingActivity;
import com.welvidor.natives.ivp.R;
import com.welvidor.natives.ivp.common.activity.IvpMallActivity;
import com.welvidor.natives.ivp.ui.GarageListActivity;
import com.welvidor.natives.ivp.ui.UserBadgeListActivity;
import com.welvidor.natives.ivp.ui.UserGarageListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import stubs.server.Store;

/**
 * Job 21: the mall, the garage, badges and invisibility. The mall is a web page of the backend, and its purchase
 * is the page's own call there; no page script runs under Robolectric, so the tests buy through the server.
 */
public class MallTest extends JobTest {
    @Test
    public void invisibilityCardFromTheMallHidesTheUser() {
        Store.User me = signIn("13800138021", "小隐");
        server.credit(me.uid, 1000);
        IvpSettingActivity settings = Robolectric.buildActivity(IvpSettingActivity.class, new Intent()
                .putExtra("nickname", me.nickName).putExtra("mobileNo", me.mobileNo).putExtra("avatarUrl", "").putExtra("uploadUrl", ""))
                .setup().get();
        settings.mCbMystery.performClick();
        Dialog[] noCard = new Dialog[1];
        await("the no-card dialog", () -> (noCard[0] = ShadowDialog.getLatestDialog()) != null && noCard[0].isShowing());
        click(noCard[0], R.id.btn_positiveButton);
        IvpMallActivity mall = (IvpMallActivity) startNext("the mall");
        assertTrue(shadowOf((WebView) mall.webView).getLastLoadedUrl().contains("mall/index"));

        assertTrue(server.store().buy(me, Store.INVISIBILITY_CARD));
        assertEquals(700, me.virtualCurrency);
        settings.mCbMystery.performClick();
        await("hidden", () -> settings.mCbMystery.isChecked() && UserSession.getUser().getHide() == 1);
        assertEquals(1, me.hide);
    }

    @Test
    public void carFromTheMallIsInTheGarageAndUsedAndBadgesShow() {
        Store.User me = signIn("13800138121", "小车");
        server.credit(me.uid, 1000);
        assertTrue(server.store().buy(me, 101));
        // the Mine tab's garage
        UserGarageListActivity garage = Robolectric.buildActivity(UserGarageListActivity.class, new Intent()
                .putExtra("userId", me.uid).putExtra("nickname", me.nickName)).setup().get();
        await("the garage's car", () -> garage.adapter.getData().size() == 1);
        assertEquals("兰博基尼", garage.adapter.getData().get(0).getName());
        // the own garage, as the room's user card opens it: the car is chosen
        GarageListActivity own = Robolectric.buildActivity(GarageListActivity.class, new Intent()
                .putExtra("userId", me.uid).putExtra("nickname", me.nickName)).setup().get();
        await("the own garage's car", () -> own.mRecyclerView.getChildCount() == 1);
        own.mRecyclerView.getChildAt(0).findViewById(com.smallmike.weimai.R.id.tv_item_garage_list_status).performClick();
        await("the car in use", () -> own.adapter.getData().get(0).isUsing());
        assertEquals(101, me.usingCar);
        // the Mine tab's badges: the ids of the user's profile, named by the badge list
        UserBadgeListActivity badges = Robolectric.buildActivity(UserBadgeListActivity.class, new Intent()
                .putExtra("nickname", me.nickName).putIntegerArrayListExtra("user_badge_list", new ArrayList<>(me.badges)))
                .setup().get();
        await("the badge", () -> badges.adapter.getData().size() == 1);
        assertEquals("首充", badges.adapter.getData().get(0).getName());
    }

    private static Store.User signIn(String phone, String nick) {
        Store.User me = server.store().register(phone, "pw" + phone, nick);
        new LoginViewModel().loginWithPassword(phone, "pw" + phone, AppConfig.getDivideType());
        await("login", () -> UserSession.getUser().getUid() == me.uid && nick.equals(UserSession.getUser().getNickName()));
        return me;
    }
}

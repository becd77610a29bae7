package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import app.login.LoginViewModel;
import app.util.UserSession;
import app.util2.AppConfig;
import base.CommonData;
import com.welvidor.natives.ivp.IvpSettingActivity;
import com.welvidor.natives.ivp.R;
import com.welvidor.natives.ivp.chatroom.RoomLayoutInitActivity;
import com.welvidor.natives.ivp.common.activity.IvpMallActivity;
import com.welvidor.natives.ivp.common.widget.LiveUserDialogFragment;
import com.welvidor.natives.ivp.ui.GarageListActivity;
import com.welvidor.natives.ivp.ui.UserBadgeListActivity;
import com.welvidor.natives.ivp.ui.UserGarageListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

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
    @Config(shadows = LiveRoomTest.ChatPage.class)
    public void carFromTheMallIsInTheGarageAndUsedAndBadgesShow() throws Exception {
        Store.User me = server.store().register("13800138121", "pw121", "小车");
        server.credit(me.uid, 3000);
        // the first car bought goes in use, the second waits in the garage
        assertTrue(server.store().buy(me, 101));
        assertTrue(server.store().buy(me, 102));
        // in host1's room, the own card (from the audience) shows it
        Store.User host = server.store().findByAccount("host1");
        RoomLayoutInitActivity room = enterWebRoom("13800138121", "pw121", host.nickName);
        LiveUserDialogFragment card = LiveRoomTest.card(room, "小车");
        assertEquals(101, card.audienceInfo.getCar());
        assertEquals(View.VISIBLE, card.mIvCar.getVisibility());
        // its icon opens the own garage, which lists both cars; 启用 puts the other in use
        card.mIvCar.performClick();
        GarageListActivity own = (GarageListActivity) startNext("the own garage");
        await("the own garage's cars", () -> own.mRecyclerView.getChildCount() == 2);
        assertEquals(List.of("兰博基尼", "商城购买", "正在使用", "法拉利", "商城购买", "启用"), texts(own.mRecyclerView));
        own.mRecyclerView.getChildAt(1).findViewById(com.smallmike.weimai.R.id.tv_item_garage_list_status).performClick();
        await("the other car in use", () -> own.adapter.getData().get(1).isUsing() && me.usingCar == 102);
        // the Mine tab's garage
        UserGarageListActivity garage = Robolectric.buildActivity(UserGarageListActivity.class, new Intent()
                .putExtra("userId", me.uid).putExtra("nickname", me.nickName)).setup().get();
        await("the garage's cars", () -> garage.mRecyclerView.getChildCount() == 2);
        assertEquals(List.of("兰博基尼", "商城购买", "未使用", "法拉利", "商城购买", "正在使用"), texts(garage.mRecyclerView));
        // entering another room (host3's; this phone's first room would fetch the same car's picture too), seen by
        // another viewer there, the entry drives the new car
        Store.User next = server.store().findByAccount("host3");
        server.store().register("13800138122", "pw122", "小看");
        RoomLayoutInitActivity other = enterWebRoom("13800138122", "pw122", next.nickName);
        await("the other viewer's room chat joined", () -> other.chatConnected);
        LiveRoomTest.joinChat(me, next.roomId);
        await("the entry", () -> LiveRoomTest.page(other.mWebViewPublic).contains("小车</a>驾驶"));
        assertTrue(LiveRoomTest.page(other.mWebViewPublic).contains(CommonData.carPngDir + "102.png"));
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

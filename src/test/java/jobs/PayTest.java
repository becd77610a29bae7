package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ListView;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.login.LoginViewModel;
import app.profile.ProfileMenuItem;
import app.recharge.RechargeDialog;
import app.recharge.RechargeInputDialog;
import app.util.UserSession;
import app.util2.RechargeRouter;
import com.alipay.sdk.app.PayTask;
import com.welvidor.natives.ivp.chatroom.ui.dialog.WeekCardDialogFragment;
import com.welvidor.natives.ivp.common.http.protocol.Server;
import com.welvidor.natives.ivp.common.activity.IvpFirstChargeActivity;
import com.welvidor.natives.ivp.common.activity.IvpNewNobleActivity;
import com.welvidor.natives.ivp.common.activity.X5WebViewActivity;
import com.welvidor.natives.ivp.chatroom.RoomLayoutInitActivity;
import com.welvidor.natives.ivp.chatroom.ui.LiveMoreDialogFragment;
import com.welvidor.natives.ivp.common.fragment.FirstChargeDialogFragment;
import com.welvidor.natives.ivp.common.fragment.SuperValuableFragment;
import com.welvidor.natives.ivp.common.pay.RechargeActivity;
import com.welvidor.natives.ivp.mobile.IvpUserMediaPlayActivity;
import com.welvidor.natives.ivp.mainpage.IvpMainActivity;
import com.welvidor.natives.ivp.mainpage.mine.IvpGradeActivity;
import com.welvidor.natives.ivp.mainpage.mine.MineFragment;
import com.welvidor.natives.ivp.sdk.R;

import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import stubs.server.Store;

/** Jobs 18 to 20: the cashier, the first-charge pack, the new noble's tasks (for a user who recharged elsewhere) and a host's grade. */
public class PayTest extends JobTest {
    private static Store.User loginCredited(String phone, long gold) {
        Store.User user = server.store().register(phone, "pw", "");
        server.credit(user.uid, gold);
        new LoginViewModel().loginWithPassword(phone, "pw", Server.getCurrentServerId());
        await("login", () -> UserSession.getUidOrDefault() == user.uid);
        return user;
    }

    /**
     * Job 18: the cashier shows the balance, the VIP tip and a running promotion, offers both pay ways and turns the
     * chosen amount into an order with each (billing answers unpaid).
     */
    @Test
    public void cashierShowsBalanceAndMakesUnpaidOrder() {
        Store.User user = loginCredited("13800000018", 5000);
        server.store().rechargeBonusPercent = 10;
        server.store().rechargeBonusLimit = 5000;

        RechargeRouter.openRechargePage();
        RechargeActivity cashier = (RechargeActivity) startNext("the cashier");
        TextView gold = cashier.findViewById(R.id.tv_recharge_gold_num);
        await("the balance", () -> "5000".contentEquals(gold.getText()));
        // VIP1 after 5 yuan; VIP2 takes 100
        await("the tips", () -> "再充值95元即可升级为VIP2".equals(text(cashier, R.id.vip_tip))
                && "充值额外赠送10%，上限5000金币".equals(text(cashier, R.id.discount_tip)));
        await("both pay ways", () -> cashier.findViewById(R.id.wx_pay).getVisibility() == View.VISIBLE
                && cashier.findViewById(R.id.zfb_pay).getVisibility() == View.VISIBLE);

        RecyclerView amounts = cashier.findViewById(R.id.pay_list);
        await("the amounts", () -> amounts.findViewHolderForAdapterPosition(0) != null);
        amounts.findViewHolderForAdapterPosition(0).itemView.performClick(); // 10 yuan
        cashier.findViewById(R.id.btn_charge_immediately).performClick();
        await("the order", () -> Boolean.FALSE.equals(cashier.getRechargeViewModel().getLoading().getValue()));
        List<Store.Order> orders = server.store().orders(user.uid);
        assertEquals(1, orders.size());
        assertEquals(1000, orders.get(0).amount);
        assertEquals("unpaid", orders.get(0).status);
        // the same with Alipay
        cashier.findViewById(R.id.zfb_pay).performClick();
        cashier.findViewById(R.id.btn_charge_immediately).performClick();
        await("the Alipay order", () -> server.store().orders(user.uid).size() == 2);
        assertEquals(List.of(1000L, 1000L), server.store().orders(user.uid).stream().map(o -> o.amount).collect(Collectors.toList()));
        assertEquals("unpaid", server.store().orders(user.uid).get(1).status);
        assertEquals("5000", gold.getText().toString());
        // the shells tab: 500 gold buy 50,000 shells
        cashier.findViewById(R.id.tv_recharge_tab_conch).performClick();
        ShadowLooper.idleMainLooper();
        cashier.findViewById(R.id.btn_conch_exchange_diamond).performClick();
        await("the shells bought", () -> "4500".contentEquals(gold.getText()) && "50000".contentEquals(cashier.mTvConchNum.getText()));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Job 19: a mobile room's menu opens the packs on the VIP levels' tab, where the upgrade pack of the level reached is
     * claimed once; the VIP packs' tab sells the packs of the levels reached, each once; the first-charge pack is
     * claimed once after a first recharge.
     */
    @Test
    public void firstChargePackIsClaimedOnce() {
        Store.User user = loginCredited("13800000019", 20_000);
        server.credit(user.uid, 80_000); // 100 yuan in all: VIP2
        IvpUserMediaPlayActivity room = (IvpUserMediaPlayActivity) enterFromLiveTab("host2");
        await("the room's menu", () -> room.moreMenuPanel != null
                && ((RecyclerView) room.moreMenuPanel.findViewById(R.id.recycler)).getAdapter().getItemCount() > 0);
        RecyclerView menu = room.moreMenuPanel.findViewById(R.id.recycler);
        room.findViewById(R.id.more_btn).performClick();
        await("the menu shows", () -> menu.getChildCount() > 0);
        for (int i = 0; i < menu.getChildCount(); i++) {
            TextView name = menu.getChildAt(i).findViewById(R.id.tv_name);
            if (name.getText().toString().equals("首充礼包")) menu.getChildAt(i).performClick();
        }
        IvpFirstChargeActivity page = (IvpFirstChargeActivity) startNext("the packs");

        // the levels' tab (VIP2 first): VIP2's upgrade pack is claimed once
        Button upgrade = row(page, R.id.first_charge_tab_two_list_view, 0);
        assertEquals("领取", upgrade.getText().toString());
        upgrade.performClick();
        await("the upgrade pack claimed", () -> !row(page, R.id.first_charge_tab_two_list_view, 0).isEnabled());
        assertEquals(List.of(Store.VIP_UPGRADE_PACK + 2), user.packs);

        // the VIP packs' tab: VIP2's pack is bought from the balance, VIP3's is above the level
        page.tabLayout.getTabAt(2).select();
        long balance = user.virtualCurrency;
        assertFalse(row(page, R.id.first_charge_tab_three_list_view, 2).isEnabled());
        row(page, R.id.first_charge_tab_three_list_view, 1).performClick();
        await("the VIP pack bought", () -> !row(page, R.id.first_charge_tab_three_list_view, 1).isEnabled());
        assertEquals(balance - Store.VIP_PACK_PRICES[1], user.virtualCurrency);

        page.tabLayout.getTabAt(0).select();
        await("the pack", () -> page.findViewById(R.id.gain_gift_pkg_btn) != null
                && page.findViewById(R.id.gain_gift_pkg_btn).isEnabled());
        assertTrue(page.findViewById(R.id.new_king_layou).isSelected());
        Button claim = page.findViewById(R.id.gain_gift_pkg_btn);
        claim.performClick();
        await("the claim", () -> !claim.isEnabled());
        assertEquals(app().getString(R.string.imi_festival_obtained_benefit), claim.getText().toString());
        assertTrue(server.store().user(user.uid).firstPkgClaimed);
    }

    /**
     * Job 19: a mobile room's 首充 icon, for a viewer who never recharged, opens the recharge sheet, whose first amount
     * becomes an unpaid order with the pay way chosen there (Alipay).
     */
    @Test
    public void mobileRoomFirstChargeIconOpensTheRechargeSheet() throws Exception {
        Store.User user = server.store().register("13800000191", "pw191", "viewer191");
        logIn("13800000191", "pw191");
        IvpUserMediaPlayActivity room = (IvpUserMediaPlayActivity) enterFromLiveTab("host2");
        await("the 首充 icon", () -> room.firstChargeIv.isShown());
        room.firstChargeIv.performClick();
        RechargeDialog sheet = dialog(room, RechargeDialog.class);
        assertEquals("0", ((TextView) sheet.getDialog().findViewById(R.id.gold_num)).getText().toString());
        RecyclerView amounts = sheet.getDialog().findViewById(R.id.pay_list);
        await("the amounts", () -> amounts.findViewHolderForAdapterPosition(0) != null);
        // the custom amount's input, closed without an amount, gives the sheet back
        int custom = amounts.getAdapter().getItemCount() - 1;
        amounts.findViewHolderForAdapterPosition(custom).itemView.performClick();
        click(dialog(room, RechargeInputDialog.class).getDialog(), R.id.divider);
        await("the sheet shown again", () -> sheet.requireView().getVisibility() == View.VISIBLE);
        amounts.findViewHolderForAdapterPosition(0).itemView.performClick(); // 10 yuan
        await("Alipay offered", () -> sheet.getDialog().findViewById(R.id.zfb_pay).getVisibility() == View.VISIBLE);
        click(sheet.getDialog(), R.id.zfb_pay);
        click(sheet.getDialog(), R.id.btn_charge_immediately);
        await("the order", () -> server.store().orders(user.uid).size() == 1);
        assertEquals(1000, server.store().orders(user.uid).get(0).amount);
        assertEquals("alipay", server.store().orders(user.uid).get(0).payWay);
        assertEquals("unpaid", server.store().orders(user.uid).get(0).status);
    }

    /** Job 19 in a web room: the menu's packs dialog lists the VIP packs, one a level, the reached level's to buy. */
    @Test
    public void webRoomPacksDialogListsTheVipPacks() {
        loginCredited("13800000119", 20_000);
        RoomLayoutInitActivity room = (RoomLayoutInitActivity) enterFromLiveTab("host1");
        await("the room's data", () -> room.roomData.isReady);
        room.findViewById(R.id.live_tab_more).performClick();
        LiveMoreDialogFragment more = dialog(room, LiveMoreDialogFragment.class);
        RecyclerView items = more.mRecyclerView;
        items.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        items.layout(0, 0, 1080, 1920);
        items.findViewHolderForAdapterPosition(more.items.indexOf(more.items.stream().filter(i -> i.getId() == 4).findFirst().get()))
                .itemView.performClick();
        FirstChargeDialogFragment packs = dialog(room, FirstChargeDialogFragment.class);
        await("the packs' tabs", () -> packs.mTabLayout.getTabCount() == 2);
        packs.mTabLayout.getTabAt(1).select();
        await("the VIP packs", () -> packs.mPager.getCurrentItem() == 1
                && ((SuperValuableFragment) packs.fragments.get(1)).mListView != null
                && ((SuperValuableFragment) packs.fragments.get(1)).mListView.getChildCount() > 1);
        ListView rows = ((SuperValuableFragment) packs.fragments.get(1)).mListView;
        assertEquals(11, rows.getAdapter().getCount());
        assertTrue(rows.getChildAt(0).findViewById(R.id.gain_gift_pkg_item_btn).isEnabled());
        assertFalse(rows.getChildAt(1).findViewById(R.id.gain_gift_pkg_item_btn).isEnabled());
    }

    /** The button of a row of a packs tab's list, scrolled to as a user would. */
    private static Button row(IvpFirstChargeActivity page, int list, int position) {
        Button[] button = new Button[1];
        await("row " + position, () -> {
            ListView rows = page.findViewById(list);
            if (rows != null && rows.getAdapter() != null && rows.getFirstVisiblePosition() > position) rows.setSelection(position);
            View row = rows == null ? null : rows.getChildAt(position - rows.getFirstVisiblePosition());
            return row != null && (button[0] = row.findViewById(R.id.gain_gift_pkg_item_btn)) != null;
        });
        return button[0];
    }

    /**
     * Job 20: a new user's mobile room shows the new noble's icon, which opens its tasks; they show what the user has
     * done, and a done task's reward is claimed once.
     */
    @Test
    public void newNobleTaskRewardIsClaimedOnce() {
        Store.User user = loginCredited("13800000020", 10_000);
        IvpUserMediaPlayActivity room = (IvpUserMediaPlayActivity) enterFromLiveTab("host2");
        await("the new noble's icon", () -> room.newNobleIv.getVisibility() == View.VISIBLE);
        room.newNobleIv.performClick();
        IvpNewNobleActivity page = (IvpNewNobleActivity) startNext("the new noble's tasks");
        await("the tasks", () -> page.findViewById(R.id.rl_data).getVisibility() == View.VISIBLE);
        Button phoneTask = page.findViewById(R.id.btn_task2);
        assertTrue(page.findViewById(R.id.btn_task1).isEnabled()); // recharged
        assertFalse(page.findViewById(R.id.btn_task3).isEnabled()); // follows nobody
        phoneTask.performClick();
        await("the claim", () -> !phoneTask.isEnabled());
        assertEquals(app().getString(R.string.imi_new_noble_got), phoneTask.getText().toString());
        assertEquals(Collections.singleton(2), server.store().user(user.uid).nobleTasksClaimed);
    }

    /**
     * Job 18: the week card page's recharge, paid in Alipay, shows the week card dialog when the page is back; the page
     * left and come back to later shows it no more.
     */
    @Test
    public void weekCardDialogShowsOnceAfterItsRecharge() {
        Store.User user = loginCredited("13800000219", 0);
        String roomId = server.store().findByAccount("host1").roomId;
        RechargeRouter.openWebRechargeWithRegTime(roomId, 7, "2024-05-01 10:00:00");
        Intent[] open = new Intent[1];
        await("the week card page", () -> (open[0] = shadowOf(app()).getNextStartedActivity()) != null);
        ActivityController<X5WebViewActivity> page = Robolectric.buildActivity(X5WebViewActivity.class, open[0]).setup();
        WebView view = (WebView) page.get().mX5WebView.getView();
        X5WebViewActivity.JavaScriptObject bridge = (X5WebViewActivity.JavaScriptObject) shadowOf(view).getJavascriptInterface("android");
        // the page's week card button (taskType -2), 6 yuan in Alipay, which the user pays
        PayTask.setNextResultStatus("9000");
        bridge.onRechargeFee(-2, "6", 0, String.valueOf(user.uid), roomId);
        page.pause();
        await("the payment", () -> app().getString(R.string.imi_toast_charge_charge_sucess).equals(ShadowToast.getTextOfLatestToast()));
        page.resume();
        dialog(page.get(), WeekCardDialogFragment.class).dismiss();
        page.pause().stop().restart().start().resume();
        ShadowLooper.idleMainLooper();
        assertTrue(page.get().getSupportFragmentManager().getFragments().stream().noneMatch(f -> f instanceof WeekCardDialogFragment));
    }

    /** Job 20: a host's Mine tab opens the host grade page with the host's experience toward the next level. */
    @Test
    public void hostGradeShowsItsProgress() throws Exception {
        Store.User host = server.store().findByAccount("host3");
        logIn("host3", "host3");
        IvpMainActivity main = Robolectric.buildActivity(IvpMainActivity.class).setup().get();
        IvpGradeActivity grade = openGrade(main, "主播等级");
        assertEquals("主播等级", grade.titleText.getText().toString());
        assertEquals(host.received + "/" + (host.received / 1000 + 1) * 1000, grade.processText.getText().toString());
    }

    /** Job 20: the Mine tab's wealth and VIP grades show the levels and the gold spent and recharged toward the next. */
    @Test
    public void wealthAndVipGradesShowTheirProgress() throws Exception {
        Store.User user = loginCredited("13800000120", 150_000);
        // two cars (1000 gold each) sent in host1's room, as the room's gift send makes it
        api(1006, new JSONObject().put("uid", user.uid).put("roomId", server.store().findByAccount("host1").roomId)
                .put("giftId", 3).put("num", 2));
        IvpMainActivity main = Robolectric.buildActivity(IvpMainActivity.class).setup().get();
        IvpGradeActivity wealth = openGrade(main, "财富等级");
        assertEquals("富豪3级", wealth.leftValueText.getText().toString());
        assertEquals("2000/3000", wealth.processText.getText().toString());
        IvpGradeActivity vip = openGrade(main, "VIP等级");
        assertEquals("VIP2", vip.leftValueText.getText().toString());
        assertEquals("150000/500000", vip.processText.getText().toString());
    }

    /** The Mine tab's grade page by its menu title, once the tab has the user's profile. */
    private static IvpGradeActivity openGrade(IvpMainActivity main, String title) {
        main.findViewById(R.id.tab_mine).performClick();
        RecyclerView menu = main.findViewById(R.id.recycler_mine_other);
        MineFragment mine = (MineFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MineFragment).findFirst().get();
        int[] at = {-1};
        await(title + " in the Mine menu", () -> mine.profile != null && (at[0] = mine.menuItems.stream()
                .map(ProfileMenuItem::getTitle).collect(Collectors.toList()).indexOf(title)) >= 0);
        menu.scrollToPosition(at[0]);
        await("its row shown", () -> menu.findViewHolderForAdapterPosition(at[0]) != null);
        shadowOf(app()).clearNextStartedActivities();
        menu.findViewHolderForAdapterPosition(at[0]).itemView.performClick();
        return (IvpGradeActivity) startNext(title);
    }
}

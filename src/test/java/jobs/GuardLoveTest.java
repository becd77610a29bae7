/*
 * Tests that buy a guard for a host or join and renew a host's fans club, driving the app's
 * screens against the stub server's store. Each test registers users and credits their gold in the
 * store first, then logs in or enters a room, clicks through the dialogs, and waits until both the
 * store's records (gold, guards, clubs) and the screens show the result. The users, their balances
 * and the hosts live in the shared store, so amounts are checked as exact differences from what
 * the test credited. After each test, signOut clears the stored user and the current user so the
 * next test logs in afresh.
 */
package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.core.DatabaseHolder;

import base.CommonData;

import com.welvidor.ivp.core.data.User;
import com.welvidor.natives.ivp.LiveRankActivity;
import com.welvidor.natives.ivp.guard.LiveGuardianFragment;
import com.welvidor.natives.ivp.guard.RoomGuardPayDialog;
import com.welvidor.natives.ivp.chatroom.RoomLayoutInitActivity;
import com.welvidor.natives.ivp.love.LoveHostActivity;
import com.welvidor.natives.ivp.love.LoveJoinDialogFragment;
import com.welvidor.natives.ivp.love.LoveMemberActivity;
import com.welvidor.natives.ivp.love.LoveMemberFragment;
import com.welvidor.natives.ivp.love.LovePayDarkDialogFragment;
import com.welvidor.natives.ivp.love.LoveRankingActivity;
import com.welvidor.natives.ivp.love.LoveRenewDialogFragment;
import com.welvidor.natives.ivp.love.LovePayLightDialogFragment;
import com.welvidor.natives.ivp.mobile.IvpUserMediaPlayActivity;
import com.welvidor.natives.ivp.sdk.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;

import app.guard.GuardDialogFragment;

import stubs.server.Store;

/** Job 15: a viewer guards the host of a live room; job 16: a fan wears a fans club's badge and renews it. */
public class GuardLoveTest extends JobTest {
    @Test
    public void viewerGuardsHostForAMonth() throws Exception {
        // The phone number and password registered here are the ones logIn uses two lines below.
        Store.User viewer = server.store().register("13800000015", "pw15", "viewer15");
        // 15,000 credited and 5,000 left at the end means the month's guard costs 10,000.
        server.credit(viewer.uid, 15_000);
        logIn("13800000015", "pw15");
        Store.User host = server.store().findByAccount("host2");
        IvpUserMediaPlayActivity room = (IvpUserMediaPlayActivity) enterFromLiveTab("host2");
        // The more menu and the guard offer panel are built after the room loads, so both are
        // awaited before the more button is clicked.
        await("the room's menu and guards load", () -> room.beGuardPanel != null && room.moreMenuPanel != null
                && ((RecyclerView) room.moreMenuPanel.findViewById(R.id.recycler)).getAdapter().getItemCount() > 0);
        RecyclerView menu = room.moreMenuPanel.findViewById(R.id.recycler);
        room.findViewById(R.id.more_btn).performClick();
        await("the menu shows", () -> menu.getChildCount() > 0);
        // Every visible row is checked and the one labelled 守护主播 is clicked; the loop does not
        // stop after the match.
        for (int i = 0; i < menu.getChildCount(); i++) {
            TextView name = menu.getChildAt(i).findViewById(R.id.tv_name);
            if (name.getText().toString().equals("守护主播")) menu.getChildAt(i).performClick();
        }
        await("the guard panel shows", () -> room.guardPanel.isShown());
        room.guardPanel.getTvGuard().performClick();
        await("the guard offer shows", () -> room.beGuardPanel.isShown());
        room.beGuardPanel.findViewById(R.id.btn_be_guard_month).performClick();
        // The new guard must be the list's first entry, matched by the viewer's uid.
        await("the room lists the new guard", () -> room.guardList.size() > 0 && room.guardList.get(0).getUid() == viewer.uid);
        assertEquals(5_000, viewer.virtualCurrency);
        // The guard's end date is exactly one calendar month from today, as the store records it.
        assertEquals(LocalDate.now().plusMonths(1), host.guards.get(viewer.uid).endDate);
        // The success toast carries that end date in LocalDate's default form.
        assertEquals("守护成功，有效期至" + LocalDate.now().plusMonths(1), ShadowToast.getTextOfLatestToast());
        // the room asked for its god-wealth countdown (ACID 2124) as it opened
        assertFalse(ShadowToast.showedToast("接口未开放: ACID 2124"));
    }

    /**
     * On a web room's rank screen a viewer buys a silver guard for a month, which the empty guard tab then lists; the
     * guard's panel shows its days and value.
     */
    @Test
    public void viewerBuysSilverGuardOnTheRankScreen() throws Exception {
        Store.User viewer = server.store().register("13800000115", "pw115", "viewer115");
        // 100,000 credited and 12,000 left means the silver month costs 88,000.
        server.credit(viewer.uid, 100_000);
        Store.User host = server.store().findByAccount("host3");
        RoomLayoutInitActivity room = enterWebRoom("13800000115", "pw115", host.nickName);
        room.findViewById(R.id.iv_live_guardian).performClick();
        LiveRankActivity rank = (LiveRankActivity) startNext("the rank screen");
        LiveGuardianFragment guards = MainPageTest.find(rank, LiveGuardianFragment.class);
        // Waiting for the empty view makes sure the tab's first load is done, so a later count of
        // one comes from this purchase.
        await("the guard tab, empty", () -> guards.adapter != null && guards.mEmpty.isShown());
        guards.getView().findViewById(R.id.iv_live_guardian_join).performClick();
        RoomGuardPayDialog pay = MainPageTest.find(rank, RoomGuardPayDialog.class);
        await("the offer", () -> pay.getDialog() != null && pay.getDialog().findViewById(R.id.guard_pay_btn_open) != null);
        pay.getDialog().findViewById(R.id.guard_pay_btn_open).performClick();
        await("the tab lists the new guard", () -> guards.adapter.getItemCount() == 1 && guards.guardianType == 2);
        // the list with the new guard shows in place of the empty view
        assertTrue(guards.mRecycler.isShown());
        assertFalse(guards.mEmpty.isShown());
        assertEquals(12_000, viewer.virtualCurrency);
        assertEquals(LocalDate.now().plusMonths(1), host.guards.get(viewer.uid).endDate);
        // The same join button, clicked now that the viewer is a guard, is followed by a lookup of
        // the guard's panel instead of the pay dialog.
        guards.getView().findViewById(R.id.iv_live_guardian_join).performClick();
        GuardDialogFragment panel = MainPageTest.find(rank, GuardDialogFragment.class);
        await("the guard's panel", () -> panel.taskAdapter != null);
        // Both texts are joined with a space and checked at once; the remaining days count from
        // today to one month on, for example 31 when today is the first of a 31-day month.
        assertEquals("守护剩余" + ChronoUnit.DAYS.between(LocalDate.now(), LocalDate.now().plusMonths(1)) + "天 再获得600守护值即可升级为黄金守护",
                panel.remainText.getText() + " " + panel.diffText.getText());
    }

    @Test
    public void fanWearsClubBadgeAndRenews() throws Exception {
        Store.User fan = server.store().register("13800000016", "pw16", "fan16");
        server.credit(fan.uid, 20_000);
        Store.User host = server.store().findByAccount("host1");
        // joining, as the club's join dialog sends it (ACID 2417): one month, 8000 less the 30% returned
        GiftTest.post(2417, new JSONObject().put("uid", fan.uid).put("hostId", host.uid).put("months", 1));
        // One month's join costs 8,000 less 30%, which is 5,600, so 14,400 remains.
        assertEquals(20_000 - 5_600, fan.virtualCurrency);
        logIn("13800000016", "pw16");

        // The club list is opened directly with Robolectric, already set up, rather than reached
        // from another screen; it lists the clubs of the user logged in above.
        LoveHostActivity clubs = Robolectric.buildActivity(LoveHostActivity.class).setup().get();
        RecyclerView rows = clubs.findViewById(R.id.recycler_love_host);
        await("the club joined is listed", () -> rows.getChildCount() == 1);
        rows.getChildAt(0).findViewById(R.id.tv_item_love_host_wear).performClick();
        // The store's club record for this host is checked first, then the row's button label,
        // which reads 取消佩戴 once the badge is worn.
        await("the badge is worn", () -> fan.loves.get(host.uid).wear);
        await("the row offers to take it off", () -> rows.getChildCount() == 1
                && ((TextView) rows.getChildAt(0).findViewById(R.id.tv_item_love_host_wear)).getText().toString().equals("取消佩戴"));

        rows.getChildAt(0).findViewById(R.id.tv_item_love_host_renew).performClick();
        LovePayLightDialogFragment pay = dialog(clubs, LovePayLightDialogFragment.class);
        // A second month's payment takes the same 5,600, leaving 20,000 less two payments, 8,800.
        click(pay.getDialog(), R.id.btn_love_pay_light_renew);
        // the server takes the gold before it moves the end date: both are awaited
        await("the renewal is paid", () -> fan.virtualCurrency == 20_000 - 2 * 5_600
                && LocalDate.now().plusMonths(2).equals(fan.loves.get(host.uid).endDate));
    }

    /**
     * Job 16 in a web room: a fan who follows the host joins the host's club from the love icon (refused while the
     * gold is short), then the icon opens the club's panel, with its members and ranking, and renews.
     */
    @Test
    public void fanJoinsClubFromTheLoveIconAndRenews() throws Exception {
        Store.User fan = server.store().register("13800000017", "pw17", "fan17");
        // 5,000 is below the 5,600 a month's join costs, so the first try in the loop below is
        // refused.
        server.credit(fan.uid, 5_000);
        Store.User host = server.store().findByAccount("host3");
        // a fan who joined before (as the club's join dialog sends it, ACID 2417)
        Store.User other = server.store().register("13800000018", "pw18", "fan18");
        server.credit(other.uid, 8_000);
        // This other fan's membership makes the club hold two members once this fan joins, which
        // the panel's 团成员2 checks.
        post(2417, new JSONObject().put("uid", other.uid).put("hostId", host.uid).put("months", 1));
        RoomLayoutInitActivity room = enterWebRoom("13800000017", "pw17", host.nickName);
        // The test follows the host before it waits for the love icon.
        room.findViewById(R.id.btn_live_host_follow).performClick();
        View love = room.mLiveHostView.getLoveView();
        await("the love icon", () -> love.getVisibility() == View.VISIBLE);
        // Clearing the toasts first makes the wait below see only the toast that the server's
        // answer brings.
        ShadowToast.reset();
        for (String answer : new String[]{"余额不足，请充值", "加入粉丝团成功"}) {
            // Only the second attempt is funded: 5,000 plus 15,000 makes 20,000, from which the
            // join takes 5,600.
            if (answer.startsWith("加入")) server.credit(fan.uid, 15_000);
            love.performClick();
            click(dialog(room, LoveJoinDialogFragment.class).getDialog(), R.id.btn_love_join);
            click(dialog(room, LovePayDarkDialogFragment.class).getDialog(), R.id.guard_pay_btn_open);
            await("the server's answer", () -> ShadowToast.getTextOfLatestToast() != null);
            assertEquals(answer, ShadowToast.getTextOfLatestToast());
            // Resetting again keeps the next attempt from matching this attempt's toast.
            ShadowToast.reset();
        }
        // The refused attempt took nothing; only the successful join was charged.
        assertEquals(20_000 - 5_600, fan.virtualCurrency);

        love.performClick();
        LoveRenewDialogFragment panel = dialog(room, LoveRenewDialogFragment.class);
        // The panel is ready once it shows both members.
        await("the club's panel", () -> "团成员2".contentEquals(panel.mTvMember.getText()));
        panel.mLlMember.performClick();
        // The member list opens in its own activity, and its fragment is looked up there.
        LoveMemberFragment week = MainPageTest.find((LoveMemberActivity) startNext("the members"), LoveMemberFragment.class);
        // Both members' rows show, and the viewer's own line names this fan.
        await("the members' rows", () -> week.mRecyclerView.getChildCount() == 2 && "fan17".contentEquals(week.mTvMineNick.getText()));
        panel.mLlRank.performClick();
        LoveRankingActivity ranking = (LoveRankingActivity) startNext("the ranking");
        // The ranking's own line is the host's club, named after the host's nickname.
        await("the clubs ranked", () -> ranking.adapter.getItemCount() == 4
                && (host.nickName + "的真爱团").contentEquals(ranking.mTvMineNick.getText()));

        click(panel.getDialog(), R.id.btn_love_renew);
        // Renewing goes through the same dark pay dialog as joining.
        click(dialog(room, LovePayDarkDialogFragment.class).getDialog(), R.id.guard_pay_btn_open);
        // The gold and the end date are both awaited, since neither is known to change first; the
        // end date is two months from today.
        await("the renewal is paid", () -> fan.virtualCurrency == 20_000 - 2 * 5_600
                && LocalDate.now().plusMonths(2).equals(fan.loves.get(host.uid).endDate));
    }

    @After
    public void signOut() {
        // Removing every stored User and the current user keeps one test's login out of the next.
        DatabaseHolder.getDatabase().boxFor(User.class).removeAll();
        CommonData.currentUser = null;
    }
}

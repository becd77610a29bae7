package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.core.DatabaseHolder;
import app.live.select.LiveRefreshFragment;
import app.profile.ProfileMenuItem;

import base.CommonData;

import com.welvidor.ivp.core.data.User;
import com.welvidor.natives.ivp.IvpChargeRecordActivity;
import com.welvidor.natives.ivp.IvpReceivedGiftsActivity;
import com.welvidor.natives.ivp.IvpWithdrawActivity;
import com.welvidor.natives.ivp.common.bean.ReceivedGiftsBean;
import com.welvidor.natives.ivp.mainpage.IvpMainActivity;
import com.welvidor.natives.ivp.mainpage.mine.MineFragment;
import com.welvidor.natives.ivp.mobile.IvpHostMediaPushActivity;
import com.welvidor.natives.ivp.mobile.IvpUserMediaPlayActivity;
import com.welvidor.natives.ivp.sdk.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.stream.Collectors;

import stubs.server.Store;

/**
 * Job 17: a host goes live from the app under a title that the live list then shows, a viewer recharges and sends a
 * gift, the host ends and sees what the broadcast brought, then finds in the live management the gift under the gifts
 * received, the viewer's recharge in the room under the charge record and the day's broadcasting under the durations.
 */
public class HostLiveTest extends JobTest {
    @Test
    public void hostBroadcastsThenManagesTheLive() throws Exception {
        Store.User host = server.store().findByAccount("host4");
        logIn("host4", "host4");
        // the main screen's go-live button, camera and microphone allowed
        IvpMainActivity main = Robolectric.buildActivity(IvpMainActivity.class).setup().get();
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        shadowOf(app()).clearNextStartedActivities();
        main.findViewById(R.id.iv_host).performClick();
        IvpHostMediaPushActivity live = (IvpHostMediaPushActivity) startNext("the push screen");
        await("the room chat connects", () -> live.isChatConnected);
        live.titleEdit.setText("晚安电台");
        live.goButton.performClick();
        await("the broadcast starts", () -> live.streamCreated);
        assertTrue(host.live);
        // the title typed went to the server with the broadcast's start, and the lists of live hosts carry it
        await("the title kept", () -> "晚安电台".equals(host.title));
        LiveRefreshFragment hosts = MainPageTest.find(main, LiveRefreshFragment.class);
        hosts.mRefreshLayout.autoRefresh();
        await("the title in the live list", () -> hosts.items.stream().anyMatch(i -> i.getHostBean() != null
                && i.getHostBean().getNickName().equals(host.nickName) && "晚安电台".equals(i.getHostBean().getTitle())));
        int viewer = server.store().register("13800000017", "pw17", "viewer17").uid;
        post(1004, new JSONObject().put("uid", viewer).put("roomId", host.roomId));
        server.credit(viewer, 100);
        post(1006, new JSONObject().put("uid", viewer).put("roomId", host.roomId).put("giftId", 2).put("num", 3));
        live.findViewById(R.id.iv_mob_exit).performClick();
        await("the broadcast's figures", () -> live.goldsText.getText().toString().equals("收获30金豆"));
        assertEquals("1人看过", live.viewersText.getText().toString());
        assertFalse(host.live);
        // the ended broadcast's screen stays, and no longer tells the chat server every 10 s that the stream is up
        assertFalse(live.handler.hasCallbacks(live.heartbeatTask));
        // the host's Mine tab opens the live management, which lists the gift under the gifts received
        main.findViewById(R.id.tab_mine).performClick();
        RecyclerView menu = main.findViewById(R.id.recycler_mine_other);
        MineFragment mine = (MineFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MineFragment).findFirst().get();
        int[] at = {-1};
        await("the live management in the Mine menu", () -> (at[0] = mine.menuItems.stream().map(ProfileMenuItem::getTitle)
                .collect(Collectors.toList()).indexOf("直播管理")) >= 0);
        menu.scrollToPosition(at[0]);
        await("its row shown", () -> menu.findViewHolderForAdapterPosition(at[0]) != null);
        shadowOf(app()).clearNextStartedActivities();
        menu.findViewHolderForAdapterPosition(at[0]).itemView.performClick();
        Activity manager = startNext("the live management");
        manager.findViewById(R.id.rl_gift).performClick();
        IvpReceivedGiftsActivity gifts = (IvpReceivedGiftsActivity) startNext("the gifts received");
        await("the viewer's gift drawn", () -> gifts.adapter.getCount() == 1 && gifts.listView.getChildCount() > gifts.listView.getHeaderViewsCount());
        ReceivedGiftsBean row = gifts.adapter.getItem(0);
        assertEquals("viewer17 棒棒糖 3 30", row.getNickname() + " " + row.getGiftName() + " " + row.getGiftNum() + " " + row.getGiftAcceptIntegral());
        manager.findViewById(R.id.rl_charge).performClick();
        IvpChargeRecordActivity charges = (IvpChargeRecordActivity) startNext("the charge record");
        await("the viewer's recharge drawn", () -> charges.adapter.getCount() == 1 && charges.listView.getChildCount() > charges.listView.getHeaderViewsCount());
        assertEquals("viewer17", charges.adapter.getItem(0).getNickname());
        // today's durations: a broadcast of an hour and a half on the PC client (made elsewhere) and the app's short one
        long today = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        server.store().broadcasts.ended(host.uid, false, today, today + 90 * 60_000);
        manager.findViewById(R.id.rl_duration).performClick();
        Activity days = startNext("the days to count");
        // today picked as the end day is a one-day range, not an end before the start
        days.findViewById(R.id.rl_end).performClick();
        click(ShadowDialog.getLatestDialog(), android.R.id.button1);
        days.findViewById(R.id.btn_calculate).performClick();
        Activity durations = startNext("the live durations");
        await("the durations shown", () -> durations.findViewById(R.id.ll_root).getVisibility() == View.VISIBLE);
        assertEquals("总时长 1 小时 30 分钟 有效天数 1 天 总时长 0 小时 0 分钟 有效天数 0 天", text(durations, R.id.tv_pc_duration)
                + " " + text(durations, R.id.tv_pc_duration_effective_days) + " " + text(durations, R.id.tv_mobile_duration)
                + " " + text(durations, R.id.tv_mobile_day_effective));
        // a withdrawal the host made, in the withdrawal records
        host.withdrawals.add(new long[]{50, System.currentTimeMillis()});
        manager.findViewById(R.id.rl_withdraw).performClick();
        IvpWithdrawActivity withdrawals = (IvpWithdrawActivity) startNext("the withdrawal records");
        await("the withdrawal", () -> withdrawals.adapter.getCount() == 1 && withdrawals.rootLayout.getVisibility() == View.VISIBLE);
        assertEquals(50, withdrawals.adapter.getItem(0).getAmount());
    }

    /** Watching a mobile room: the host ends the broadcast and the viewer's room shows the end at once. */
    @Test
    public void viewerSeesTheBroadcastEnd() throws Exception {
        server.store().register("13800000117", "pw117", "viewer117");
        logIn("13800000117", "pw117");
        Store.User host = server.store().findByAccount("host2");
        IvpUserMediaPlayActivity room = (IvpUserMediaPlayActivity) enterFromLiveTab("host2");
        await("the room chat connects", () -> room.isChatConnected);
        assertEquals(View.GONE, room.finishBroadcastLayout.getVisibility());
        long ended = System.currentTimeMillis();
        server.setLive(host.uid, false);
        await("the end shown", () -> room.finishBroadcastLayout.getVisibility() == View.VISIBLE);
        // well before the room's own 30 s wait for a first frame would show it
        assertTrue(System.currentTimeMillis() - ended < 10_000);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The host leaves no signed-in user behind for the next class: the app's stores outlive a test. */
    @After
    public void signOut() {
        DatabaseHolder.getDatabase().boxFor(User.class).removeAll();
        CommonData.currentUser = null;
    }
}

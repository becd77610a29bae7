package jobs;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.chatroom.mob.LiveRoomGiftPanel;
import app.core.DatabaseHolder;

import base.CommonData;

import com.welvidor.ivp.core.data.User;
import com.welvidor.natives.ivp.chatroom.RoomLayoutInitActivity;
import com.welvidor.natives.ivp.chatroom.ui.AttentionHostDialog;
import com.welvidor.natives.ivp.mission.RoomMissionDialog;
import com.welvidor.natives.ivp.mobile.IvpUserMediaPlayActivity;
import com.welvidor.natives.ivp.sdk.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.server.Store;

import java.util.List;

/**
 * Job 14, room events: a red packet sent in a live room pops up for a viewer there, who grabs a share of it; a
 * viewer sends one from the gift panel; a mission done in a room pays its prize from the mission tab.
 */
public class RoomEventsTest extends JobTest {
    @Test
    public void viewerGrabsRedPacket() throws Exception {
        Store.User viewer = server.store().register("13800000014", "pw14", "viewer14");
        logIn("13800000014", "pw14");
        Store.User host = server.store().findByAccount("host2");
        IvpUserMediaPlayActivity room = (IvpUserMediaPlayActivity) enterFromLiveTab("host2");
        await("the room chat connects", () -> room.isChatConnected);

        // another viewer, on another phone, sends a red packet (the gift 1957) to the room
        Store.User sender = server.store().register("13800000015", "pw15", "sender15");
        server.credit(sender.uid, 100);
        sendGift(sender.uid, host.roomId, Store.RED_PACKET);
        Dialog[] packet = new Dialog[1];
        await("the red packet pops up", () -> (packet[0] = ShadowDialog.getLatestDialog()) != null && packet[0].isShowing());
        packet[0].findViewById(R.id.rob_packet_iv).performClick();
        await("the share is paid", () -> viewer.virtualCurrency == 100 / Store.RED_PACKET_SHARES);
        await("the viewer is told", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("抢到红包"));
        assertEquals(0, sender.virtualCurrency);
    }

    /** A viewer sends a red packet (the gift 1957) from the room's gift panel: it is paid and pops up in the room. */
    @Test
    public void viewerSendsRedPacketFromPanel() throws Exception {
        Store.User viewer = server.store().register("13800000114", "pw114", "viewer114");
        server.credit(viewer.uid, 100);
        logIn("13800000114", "pw114");
        // a mobile room (the web room tells of gifts in its chat)
        Store.User host = server.store().findByAccount("host2");
        Intent intent = new Intent(app(), IvpUserMediaPlayActivity.class)
                .putExtra("hostId", host.uid).putExtra("roomId", host.roomId).putExtra("mediaUrl", "");
        IvpUserMediaPlayActivity room = Robolectric.buildActivity(IvpUserMediaPlayActivity.class, intent).setup().get();
        await("the room chat connects", () -> room.isChatConnected && room.giftEnabled);
        room.findViewById(R.id.gift_btn).performClick();
        LiveRoomGiftPanel panel = dialog(room, LiveRoomGiftPanel.class);
        GiftTest.cell(panel, "红包").performClick();
        click(panel.getDialog(), R.id.btn_sendGift);
        await("the balance pays the red packet", () -> viewer.virtualCurrency == 0);
        await("the red packet pops up", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.rob_packet_iv) != null);
    }

    /**
     * The room's missions: entering the room is a mission done, whose prize the viewer claims in the mission tab; the
     * sprite tab's phone binding, done by an account with a phone, is claimed there; the follow mission's button leads
     * to following the host, and its prize is claimed then.
     */
    @Test
    public void viewerClaimsMissionPrize() throws Exception {
        Store.User viewer = server.store().register("13800000016", "pw16", "viewer16");
        RoomLayoutInitActivity room = enterWebRoom("13800000016", "pw16", server.store().findByAccount("host1").nickName);
        room.findViewById(R.id.live_tab_mission).performClick();
        RoomMissionDialog missions = dialog(room, RoomMissionDialog.class);
        TextView claim = missionButton(missions, "进入直播间");
        assertEquals("领取(1/1)", claim.getText().toString());
        claim.performClick();
        await("the prize is paid", () -> viewer.virtualCurrency == 5);
        await("the row shows it claimed", () -> missionButton(missions, "进入直播间").getText().toString().equals("已领取(1/1)"));
        missionButton(missions, "绑定手机").performClick();
        await("the sprite mission claimed", () -> missionButton(missions, "绑定手机").getText().toString().equals("已领取(1/1)"));

        // following: the row's button opens the room's follow dialog, whose follow makes the mission done
        TextView follow = missionButton(missions, "关注一位主播");
        assertEquals("去关注(0/1)", follow.getText().toString());
        follow.performClick();
        Dialog followDialog = dialog(room, AttentionHostDialog.class).getDialog();
        // the dialog shows the host's nick and its button's word
        assertEquals(List.of(server.store().findByAccount("host1").nickName, "关注"), texts(followDialog.getWindow().getDecorView()));
        click(followDialog, R.id.btn_attention_host);
        await("the host followed", () -> viewer.follows.contains(server.store().findByAccount("host1").uid));
        missionButton(missions, "关注一位主播").performClick();
        await("the follow prize is paid", () -> viewer.virtualCurrency == 15);
    }

    /** The claim button of the mission row by that name, once the mission tab shows it. */
    static TextView missionButton(RoomMissionDialog missions, String name) {
        TextView[] found = new TextView[1];
        await(name + " in the missions", () -> {
            for (Fragment f : missions.getChildFragmentManager().getFragments()) {
                RecyclerView list = f.getView() == null ? null : f.getView().findViewById(R.id.recycler);
                for (int i = 0; list != null && i < list.getChildCount(); i++) {
                    View row = list.getChildAt(i);
                    if (name.contentEquals(((TextView) row.findViewById(R.id.ivp_goddness_tv_name)).getText())) {
                        found[0] = row.findViewById(R.id.ivp_goddness_btn_obtain);
                    }
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    @After
    public void signOut() {
        DatabaseHolder.getDatabase().boxFor(User.class).removeAll();
        CommonData.currentUser = null;
    }

    /** The gift send (ACID 1006) as the sender's phone makes it. */
    private static void sendGift(int uid, String roomId, int giftId) throws Exception {
        api(1006, new JSONObject().put("uid", uid).put("roomId", roomId).put("giftId", giftId).put("num", 1));
    }
}

package jobs;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.welvidor.natives.ivp.R;
import com.welvidor.natives.ivp.chatroom.RoomLayoutInitActivity;
import com.welvidor.natives.ivp.chatroom.ui.LiveMoreDialogFragment;
import com.welvidor.natives.ivp.chatroom.ui.LiveShareDialogFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import stubs.server.Store;

/**
 * Job 34: a viewer opens the room's share panel from the more menu and shares the room to QQ; the QQ SDK is a
 * stand-in with no QQ client, which answers that the share was cancelled, so the panel closes and nothing is shared.
 */
public class ShareTest extends JobTest {
    @Test
    public void roomSharePanelSharesToQq() throws Exception {
        Store.User me = server.store().register("13900000340", "pw340", "分享者");
        logIn(me.account, "pw340");
        Store.User host = server.store().findByAccount("host1");
        Intent open = new Intent(app(), RoomLayoutInitActivity.class).putExtra("roomId", host.roomId);
        RoomLayoutInitActivity room = Robolectric.buildActivity(RoomLayoutInitActivity.class, open).setup().get();
        await("the room", () -> room.getRoomData().isReady);
        room.findViewById(R.id.live_tab_more).performClick();
        LiveMoreDialogFragment more = dialog(room, LiveMoreDialogFragment.class);
        int share = -1;
        for (int i = 0; i < more.items.size(); i++) {
            if (more.items.get(i).getId() == 12) share = i;
        }
        more.mRecyclerView.measure(0, 0);
        more.mRecyclerView.layout(0, 0, 1080, 600);
        more.mRecyclerView.findViewHolderForAdapterPosition(share).itemView.performClick();
        LiveShareDialogFragment panel = dialog(room, LiveShareDialogFragment.class);
        assertEquals(room.getString(R.string.imi_live_room_share_title, host.nickName), panel.shareTitle);
        click(panel.getDialog(), R.id.tv_live_share_qq);
        ShadowLooper.idleMainLooper();
        assertFalse(panel.isAdded());
    }
}

package jobs;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import com.welvidor.natives.ivp.R;
import com.welvidor.natives.ivp.chatroom.RoomLayoutInitActivity;
import com.welvidor.natives.ivp.chatroom.ui.LiveMoreDialogFragment;
import com.welvidor.natives.ivp.chatroom.ui.LiveShareDialogFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import stubs.server.Store;

/**
 * Job 34: a viewer opens the room's share panel from the more menu and shares the room to QQ; the QQ SDK is a
 * stand-in with no QQ client, which answers that the share was cancelled, so the panel closes and nothing is shared.
 */
public class ShareTest extends JobTest {
    @Test
    public void roomSharePanelSharesToQq() throws Exception {
        Store.User me = server.store().register("13900000340", "pw340", "分享者");
        Store.User host = server.store().findByAccount("host1");
        RoomLayoutInitActivity room = enterWebRoom(me.account, "pw340", host.nickName);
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
        // the four ways each show their word beside the close, which covers none of them
        Rect close = new Rect();
        View closeView = panel.getDialog().findViewById(R.id.iv_live_share_close);
        assertTrue(closeView.getGlobalVisibleRect(close));
        assertEquals("关闭", closeView.getContentDescription());
        List<String> words = new ArrayList<>();
        for (int id : new int[] {R.id.tv_live_share_qq, R.id.tv_live_share_wx, R.id.tv_live_share_wx_timeline, R.id.tv_live_share_zone}) {
            TextView way = panel.getDialog().findViewById(id);
            Rect area = new Rect();
            assertTrue(way.getGlobalVisibleRect(area));
            assertFalse(Rect.intersects(area, close));
            words.add(way.getText().toString());
        }
        assertEquals(List.of("QQ", "微信", "朋友圈", "QQ空间"), words);
        click(panel.getDialog(), R.id.tv_live_share_qq);
        ShadowLooper.idleMainLooper();
        assertFalse(panel.isAdded());
    }
}

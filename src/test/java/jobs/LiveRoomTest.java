package jobs;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.dialog.UserInfoDialog;

import app.core.DatabaseHolder;

import base.CommonData;

import com.welvidor.ivp.core.data.User;

import com.welvidor.natives.ivp.mobile.IvpUserMediaPlayActivity;
import com.welvidor.natives.ivp.sdk.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;

import java.time.Instant;

import stubs.server.Store;

/**
 * Job 12: a signed-in viewer enters a host's live room, sees the enter notice and a chat line of their own in the
 * room's talk list, follows the host, finds another viewer in the audience list and opens that viewer's card.
 */
public class LiveRoomTest extends JobTest {
    @Test
    public void viewerWatchesRoom() throws Exception {
        int viewer = server.store().register("13800000012", "pw12", "viewer12").uid;
        CommonData.saveUser(login("13800000012", "pw12"), "13800000012", "pw12", "");
        Store.User host = server.store().findByAccount("host2");
        Store.User other = server.store().register("13800000013", "pw13", "other13");
        server.store().enterRoom(other.uid, host.roomId);
        // a phone's clock shows the date; Robolectric's starts near 1970, where the room's five-minute mute (counted
        // from a mute time of 0 when none was stored) would never have ended
        SystemClock.setCurrentTimeMillis(Instant.now().toEpochMilli());
        // host2's room is a mobile one
        IvpUserMediaPlayActivity room = (IvpUserMediaPlayActivity) enterFromLiveTab("host2");
        // the enter-room reply's chat address and one-time code let the room's chat client join; the chat server
        // tells the room of the viewer's entry
        await("the enter notice shows", () -> talk(room).contains("viewer12 进入直播间"));
        assertEquals(host.roomId, server.store().roomOf(viewer));

        room.talkInput.setText("大家好");
        room.findViewById(R.id.send_talk_btn).performClick();
        await("the chat line shows", () -> talk(room).contains("viewer12说：大家好"));

        room.findViewById(R.id.tv_focus).performClick();
        await("the host is followed", () -> server.store().user(viewer).follows.contains(host.uid));

        // the audience list: the one who was there (from the server's list) and the viewer (from the enter notice)
        await("the audience list shows both viewers", () -> room.audienceRecycler.getAdapter().getItemCount() == 2);
        int row = room.audienceList.get(0).getUid() == other.uid ? 0 : 1;
        RecyclerView list = room.audienceRecycler;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 200);
        list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.audience_list_item_iv).performClick();
        UserInfoDialog card = dialog(room, UserInfoDialog.class);
        assertEquals("other13", ((TextView) card.getDialog().findViewById(R.id.ivp_pop_user_tv_name)).getText().toString());
    }

    /** The lines the room's talk list shows. */
    private static String talk(IvpUserMediaPlayActivity room) {
        return room.talkAdapter == null ? "" : String.join("\n", room.talkAdapter.messages);
    }

    /** The viewer leaves no signed-in user behind for the next class: the app's stores outlive a test. */
    @After
    public void signOut() {
        DatabaseHolder.getDatabase().boxFor(User.class).removeAll();
        CommonData.currentUser = null;
    }

    /** The account login (ACID 1002) as the app's login sends it; its reply is what the app saves. */
    static JSONObject login(String account, String password) throws Exception {
        return api(1002, new JSONObject().put("upassport", account).put("upass", password));
    }
}

package jobs;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import app.core.DatabaseHolder;

import base.CommonData;

import com.welvidor.ivp.core.data.User;

import com.welvidor.natives.ivp.mobile.IvpUserMediaPlayActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** Job 12: a signed-in viewer enters a host's live room and the room's chat admits the viewer. */
// System.loadLibrary is a no-op in instrumented classes: the Cocos2d-x engine (C2dxEngine) is a stand-in with no native library
@Config(instrumentedPackages = {"com.welvidor.natives.ivp.mobile", "app.gift2"})
public class LiveRoomTest extends JobTest {
    @Test
    public void viewerEntersRoomAndJoinsItsChat() throws Exception {
        int viewer = server.store().register("13800000012", "pw12", "viewer12").uid;
        CommonData.saveUser(login("13800000012", "pw12"), "13800000012", "pw12", "");
        String roomId = server.store().findByAccount("host1").roomId;
        // the extras IvpUserMediaPlayActivity.launch puts
        Intent intent = new Intent(app(), IvpUserMediaPlayActivity.class)
                .putExtra("hostId", Integer.parseInt(roomId)).putExtra("roomId", roomId).putExtra("mediaUrl", "");
        IvpUserMediaPlayActivity room = Robolectric.buildActivity(IvpUserMediaPlayActivity.class, intent).setup().get();
        // the enter-room reply's chat address and one-time code let the room's chat client join
        await("the room chat connects", () -> room.isChatConnected);
        assertEquals(roomId, server.store().roomOf(viewer));
        assertEquals(roomId, room.mEnterRoomData.getRoomId());
    }

    /** The viewer leaves no signed-in user behind for the next class: the app's stores outlive a test. */
    @After
    public void signOut() {
        DatabaseHolder.getDatabase().boxFor(User.class).removeAll();
        CommonData.currentUser = null;
    }

    /** The account login (ACID 1002) as the app's login sends it; its reply is what the app saves. */
    static JSONObject login(String account, String password) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.apiBase() + "open/open.do?ACID=1002").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(new JSONObject().put("data", new JSONObject().put("upassport", account).put("upass", password))
                    .toString().getBytes(StandardCharsets.UTF_8));
        }
        return new JSONObject(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
    }
}

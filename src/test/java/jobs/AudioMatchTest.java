/*
 * A matcher logs in and connects IM, and the test registers the matching screen's sound with
 * ShadowMediaPlayer. The banner tap then opens the matching screen. The test plays the host by
 * taking the first message in the host's inbox, reading inviteId from the JSON after its first six
 * characters, and posting recvJoin/more with the host's session. The listener's phone must then
 * open the match result listing exactly one signed-up host.
 */
package jobs;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.login.LoginViewModel;
import app.util.UserSession;
import com.welvidor.natives.ivp.R;
import com.welvidor.natives.ivp.audio.entry.AudioFragment;
import com.welvidor.natives.ivp.audio.matching.AudioUserMatchResultActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import stubs.server.Store;

/** Job 28: a listener asks for a random match from the audio tab; a voice host signs up and is offered to the listener. */
public class AudioMatchTest extends JobTest {
    @Test
    public void randomMatchOffersHostWhoSignedUp() throws Exception {
        Store.User me = server.store().register("13800000128", "pw128", "matcher128");
        new LoginViewModel().loginWithPassword("13800000128", "pw128", 1);
        await("login", () -> UserSession.getUser().getUid() == me.uid);
        connectIm();
        shadowOf(app()).clearNextStartedActivities();
        // Granted before the banner tap, as the matching screen opens with the recording
        // permission already held.
        shadowOf(app()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // the matching screen's sound: Robolectric's MediaPlayer plays only media it is told of
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + app().getPackageName() + "/" + R.raw.matching), new ShadowMediaPlayer.MediaInfo());

        AppCompatActivity main = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        AudioFragment audio = AudioFragment.newInstance();
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, audio).commitNow();
        long shown = System.currentTimeMillis();
        // Waits just over a second of wall-clock time on the tab before tapping the banner.
        await("a second on the tab", () -> System.currentTimeMillis() > shown + 1100);
        audio.requireView().findViewById(R.id.audio_user_banner).performClick();
        startNext("the matching screen");

        // a voice host's phone got the match order and signs up for it
        Store.User host = server.store().hosts().get(0);
        // The order reaches the host asynchronously, so the inbox is polled until it is non-empty.
        await("the order offered to the host", () -> !server.store().messagesOf(host.uid).isEmpty());
        String order = server.store().messagesOf(host.uid).get(0).text;
        postAudio(server.store().openSession(host), "v1/invite/recvJoin/more", new JSONObject().put("inviteId",
                new JSONObject(order.substring(6)).getString("inviteId")));

        AudioUserMatchResultActivity result = (AudioUserMatchResultActivity) startNext("the match result");
        RecyclerView signedUp = result.findViewById(R.id.sign_up_list);
        // The adapter is null until the result is bound, so it is checked before the count is
        // read.
        await("the host offered", () -> signedUp.getAdapter() != null && signedUp.getAdapter().getItemCount() == 1);
    }
}

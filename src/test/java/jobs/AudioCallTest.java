package jobs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding2.ItemAudioCallHistoryBinding;
import app.databinding2.ItemAudioRecommendBinding;
import app.login.LoginViewModel;
import app.util.UserSession;
import com.welvidor.ivp.core.dialog.ConfirmDialog;
import com.welvidor.natives.ivp.R;
import com.welvidor.natives.ivp.audio.calling.AudioCallingActivity;
import com.welvidor.natives.ivp.audio.entry.AudioCallHistoryActivity;
import com.welvidor.natives.ivp.audio.entry.AudioFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import stubs.server.Store;

/** Job 28: a listener calls a voice host from the audio tab, the call rings, and the listener hangs up. */
// System.loadLibrary is a no-op in instrumented classes: the call screen starts the gift player's engine stand-in
@Config(instrumentedPackages = {"app.gift2"})
public class AudioCallTest extends JobTest {
    @Test
    public void callVoiceHostFromAudioTab() {
        Store.User me = server.store().register("13800000028", "pw28", "caller28");
        new LoginViewModel().loginWithPassword("13800000028", "pw28", 1);
        await("login", () -> UserSession.getUser().getUid() == me.uid);
        Store.User host = server.store().hosts().get(0);
        shadowOf(app()).clearNextStartedActivities();
        shadowOf(app()).grantPermissions(Manifest.permission.RECORD_AUDIO);

        AppCompatActivity main = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        AudioFragment audio = AudioFragment.newInstance();
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, audio).commitNow();
        RecyclerView list = audio.requireView().findViewById(R.id.recommend_list);
        await("the voice hosts", () -> list.getChildCount() > 0);
        ItemAudioRecommendBinding row = DataBindingUtil.getBinding(list.getChildAt(0));
        row.textName.performClick();

        ConfirmDialog[] fee = new ConfirmDialog[1];
        await("the fee prompt", () -> (fee[0] = (ConfirmDialog) audio.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ConfirmDialog).findFirst().orElse(null)) != null && fee[0].getDialog() != null);
        // a user reads the prompt before confirming it; the app drops a second tap within a second of the first (ActionThrottle, on the wall clock)
        long shown = System.currentTimeMillis();
        await("a second to read the prompt", () -> System.currentTimeMillis() > shown + 1100);
        ((AlertDialog) fee[0].getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        AudioCallingActivity calling = (AudioCallingActivity) startNext("the calling screen");
        assertEquals(host.nickName, calling.getTitle().toString());

        // nobody answers; the caller hangs up while it rings
        long rang = System.currentTimeMillis();
        await("a second of ringing", () -> System.currentTimeMillis() > rang + 1100);
        calling.findViewById(R.id.hangup).performClick();
        await("the calling screen closes", calling::isFinishing);

        audio.requireView().findViewById(R.id.call_history).performClick();
        AudioCallHistoryActivity history = (AudioCallHistoryActivity) startNext("the call history");
        RecyclerView calls = history.findViewById(R.id.call_list);
        await("the call in the history", () -> calls.getChildCount() == 1);
        ItemAudioCallHistoryBinding call = DataBindingUtil.getBinding(calls.getChildAt(0));
        assertEquals(host.nickName, call.getHistory().getNickname());
    }
}

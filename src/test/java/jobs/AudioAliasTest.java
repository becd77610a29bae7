/*
 * Registers a listener in the stub server's store, logs in and waits until the session holds that
 * user. It then hosts the audio tab's fragment in a bare activity and drives it by clicks: the
 * first host row opens the alias profile, and the settings button opens the settings page twice.
 * Between those visits the anonymous box is ticked and the view model's value is awaited. The
 * second visit is a new page instance, so its ticked box shows the value loaded again.
 */
package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding2.ActivityAudioAliasInfoBinding;
import app.databinding2.ActivityAudioUserSettingBinding;
import app.login.LoginViewModel;
import app.util.UserSession;
import com.welvidor.natives.ivp.R;
import com.welvidor.natives.ivp.audio.alias.AudioAliasInfoActivity;
import com.welvidor.natives.ivp.audio.entry.AudioFragment;
import com.welvidor.natives.ivp.audio.setting.AudioUserSettingActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import stubs.server.Store;

/**
 * Job 29: a listener opens a voice host's alias profile, then the audio settings: calls taken anonymously, kept by
 * the server and shown again on the next visit.
 */
public class AudioAliasTest extends JobTest {
    @Test
    public void aliasProfileAndAnonymousCalls() {
        Store.User me = server.store().register("13800000029", "pw29", "listener29");
        new LoginViewModel().loginWithPassword("13800000029", "pw29", 1);
        await("login", () -> UserSession.getUser().getUid() == me.uid);
        // Empties Robolectric's queue of started activities, so it holds only what the clicks
        // below start.
        shadowOf(app()).clearNextStartedActivities();

        AppCompatActivity main = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        AudioFragment audio = AudioFragment.newInstance();
        // commitNow attaches the fragment synchronously, so requireView on the next lines already
        // has its view.
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, audio).commitNow();
        // a voice host's alias profile, from the host's row on the audio tab
        RecyclerView hosts = audio.requireView().findViewById(R.id.recommend_list);
        await("the voice hosts", () -> hosts.getChildCount() > 0);
        hosts.getChildAt(0).performClick();
        AudioAliasInfoActivity profile = (AudioAliasInfoActivity) startNext("the host's alias profile");
        ActivityAudioAliasInfoBinding shown = DataBindingUtil.findBinding(profile.findViewById(R.id.toolbar));
        // Row 0 was clicked, so the profile is compared with the store's first host; genderText is
        // where this layout shows the nickname.
        await("the profile loaded", () -> server.store().hosts().get(0).nickName.equals(shown.genderText.getText().toString()));
        assertEquals("Ta的资料", profile.getTitle().toString());

        audio.requireView().findViewById(R.id.audio_setting).performClick();
        ActivityAudioUserSettingBinding settings = settings((AudioUserSettingActivity) startNext("the audio settings"));
        // A freshly registered user starts with the box unticked.
        assertFalse(settings.checkBoxSecond.isChecked());
        assertEquals("匿名通话", settings.checkBoxSecond.getText().toString());
        settings.checkBoxSecond.performClick();
        // The click alone ticks the box, so the wait is on the view model's anonymous value
        // becoming true instead.
        await("the setting saved", () -> Boolean.TRUE.equals(settings.getViewModel().getAnonymous().getValue()));

        audio.requireView().findViewById(R.id.audio_setting).performClick();
        ActivityAudioUserSettingBinding again = settings((AudioUserSettingActivity) startNext("the audio settings again"));
        // The box must come back ticked on a separate activity, not stay ticked from the earlier
        // one.
        assertTrue(again.checkBoxSecond.isChecked());
    }

    /** The settings page's binding once its settings came from the server. */
    private static ActivityAudioUserSettingBinding settings(AudioUserSettingActivity page) {
        ActivityAudioUserSettingBinding binding = DataBindingUtil.findBinding(page.findViewById(R.id.rl_anonymous));
        // The anonymous value stays null until the settings arrive, and a box read earlier would
        // show only its default.
        await("the settings loaded", () -> binding.getViewModel().getAnonymous().getValue() != null);
        return binding;
    }
}

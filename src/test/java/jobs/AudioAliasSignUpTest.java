package jobs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import app.login.LoginViewModel;
import app.util.UserSession;
import com.welvidor.natives.ivp.R;
import com.welvidor.natives.ivp.audio.alias.AudioAliasSignUpActivity;
import com.welvidor.natives.ivp.audio.alias.AudioRecordDialogFragment;
import com.welvidor.natives.ivp.audio.widget.AudioAliasInfoView;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import stubs.server.Store;

/** Job 29: a listener creates a voice alias: a nickname, a signature and a recorded voice introduction, uploaded to COS. */
public class AudioAliasSignUpTest extends JobTest {
    @Test
    public void createAliasWithRecordedVoice() throws Exception {
        Store.User me = server.store().register("13800000129", "pw129", "alias129");
        new LoginViewModel().loginWithPassword("13800000129", "pw129", 1);
        await("login", () -> UserSession.getUser().getUid() == me.uid);
        shadowOf(app()).grantPermissions(Manifest.permission.RECORD_AUDIO);

        AudioAliasSignUpActivity page = Robolectric.buildActivity(AudioAliasSignUpActivity.class).setup().get();
        AudioAliasInfoView info = page.findViewById(R.id.info_view);
        ((TextView) page.findViewById(R.id.nickname_edit)).setText("夜莺");
        ((TextView) page.findViewById(R.id.signature_edit)).setText("晚安电台");
        page.findViewById(R.id.audio_record).performClick();
        AudioRecordDialogFragment[] rec = new AudioRecordDialogFragment[1];
        await("the recorder", () -> (rec[0] = (AudioRecordDialogFragment) page.getSupportFragmentManager().getFragments()
                .stream().filter(f -> f instanceof AudioRecordDialogFragment).findFirst().orElse(null)) != null && rec[0].getView() != null);
        View hold = rec[0].requireView().findViewById(R.id.start_record);
        hold.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // what the microphone would have recorded (Robolectric's MediaRecorder writes nothing); a take needs 5 s
        byte[] voice = "six seconds of voice".getBytes(StandardCharsets.UTF_8);
        Files.write(new File(app().getCacheDir(), "audio_temp_voice.aac").toPath(), voice);
        long down = System.currentTimeMillis();
        await("six seconds of recording", () -> System.currentTimeMillis() > down + 6000);
        hold.dispatchTouchEvent(MotionEvent.obtain(0, 6000, MotionEvent.ACTION_UP, 10, 10, 0));
        rec[0].requireView().findViewById(R.id.upload).performClick();
        await("the voice uploaded", () -> !info.getAudioUrl().isEmpty());

        View submit = page.findViewById(R.id.submit);
        assertEquals(View.VISIBLE, submit.getVisibility());
        submit.performClick();
        await("the alias saved", page::isFinishing);
        JSONObject alias = mine(server.store().openSession(me));
        assertEquals("夜莺", alias.getString("nickName"));
        String url = alias.getString("audioAddress");
        assertArrayEquals(voice, server.cosObject(url.substring(url.indexOf(server.cosBase()) + server.cosBase().length())));
    }

    /** The user's alias as the server keeps it. */
    private static JSONObject mine(String session) throws Exception {
        return audio(session, "v1/alias/mine", new JSONObject()).getJSONObject("data");
    }
}

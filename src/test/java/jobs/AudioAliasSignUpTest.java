package jobs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import app.alias.AliasStore;
import app.audioprofile.AudioAliasViewModel;
import app.login.LoginViewModel;
import app.util.UserSession;
import com.welvidor.natives.ivp.R;
import com.welvidor.natives.ivp.audio.alias.AudioAliasInfoActivity;
import com.welvidor.natives.ivp.audio.alias.AudioAliasModifyActivity;
import com.welvidor.natives.ivp.audio.alias.AudioAliasSignUpActivity;
import com.welvidor.natives.ivp.audio.alias.AudioRecordDialogFragment;
import com.welvidor.natives.ivp.audio.entry.AudioFragment;
import com.welvidor.natives.ivp.audio.widget.AudioAliasInfoView;
import com.welvidor.natives.ivp.mainpage.IvpMainActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import com.yalantis.ucrop.UCropActivity;
import com.yalantis.ucrop.view.GestureCropImageView;

import java.awt.image.BufferedImage;
import javax.imageio.ImageIO;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import stubs.server.Store;

/**
 * Job 29: a listener creates a voice alias (a nickname, a signature and a recorded voice introduction, uploaded to COS);
 * a voice host who made one finds it under the audio tab's own profile and edits it.
 */
public class AudioAliasSignUpTest extends JobTest {
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the crop draws the photo's pixels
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
        // the take is played, then recorded again while it plays; the new take plays
        List<MediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> {
            players.add(player);
            shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE); // as a phone's player
        });
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(new File(app().getCacheDir(), "audio_temp_voice.aac")
                .getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(6000, 0));
        View play = rec[0].requireView().findViewById(R.id.play_view);
        tapPlay(play, players);
        assertTrue(players.get(0).isPlaying());
        rec[0].requireView().findViewById(R.id.rerecord).performClick();
        hold.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        long again = System.currentTimeMillis();
        await("six seconds of recording again", () -> System.currentTimeMillis() > again + 6000);
        hold.dispatchTouchEvent(MotionEvent.obtain(0, 6000, MotionEvent.ACTION_UP, 10, 10, 0));
        tapPlay(play, players);
        assertTrue(players.get(players.size() - 1).isPlaying());
        rec[0].requireView().findViewById(R.id.upload).performClick();
        await("the voice uploaded", () -> !info.getAudioUrl().isEmpty());
        // an avatar of its own, from the album through the crop
        page.findViewById(R.id.alias_avatar).performClick();
        PrivateMessageTest.tapSheet("相册");
        Intent pick = shadowOf(page).getNextStartedActivityForResult().intent;
        File photo = new File(app().getCacheDir(), "alias.png");
        ImageIO.write(new BufferedImage(80, 60, BufferedImage.TYPE_INT_RGB), "png", photo);
        shadowOf(page).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        Intent cropIntent = shadowOf(page).getNextStartedActivityForResult().intent;
        UCropActivity crop = Robolectric.buildActivity(UCropActivity.class, cropIntent).setup().get();
        GestureCropImageView image = crop.findViewById(com.yalantis.ucrop.R.id.image_view_crop);
        await("the photo in the crop frame", () -> image.getDrawable() != null);
        shadowOf(crop).clickMenuItem(com.yalantis.ucrop.R.id.menu_crop);
        await("the crop saved", crop::isFinishing);
        shadowOf(page).receiveResult(cropIntent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        await("the avatar uploaded", () -> !page.getImageUrl().isEmpty());

        View submit = page.findViewById(R.id.submit);
        assertEquals(View.VISIBLE, submit.getVisibility());
        submit.performClick();
        await("the alias saved", page::isFinishing);
        JSONObject alias = mine(server.store().openSession(me));
        assertEquals("夜莺", alias.getString("nickName"));
        String url = alias.getString("audioAddress");
        assertArrayEquals(voice, server.cosObject(url.substring(url.indexOf(server.cosBase()) + server.cosBase().length())));
        assertEquals(page.getImageUrl(), alias.getString("avatar"));
        assertNotNull(server.cosObject(page.getImageUrl().substring(server.cosBase().length())));
    }

    @Test
    public void editAliasNickname() throws Exception {
        // a certified voice host who signed up an alias on another visit
        Store.User me = server.store().register("13800000229", "pw229", "alias229");
        me.isAuthenticated = 1;
        String session = server.store().openSession(me);
        audio(session, "v1/alias/create", new JSONObject().put("nickName", "夜莺").put("signature", "晚安电台")
                .put("audioAddress", server.cosBase() + "/voice/229.aac").put("audioTime", 6));
        new LoginViewModel().loginWithPassword("13800000229", "pw229", 1);
        await("login", () -> UserSession.getUser().getUid() == me.uid);
        IvpMainActivity main = (IvpMainActivity) startNext("the main screen");
        // the main screen fetches the alias with its IM token and keeps it
        await("the alias kept", () -> AliasStore.INSTANCE.getAlias() != null
                && String.valueOf(me.uid).equals(AliasStore.INSTANCE.getAlias().getUserId()));

        // the audio tab's own-alias entry opens the host's own profile
        shadowOf(app()).clearNextStartedActivities();
        main.mTabAudio.performClick();
        MainPageTest.find(main, AudioFragment.class).requireView().findViewById(R.id.audio_setting).performClick();
        AudioAliasInfoActivity profile = (AudioAliasInfoActivity) startNext("my profile");
        // the title follows isSelf at once; the edit item opens the editor only once the profile has come
        AudioAliasViewModel alias = new ViewModelProvider(profile).get(AudioAliasViewModel.class);
        await("my profile", () -> "我的资料".equals(profile.getTitle().toString()) && alias.getAliasInfo() != null);
        shadowOf(profile).clickMenuItem(R.id.audio_edit);
        AudioAliasModifyActivity modify = (AudioAliasModifyActivity) startNext("the alias editor");
        ((TextView) modify.findViewById(R.id.nickname_edit)).setText("百灵");
        assertTrue(modify.isRecording()); // every field filled: the done item shows
        shadowOf(modify).clickMenuItem(R.id.modify_done);
        await("the alias saved", modify::isFinishing);
        assertEquals("百灵", mine(session).getString("nickName"));
    }

    /**
     * Taps the recorder's play button; the players the tap made report that they are prepared, as a phone's do (on the
     * main looper, after prepare() returns; Robolectric's report it within prepare()).
     */
    private static void tapPlay(View play, List<MediaPlayer> players) {
        int before = players.size();
        play.performClick();
        for (MediaPlayer made : new ArrayList<>(players.subList(before, players.size()))) {
            shadowOf(made).invokePreparedListener();
        }
    }

    /** The user's alias as the server keeps it. */
    private static JSONObject mine(String session) throws Exception {
        return audio(session, "v1/alias/mine", new JSONObject()).getJSONObject("data");
    }
}

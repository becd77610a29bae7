package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding2.ItemAudioRecommendBinding;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.welvidor.natives.ivp.R;
import com.welvidor.natives.ivp.audio.entry.AudioFragment;
import com.welvidor.natives.ivp.mainpage.IvpMainActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import stubs.server.Store;

/**
 * Job 27: the audio tab of the main screen lists the voice hosts, and plays a host's voice introduction; the user then
 * leaves the main screen.
 */
public class AudioTabTest extends JobTest {
    @Test
    public void audioTabListsVoiceHosts() throws Exception {
        Store.User me = server.store().register("13800000027", "pw", "listener");
        // the first voice host's alias has a voice introduction of 12 seconds
        Store.User host = server.store().hosts().get(0);
        postAudio(server.store().openSession(host), "v1/alias/create", new JSONObject().put("nickName", host.nickName)
                .put("audioAddress", server.cosBase() + "/voice/" + host.uid + ".aac").put("audioTime", 12));
        // a caller gave the host two impressions after a call
        String caller = server.store().openSession(server.store().register("13800000028", "pw", "caller"));
        postAudio(caller, "v1/invite/sent/one", new JSONObject().put("toUserId", host.uid));
        postAudio(caller, "v1/invite/comment", new JSONObject().put("toUserId", host.uid).put("commentIds", new JSONArray().put(1).put(2)));
        logIn(me.account, "pw");
        IvpMainActivity main = (IvpMainActivity) StartUpTest.startFromLauncher();
        main.mTabAudio.performClick();
        AudioFragment audio = MainPageTest.find(main, AudioFragment.class);
        RecyclerView list = audio.requireView().findViewById(R.id.recommend_list);
        await("the voice hosts", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == server.store().hosts().size());
        // the list spans the tab below its banner
        await("the list drawn", () -> list.getChildCount() > 0 && list.getWidth() == audio.requireView().getWidth());
        AudioFragment.RecommendAdapter rows = (AudioFragment.RecommendAdapter) list.getAdapter();
        assertEquals(server.store().hosts().get(0).nickName, rows.getData().get(0).getRecommend().getNickname());
        // its card offers the voice introduction, by its length
        ItemAudioRecommendBinding card = DataBindingUtil.getBinding(list.getChildAt(0));
        assertTrue(card.textTime.isShown());
        assertEquals("12", card.textTime.getText().toString());
        // and the impressions callers gave, each one
        assertEquals(List.of("声音好听", "温柔体贴"), texts(card.recyclerTags));
        // its play button plays the introduction from the server, a stream that takes a second to prepare: the screen
        // goes on meanwhile
        List<MediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(rows.getData().get(0).getRecommend().getAudioUrl()),
                new ShadowMediaPlayer.MediaInfo(12000, 1000));
        long tapped = SystemClock.uptimeMillis();
        card.textTime.performClick();
        assertTrue(SystemClock.uptimeMillis() - tapped < 1000);
        await("the introduction playing", () -> players.size() == 1 && players.get(0).isPlaying());
        leave(main);
    }

    /**
     * The user pulls the voice hosts' list down to refresh it and leaves the main screen before the reply comes; the
     * app started again lists them.
     */
    @Test
    public void leavingWhileTheListRefreshes() throws Exception {
        logIn(server.store().register("13800000029", "pw", "listener").account, "pw");
        IvpMainActivity main = (IvpMainActivity) StartUpTest.startFromLauncher();
        main.mTabAudio.performClick();
        AudioFragment audio = MainPageTest.find(main, AudioFragment.class);
        RecyclerView list = audio.requireView().findViewById(R.id.recommend_list);
        await("the voice hosts", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == server.store().hosts().size());
        // the pull, past the refresh header
        SmartRefreshLayout refresh = audio.requireView().findViewById(R.id.refresh_layout);
        refresh.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_MOVE, 10, 60, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(0, 200, MotionEvent.ACTION_MOVE, 10, 1000, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(0, 300, MotionEvent.ACTION_UP, 10, 1000, 0));
        assertEquals(RefreshState.Refreshing, refresh.getState());
        leave(main);
        // the app started again
        shadowOf(app()).clearNextStartedActivities();
        IvpMainActivity again = (IvpMainActivity) StartUpTest.startFromLauncher();
        again.mTabAudio.performClick();
        RecyclerView listAgain = MainPageTest.find(again, AudioFragment.class).requireView().findViewById(R.id.recommend_list);
        await("the voice hosts again", () -> listAgain.getAdapter() != null && listAgain.getAdapter().getItemCount() == server.store().hosts().size());
    }

    /** Back twice leaves the main screen, which the system then destroys with its tabs. */
    private static void leave(IvpMainActivity main) {
        for (int i = 0; i < 2; i++) {
            main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        }
        assertTrue(main.isFinishing());
        ActivityController<?> system = ReflectionHelpers.getField(shadowOf(main), "controller");
        system.pause().stop().destroy();
        assertTrue(main.isDestroyed());
    }
}

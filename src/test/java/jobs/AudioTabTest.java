package jobs;

import static org.junit.Assert.assertEquals;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.login.LoginViewModel;
import app.util.UserSession;
import com.welvidor.natives.ivp.R;
import com.welvidor.natives.ivp.audio.entry.AudioFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

import stubs.server.Store;

/** Job 27: the audio tab lists the voice hosts. */
public class AudioTabTest extends JobTest {
    @Test
    public void audioTabListsVoiceHosts() {
        Store.User me = server.store().register("13800000027", "pw", "listener");
        new LoginViewModel().loginWithPassword("13800000027", "pw", 1);
        await("login", () -> UserSession.getUser().getUid() == me.uid);
        // the audio tab of the main screen, hosted alone (the main screen's other tabs are other jobs')
        AppCompatActivity main = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        AudioFragment audio = AudioFragment.newInstance();
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, audio).commitNow();
        RecyclerView list = audio.requireView().findViewById(R.id.recommend_list);
        await("the voice hosts", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == server.store().hosts().size());
        // the list spans the tab below its banner
        await("the list drawn", () -> list.getChildCount() > 0 && list.getWidth() == audio.requireView().getWidth());
        AudioFragment.RecommendAdapter rows = (AudioFragment.RecommendAdapter) list.getAdapter();
        assertEquals(server.store().hosts().get(0).nickName, rows.getData().get(0).getRecommend().getNickname());
    }
}

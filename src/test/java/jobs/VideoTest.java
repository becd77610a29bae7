package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding2.VideoActivityBinding;
import app.video.VideoPlayFragment;

import com.welvidor.natives.ivp.R;
import com.welvidor.natives.ivp.video.VideoListActivity;
import com.welvidor.natives.ivp.video.VideoPlayActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.Store;

/** Job 30: a user opens the short-video page, sees the uploaded videos, plays a reviewed one and deletes another. */
public class VideoTest extends JobTest {
    @Test
    public void listPlayAndDelete() throws Exception {
        Store.User me = server.store().register("13900000030", "pw30", "拍客");
        logIn(me.account, "pw30");
        Store.Video reviewed = server.store().addVideo(me.uid, server.apiBase() + "cdn/a.mp4", 75);
        reviewed.auditStatus = 1;
        Store.Video pending = server.store().addVideo(me.uid, server.apiBase() + "cdn/b.mp4", 30);

        VideoListActivity page = Robolectric.buildActivity(VideoListActivity.class).setup().get();
        RecyclerView list = ((VideoActivityBinding) page.getBinding()).videoList;
        // the add item first, then the videos, newest first
        await("the uploaded videos", () -> list.getAdapter().getItemCount() == 3);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);

        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        VideoPlayActivity play = (VideoPlayActivity) startNext("the player");
        VideoPlayFragment player = (VideoPlayFragment) play.getSupportFragmentManager().findFragmentById(R.id.video_container);
        assertEquals(reviewed.url, player.videoUrl);

        list.findViewHolderForAdapterPosition(1).itemView.performLongClick();
        await("the delete question", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        click(ShadowDialog.getLatestDialog(), R.id.btn_positiveButton);
        await("the video deleted", () -> list.getAdapter().getItemCount() == 2);
        assertFalse(server.store().videos.contains(pending));
    }
}

/*
 * Runs the short-video page end to end against the stub server and its object store. Two videos
 * are seeded for the user, one reviewed and one pending; then come an upload picked from the
 * gallery, an upload that fails, playback and a deletion. The adapter keeps the add item at
 * position 0 and the videos after it, so positions shift as videos arrive. Robolectric shadows
 * supply the gallery's answer, the clips' first frames and the dialogs, and the list is laid out
 * again after each change so view holders exist for the clicks.
 */
package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding2.VideoActivityBinding;
import app.video.VideoAdapter;
import app.video.VideoItem;
import app.video.VideoPlayFragment;

import com.welvidor.natives.ivp.R;
import com.welvidor.natives.ivp.video.VideoListActivity;
import com.welvidor.natives.ivp.video.VideoPlayActivity;
import com.welvidor.natives.ivp.video.VideoUploadStatus;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import stubs.server.Store;

/** Job 30: a user opens the short-video page, sees the uploaded videos, uploads one more, plays a reviewed one and deletes another. */
public class VideoTest extends JobTest {
    @Test
    public void uploadListPlayAndDelete() throws Exception {
        Store.User me = server.store().register("13900000030", "pw30", "拍客");
        logIn(me.account, "pw30");
        Store.Video reviewed = server.store().addVideo(me.uid, server.apiBase() + "cdn/a.mp4", 75);
        // auditStatus 1 marks this video as reviewed, the one the player is later opened on; the
        // pending one keeps its default status and is the one deleted.
        reviewed.auditStatus = 1;
        Store.Video pending = server.store().addVideo(me.uid, server.apiBase() + "cdn/b.mp4", 30);
        // a clip in the phone's gallery, with the first frame the page takes for its cover
        File clip = new File(app().getCacheDir(), "clip.mp4");
        byte[] bytes = "a short clip".getBytes(StandardCharsets.UTF_8);
        Files.write(clip.toPath(), bytes);
        // Registers a 16 by 16 frame at time 0 for this path, so reading the clip's first frame
        // succeeds.
        ShadowMediaMetadataRetriever.addFrame(clip.getPath(), 0, Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888));

        VideoListActivity page = Robolectric.buildActivity(VideoListActivity.class).setup().get();
        RecyclerView list = ((VideoActivityBinding) page.getBinding()).videoList;
        // the add item first, then the videos, newest first
        await("the uploaded videos", () -> list.getAdapter().getItemCount() == 3);
        // A RecyclerView makes view holders only once measured and laid out, so
        // findViewHolderForAdapterPosition has holders to click only after this.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);

        // the add item opens the sheet whose first choice picks a video from the gallery
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The sheet is the latest shown dialog; the first child of its content's first child is
        // the gallery choice.
        ViewGroup sheet = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        ((ViewGroup) sheet.getChildAt(0)).getChildAt(0).performClick();
        Intent pick = shadowOf(page).getNextStartedActivityForResult().intent;
        // The gallery request is answered as a gallery app would answer it: RESULT_OK and the
        // clip's file URI.
        shadowOf(page).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(clip)));
        await("the new video saved", () -> server.store().videos.size() == 3);
        String url = server.store().videos.get(2).url;
        // The part of the URL after the object-store base is the object's key, and the stored
        // bytes must equal the clip's.
        assertArrayEquals(bytes, server.cosObject(url.substring(server.cosBase().length())));
        // Position 1, right after the add item, holds the new video.
        VideoItem.Video added = (VideoItem.Video) ((VideoAdapter) list.getAdapter()).getData().get(1);
        await("the new video in review in the list", () -> url.equals(added.getAccessUrlValue()) && added.getStatusValue() == VideoUploadStatus.REVIEWING);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);

        // a clip whose frame can't be read: its upload leaves the list as it was, and the add item picks again
        File broken = new File(app().getCacheDir(), "broken.mp4");
        Files.write(broken.toPath(), bytes);
        // The shadow retriever throws for this clip's data source, so reading its frame fails.
        ShadowMediaMetadataRetriever.addException(DataSource.toDataSource(broken.getPath()), new IllegalArgumentException("unreadable"));
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        sheet = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        ((ViewGroup) sheet.getChildAt(0)).getChildAt(0).performClick();
        pick = shadowOf(page).getNextStartedActivityForResult().intent;
        shadowOf(page).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(broken)));
        // Four items, the add item and three videos, with the very same object still at position
        // 1: the failed upload changed nothing.
        assertEquals(4, list.getAdapter().getItemCount());
        assertSame(added, ((VideoAdapter) list.getAdapter()).getData().get(1));
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // The last dialog is kept so that the check below can tell a newly shown sheet from it.
        Dialog picked = ShadowDialog.getLatestDialog();
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue("the sheet opens again", ShadowDialog.getLatestDialog() != picked && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();

        // With three videos, position 3 is the reviewed one: tapping it starts the player, whose
        // fragment in the video container gets its URL.
        list.findViewHolderForAdapterPosition(3).itemView.performClick();
        VideoPlayActivity play = (VideoPlayActivity) startNext("the player");
        VideoPlayFragment player = (VideoPlayFragment) play.getSupportFragmentManager().findFragmentById(R.id.video_container);
        assertEquals(reviewed.url, player.videoUrl);

        // Position 2 is the pending video; a long click asks whether to delete it, and confirming
        // removes it from the list and the store.
        list.findViewHolderForAdapterPosition(2).itemView.performLongClick();
        await("the delete question", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        click(ShadowDialog.getLatestDialog(), R.id.btn_positiveButton);
        await("the video deleted", () -> list.getAdapter().getItemCount() == 3);
        assertFalse(server.store().videos.contains(pending));
    }
}

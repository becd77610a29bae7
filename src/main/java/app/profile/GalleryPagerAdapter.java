/*
 * Supplies one fragment page per gallery entry to a ViewPager: an image viewer for entries with an
 * empty duration and a video player otherwise. The list is kept by reference and getCount reads
 * its size on every call, so a change to the list takes effect only after notifyDataSetChanged is
 * called on this adapter.
 */
package app.profile;

import androidx.fragment.app.Fragment;

import com.welvidor.natives.ivp.profile.GalleryUiModel;

import app.video.VideoPlayFragment;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

public final class GalleryPagerAdapter extends androidx.fragment.app.FragmentStatePagerAdapter {
    @NotNull
    public final List<GalleryUiModel> items;

    @Override
    @NotNull
    public Fragment getItem(int position) {
        GalleryUiModel item = this.items.get(position);
        Fragment f;
        // items without a duration are images, the others are videos
        if (Intrinsics.areEqual(item.getDuration(), "")) {
            ImageViewerFragment.Companion imageViewer = ImageViewerFragment.Companion;
            f = imageViewer.newInstance(item.getUrl());
        } else {
            VideoPlayFragment.Companion videoPlayer = VideoPlayFragment.Companion;
            // The video player also receives the page position along with the URL.
            f = videoPlayer.newInstance(item.getUrl(), position);
        }

        return f;
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    public GalleryPagerAdapter(@NotNull androidx.fragment.app.FragmentManager fm, @NotNull List<GalleryUiModel> list) {
        // Behavior 1 is BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, so only the visible page is
        // resumed.
        super(fm, 1);
        Intrinsics.checkNotNullParameter(fm, "fm");
        Intrinsics.checkNotNullParameter(list, "list");

        this.items = list;
    }
}

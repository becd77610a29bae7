/*
 * Shows gallery entries as thumbnails with rounded corners, a duration text and a play icon, each
 * bound from a GalleryUiModel. Every position reports item_gallery as its view type, so all rows
 * share one layout. Entries with a non-empty duration are treated as videos, matching the pager
 * that opens them.
 */
package app.profile;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvidor.natives.ivp.profile.GalleryUiModel;
import com.smallmike.weimai.R;

import java.util.ArrayList;
import java.util.List;

import app.base.BaseListAdapter;
import app.base.CachedViewHolder;
import app.core.ScreenUtil;
import app.dalnelin.BitmapHelper;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class GalleryAdapter extends BaseListAdapter<GalleryUiModel> {
    @Override
    public int getItemViewType(int position) {
        return R.layout.item_gallery;
    }

    // the view type already is the layout id
    @Override
    public int getItemLayoutId(int position) {
        return position;
    }

    @Override
    public void bindData(@NotNull CachedViewHolder holder, int position, @NotNull GalleryUiModel item) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");

        ImageView cover = holder.findImageView(R.id.item_gallery_cover);
        // An empty cover string falls back to the item's URL, so an entry with no separate cover
        // still has a thumbnail source.
        String thumbnail = item.getCover().length() == 0 ? item.getUrl() : item.getCover();
        // The corner radius is 3dp converted to pixels for the current screen density.
        BitmapHelper.loadRoundedPlaceholder(mContext, cover, ScreenUtil.dpToPx(mContext, 3.0F), thumbnail);

        TextView duration = holder.findTextView(R.id.item_gallery_duration);
        Intrinsics.checkNotNullExpressionValue(duration, "duration");
        duration.setText(item.getDuration());

        View play = holder.findImageView(R.id.item_galley_play);
        Intrinsics.checkNotNullExpressionValue(play, "play");
        // The play icon shows only when there is a duration, the same test GalleryPagerAdapter
        // uses to choose video playback.
        play.setVisibility(item.getDuration().length() > 0 ? View.VISIBLE : View.GONE);
    }

    public GalleryAdapter(@NotNull List<GalleryUiModel> list) {
        super(list);
        Intrinsics.checkNotNullParameter(list, "list");
    }

    // bit 1 of the mask selects the default (empty) list
    public GalleryAdapter(List list, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? new ArrayList() : list);
    }

    public GalleryAdapter() {
        this((List)null, 1, (DefaultConstructorMarker)null);
    }
}

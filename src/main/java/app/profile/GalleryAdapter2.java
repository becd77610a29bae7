/*
 * Fills each row of the item_gallery layout from a GalleryUiModel: a rounded cover image on a gray
 * background, a duration label, and a play icon shown only when a duration exists. The cover falls
 * back from cover to url, and the no-argument constructor starts with an empty list through the
 * mask constructor.
 */
package app.profile;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.welvidor.natives.ivp.profile.GalleryUiModel;
import com.smallmike.weimai.R;

import java.util.ArrayList;
import java.util.List;

import app.dalnelin.BitmapHelper;

import org.jetbrains.annotations.NotNull;

import app.base.BaseListAdapter;
import app.base.CachedViewHolder;
import app.core.ScreenUtil;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class GalleryAdapter2 extends BaseListAdapter<GalleryUiModel> {

    public GalleryAdapter2(@NotNull List<GalleryUiModel> list) {
        super(list);
        Intrinsics.checkNotNullParameter(list, "list");
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_gallery;
    }

    @Override
    public void bindData(@NotNull CachedViewHolder holder, int position, @NotNull GalleryUiModel item) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");

        ImageView ivCover = holder.findImageView(R.id.item_gallery_cover);
        // The gray background is set on every bind, so a recycled cell shows it behind or before
        // the newly loaded image.
        ivCover.setBackgroundColor(ContextCompat.getColor(mContext, com.welvidor.rongim.R.color.imi_gray));
        // A non-empty cover always wins; only an empty cover falls back to url, so a cover of
        // "c.jpg" with url "a.jpg" loads "c.jpg".
        String url = item.getCover().isEmpty() ? item.getUrl() : item.getCover();
        Context context = mContext;
        BitmapHelper.loadRoundedPlaceholder(context, ivCover, ScreenUtil.dip2px(context, 3.0F), url);

        TextView duration = holder.findTextView(R.id.item_gallery_duration);
        Intrinsics.checkNotNullExpressionValue(duration, "duration");
        duration.setText(item.getDuration());

        View play = holder.findImageView(R.id.item_galley_play);
        Intrinsics.checkNotNullExpressionValue(play, "play");
        // Any non-empty duration marks the item as playable: "00:15" shows the icon, while an
        // empty duration hides it with GONE so it takes no space.
        boolean is_video = item.getDuration().length() > 0;
        play.setVisibility(is_video ? View.VISIBLE : View.GONE);
    }

    // Default-argument constructor: bit 0 of mask substitutes an empty list.
    public GalleryAdapter2(List list, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? new ArrayList() : list);
    }

    public GalleryAdapter2() {
        // Same empty-list default as in FamilyBadgeAdapter: mask 1 replaces the null list before
        // the not-null check.
        this(null, 1, null);
    }
}

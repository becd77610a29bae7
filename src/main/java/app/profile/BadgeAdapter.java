/*
 * Binds a list of badge id strings to rows of the item_profile_badge layout, each row showing one
 * badge icon. bindData turns each string into a number and builds the image URL from it, so the
 * list carries ids rather than URLs. The constructors follow the Kotlin default-argument pattern,
 * where the no-argument form passes mask 1 to get an empty list.
 */
package app.profile;

import android.widget.ImageView;

import com.smallmike.weimai.R;

import java.util.ArrayList;
import java.util.List;

import api2.UrlBuilder;
import app.base.BaseListAdapter;
import app.base.CachedViewHolder;
import app.dalnelin.BitmapHelper;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class BadgeAdapter extends BaseListAdapter<String> {
    @Override
    public int getItemLayoutId(int position) {
        return R.layout.item_profile_badge;
    }

    @Override
    public void bindData(@NotNull CachedViewHolder holder, int position, @NotNull String item) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(item, "badgeIdStr");
        ImageView badgeImageView = holder.findImageView(R.id.item_profile_badge_icon);
        int badgeId = 0;
        try {
            // Any text that is not a plain integer, such as an empty string or " 7" with a leading
            // space, throws here and leaves badgeId at 0.
            badgeId = Integer.parseInt(item);
        } catch (Exception exception) {
            // not a number: no icon is shown
        }

        // Only a non-zero id loads an image; 0, whether parsed or the fallback, clears the view.
        if (badgeId != 0) {
            String badgeUrl = UrlBuilder.getBadgePngUrl(badgeId);
            BitmapHelper.loadUrlSafe(mContext, badgeImageView, badgeUrl);
        } else {
            badgeImageView.setImageDrawable(null);
        }
    }

    public BadgeAdapter(@NotNull List<String> list) {
        super(list);
        Intrinsics.checkNotNullParameter(list, "list");
    }

    // bit 1 of the mask selects the default (empty) list
    public BadgeAdapter(List list, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? new ArrayList() : list);
    }

    public BadgeAdapter() {
        // The null list is never used: mask 1 makes the three-argument constructor substitute a
        // new ArrayList.
        this((List)null, 1, (DefaultConstructorMarker)null);
    }
}

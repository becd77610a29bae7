/*
 * Fills each row of the item_profile_family layout from a Family: a badge image whose drawable
 * level is the badge type, the badge name, and a description run through the base adapter's
 * getString. The no-argument constructor goes through the mask constructor and starts with an
 * empty list.
 */
package app.profile;

import android.widget.ImageView;
import android.widget.TextView;

import com.smallmike.weimai.R;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import app.base.BaseListAdapter;
import app.base.CachedViewHolder;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class FamilyBadgeAdapter extends BaseListAdapter<Family> {

    public FamilyBadgeAdapter(@NotNull List<Family> list) {
        super(list);
        Intrinsics.checkNotNullParameter(list, "list");
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_profile_family;
    }

    @Override
    public void bindData(@NotNull CachedViewHolder holder, int position, @NotNull Family family) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(family, "family");

        ImageView badgeIcon = holder.findImageView(R.id.item_family_badge_icon);
        TextView badgeName = holder.findTextView(R.id.item_family_badge_name);
        TextView desc = holder.findTextView(R.id.item_family_desc);
        badgeIcon.setImageResource(R.drawable.ivp_common_family_badge_type_bg);
        // The badge type becomes the drawable's level, so a level-aware drawable can vary by type;
        // for example, type 2 sets level 2 on ivp_common_family_badge_type_bg.
        badgeIcon.setImageLevel(family.getBadgeType());
        Intrinsics.checkNotNullExpressionValue(badgeName, "badgeName");
        badgeName.setText(family.getBadgeName());

        Intrinsics.checkNotNullExpressionValue(desc, "desc");
        desc.setText(getString(family.getDesc()));

    }

    // Default-argument constructor: bit 0 of mask substitutes an empty list.
    public FamilyBadgeAdapter(List list, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? new ArrayList() : list);
    }

    public FamilyBadgeAdapter() {
        // Passing null with mask 1 makes the mask constructor put in a new empty ArrayList, so the
        // not-null check in the main constructor passes.
        this(null, 1, null);
    }

}

/*
 * Data-binding adapters that map profile values onto views through custom app: attributes used in
 * layouts. Each receives the target view and a value, usually a ProfileInfo; those taking a
 * nullable value do nothing when it is null, leaving the view as it was. Level icons come from
 * LevelFormatter and images are loaded through BitmapHelper.
 */
package app.profile;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.BindingAdapter;

import com.smallmike.weimai.R;

import app.dalnelin.BitmapHelper;

import app.util2.LevelFormatter;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ProfileBindings {
    @BindingAdapter({"app:profileAvatar"})
    public static final void bindProfileAvatar(@NotNull ImageView view, @Nullable String avatar) {
        Intrinsics.checkNotNullParameter(view, "view");
        // An empty avatar string is treated like null, so the view keeps whatever drawable it
        // already had; the default avatar resource is passed along for the load itself.
        if (!(avatar == null || avatar.length() == 0)) {
            BitmapHelper.loadUrlSizedNoFade(view.getContext(), view, avatar, R.drawable.ivp_common_default_avatar_80);
        }
    }

    @BindingAdapter({"app:profileFocusStatus"})
    public static final void bindFocusStatus(@NotNull TextView view, @Nullable ProfileInfo profileInfo) {
        Intrinsics.checkNotNullParameter(view, "view");
        if (profileInfo == null) {
            return;
        }
        if (profileInfo.hasFocus()) {
            view.setText("已关注");
            view.setBackgroundResource(R.drawable.profile_un_focus);
        } else {
            view.setText("+ 关注");
            view.setBackgroundResource(R.drawable.profile_focus);
        }

    }

    @BindingAdapter({"app:profileFormattedId"})
    public static final void bindFormattedId(@NotNull TextView view, @Nullable ProfileInfo profileInfo) {
        Intrinsics.checkNotNullParameter(view, "view");
        if (profileInfo != null) {
            // A goodNum from 1 to 999 gets the zunnum icon, 1000 or more gets the goodnum icon,
            // and 0 or less falls back to the formatted id without changing the icon. For example,
            // 888 shows the first icon with the text 888.
            if (profileInfo.getGoodNum() > 0) {
                if (profileInfo.getGoodNum() < 1000) {
                    view.setCompoundDrawablesWithIntrinsicBounds(com.welvidor.rongim.R.drawable.ivp_common_zunnum, 0, 0, 0);
                    view.setText(String.valueOf(profileInfo.getGoodNum()));
                } else {
                    view.setCompoundDrawablesWithIntrinsicBounds(com.welvidor.rongim.R.drawable.ivp_common_goodnum, 0, 0, 0);
                    view.setText(String.valueOf(profileInfo.getGoodNum()));
                }
            } else {
                view.setText(profileInfo.getFormattedId());
            }

        }
    }

    @BindingAdapter({"app:profileHostInfoVisibility"})
    public static final void bindHostInfoVisibility(@NotNull View view, @Nullable ProfileInfo profileInfo) {
        Intrinsics.checkNotNullParameter(view, "view");
        if (profileInfo != null) {
            // 8 is View.GONE and 0 is View.VISIBLE. The view shows only for a host with at least
            // one of birthday, constellation, height, bwh or blood non-empty; for example, a host
            // with only blood "A" shows it, and a non-host never does.
            view.setVisibility(!profileInfo.isHost() || !(profileInfo.getBirthday().length() > 0) && !(profileInfo.getConstellation().length() > 0) && !(profileInfo.getHeight().length() > 0) && !(profileInfo.getBwh().length() > 0) && !(profileInfo.getBlood().length() > 0) ? 8 : 0);
        }

    }

    @BindingAdapter({"app:profileRichLevel"})
    public static final void bindRichLevel(@NotNull ImageView view, @Nullable ProfileInfo profileInfo) {
        Intrinsics.checkNotNullParameter(view, "view");
        if (profileInfo != null) {
            int richLevel = profileInfo.getRichLevel();
            // Hosts and other users draw from separate icon sets for the same numeric level.
            int icon = profileInfo.isHost() ? LevelFormatter.getHostRichLevelIcon(richLevel) : LevelFormatter.getRichLevelIcon(richLevel);
            view.setImageResource(icon);
        }

    }

    @BindingAdapter({"app:profileVipLevel"})
    public static final void bindVipLevel(@NotNull ImageView view, int vipLevel) {
        Intrinsics.checkNotNullParameter(view, "view");
        // The icon is set even when the view is hidden, so vipLevel 0 still asks LevelFormatter
        // for an icon.
        view.setVisibility(vipLevel > 0 ? 0 : 8);
        view.setImageResource(LevelFormatter.getVipLevelIcon(vipLevel));
    }
}

/*
 * Data-binding adapters for nearby rows. app:nearbyDistance turns metres into a label through
 * DistanceFormatter, and app:nearbyAvatar builds a full URL from the avatar value and loads it
 * into the image view with BitmapHelper.
 */
package app.nearby;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.BindingAdapter;

import org.jetbrains.annotations.NotNull;

import app.dalnelin.BitmapHelper;

import app.user.AvatarUrlBuilder;

public final class NearbyBindingAdapters {
    public static final NearbyBindingAdapters INSTANCE = new NearbyBindingAdapters();

    @BindingAdapter("app:nearbyDistance")
    public static void bindNearbyDistance(@NotNull TextView view, int distance) {
        view.setText(DistanceFormatter.INSTANCE.formatDistance(distance));
    }

    @BindingAdapter("app:nearbyAvatar")
    public static void bindNearbyAvatar(@NotNull ImageView view, @NotNull String avatar) {
        BitmapHelper.loadUrl(view.getContext(), view, AvatarUrlBuilder.build(avatar));
    }
}

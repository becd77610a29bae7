/*
 * Data-binding adapters for gift rows. One loads a gift's icon from a URL built from its id; the
 * other writes the price text with a currency word chosen by the gift's conch flag.
 */
package app.gift3;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.BindingAdapter;

import com.welvidor.rongim.R;
import com.welvidor.rongim.gift.IMGiftItem;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;

import api2.UrlBuilder;

import app.dalnelin.BitmapHelper;

public final class GiftBindingAdapters {

    public static final GiftBindingAdapters INSTANCE = new GiftBindingAdapters();

    @BindingAdapter("app:imGiftIcon")
    @JvmStatic
    public static void setGiftIcon(@NotNull ImageView view, int giftId) {
        String url = UrlBuilder.getGiftPngUrl(giftId);
        BitmapHelper.loadUrlSafe(view.getContext(), view, url);
    }

    @BindingAdapter("app:imGiftPrice")
    @JvmStatic
    public static void setGiftPrice(@NotNull TextView view, @NotNull IMGiftItem gift) {
        // A gift with useConch true shows "贝壳", otherwise "金豆"; the price is the first format
        // argument and this word the second.
        String type = gift.getUseConch() ? "贝壳" : "金豆";
        view.setText(view.getContext().getString(R.string.im_gift_price, gift.getPrice(), type));
    }

    private GiftBindingAdapters() {
    }
}

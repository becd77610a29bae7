/*
 * Data-binding adapters for gift items. One loads a gift's icon from a URL into an ImageView. The
 * other writes the gift's price and its currency unit into a TextView.
 */
package app.velnero;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.BindingAdapter;

import com.welvidor.natives.ivp.audio.gift.VelneRoModel;
import com.smallmike.weimai.R;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.dalnelin.BitmapHelper;

public final class VelneRoBindingAdapters {

    public static final VelneRoBindingAdapters instance = new VelneRoBindingAdapters();

    private VelneRoBindingAdapters() {
    }

    @JvmStatic
    @BindingAdapter("app:velneRoIcon")
    public static void setGiftIcon(@NotNull ImageView view, @NotNull String url) {
        BitmapHelper.loadUrlSafe(view.getContext(), view, url);
    }

    @JvmStatic
    @SuppressWarnings("unused")
    @BindingAdapter("app:velneRoPrice")
    public static void setGiftPrice(@NotNull TextView view, @Nullable VelneRoModel gift) {
        // A null gift leaves the TextView's earlier text in place rather than clearing it.
        if (gift != null) {
            // getUseConch picks which of the two unit labels is shown. The price and that label
            // then fill the im_gift_price format string.
            String unit = gift.getUseConch() ? "贝壳" : "金豆";
            String price = view.getContext().getString(R.string.im_gift_price, gift.getPrice(), unit);
            view.setText(price);
        }
    }
}

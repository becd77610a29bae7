package app.velnero;

import androidx.recyclerview.widget.DiffUtil;

import com.welvidor.natives.ivp.audio.gift.VelneRoModel;
import com.smallmike.weimai.R;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import base.BaseListAdapter;

/**
 * Every item uses the same layout, whatever its position.
 */
public final class VelneRoAdapter extends BaseListAdapter<VelneRoModel> {

    public VelneRoAdapter(@NotNull GiftDiffCallback callback) {
        super(callback);
    }

    public VelneRoAdapter() {
        this(new GiftDiffCallback());
    }

    @Override
    public int getLayoutId(int i) {
        return R.layout.item_audio_gift;
    }

    public static final class GiftDiffCallback extends DiffUtil.ItemCallback<VelneRoModel> {

        /**
         * areContentsTheSame matches only models that are fully equal.
         */
        @Override
        public boolean areContentsTheSame(@NotNull VelneRoModel oldItem, @NotNull VelneRoModel newItem) {
            return Intrinsics.areEqual(oldItem, newItem);
        }

        /**
         * areItemsTheSame matches on giftSn alone, so a gift whose other fields changed still counts as the same
         * gift.
         */
        @Override
        public boolean areItemsTheSame(@NotNull VelneRoModel oldItem, @NotNull VelneRoModel newItem) {
            return oldItem.getGiftSn() == newItem.getGiftSn();
        }
    }
}

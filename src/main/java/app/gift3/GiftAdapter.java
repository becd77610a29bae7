/*
 * Supplies a list adapter for gift items that inflates the same row layout for every view type. It
 * hands a DiffUtil item callback to the base adapter so that list updates are diffed rather than
 * redrawn whole.
 */
package app.gift3;

import com.welvidor.rongim.R;
import com.welvidor.rongim.gift.IMGiftItem;

import org.jetbrains.annotations.NotNull;

import base.BaseListAdapter;

public final class GiftAdapter extends BaseListAdapter<IMGiftItem> {

    public GiftAdapter() {
        this(new GiftDiffCallback());
    }

    public GiftAdapter(@NotNull GiftDiffCallback callback) {
        super(callback);
    }

    @Override
    public int getLayoutId(int viewType) {
        // viewType is ignored, so every row, whatever its type, uses item_im_gift.
        return R.layout.item_im_gift;
    }

    /**
     * areItemsTheSame treats two items as the same entry when their gift ids match.
     * areContentsTheSame additionally requires full equals() equality.
     */
    public static final class GiftDiffCallback extends androidx.recyclerview.widget.DiffUtil.ItemCallback<IMGiftItem> {

        @Override
        public boolean areContentsTheSame(@NotNull IMGiftItem oldItem, @NotNull IMGiftItem newItem) {
            return oldItem.equals(newItem);
        }

        @Override
        public boolean areItemsTheSame(@NotNull IMGiftItem oldItem, @NotNull IMGiftItem newItem) {
            return oldItem.getGiftId() == newItem.getGiftId();
        }
    }
}

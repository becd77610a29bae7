/*
 * Adapter listing AudioOrder entries in the item_audio_host_order_list layout. It matches rows by
 * invite id and rebinds a row when the order object is no longer equal.
 */
package app.audio.list;

import com.welvidor.ivp.core.data.AudioOrder;
import com.smallmike.weimai.R;

import base.BaseListAdapter;

import androidx.recyclerview.widget.DiffUtil;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class AudioOrderListAdapter extends BaseListAdapter<AudioOrder> {

    public static final class OrderDiffCallback extends DiffUtil.ItemCallback<AudioOrder> {

        @Override
        public boolean areContentsTheSame(@NotNull AudioOrder oldItem, @NotNull AudioOrder newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");

            return Intrinsics.areEqual(oldItem, newItem);
        }

        @Override
        public boolean areItemsTheSame(@NotNull AudioOrder oldItem, @NotNull AudioOrder newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");

            // Two orders with equal invite ids, both null included, count as the same row;
            // areContentsTheSame then uses AudioOrder's equals to decide whether the row is
            // redrawn.
            return Intrinsics.areEqual(oldItem.getInviteId(), newItem.getInviteId());
        }
    }


    public AudioOrderListAdapter(@NotNull OrderDiffCallback callback) {
        super(callback);
    }

    public AudioOrderListAdapter() {
        // Passing mask 1 routes through the three-argument constructor, which puts a new
        // OrderDiffCallback in place of the null.
        this(null, 1, null);
    }

    // 默认参数构造：mask 第 0 位为 1 时使用默认回调
    public AudioOrderListAdapter(OrderDiffCallback callback, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this((mask & 1) != 0 ? new OrderDiffCallback() : callback);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_audio_host_order_list;
    }
}

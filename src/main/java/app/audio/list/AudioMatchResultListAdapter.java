/*
 * Adapter listing AudioCallInfo match results in the item_audio_user_match_result layout. DiffUtil
 * treats entries with the same invite id as one row and rebinds that row only when the whole
 * object is no longer equal.
 */
package app.audio.list;

import com.welvidor.ivp.core.data.AudioCallInfo;
import com.smallmike.weimai.R;

import base.BaseListAdapter;

import androidx.recyclerview.widget.DiffUtil;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class AudioMatchResultListAdapter extends BaseListAdapter<AudioCallInfo> {

    public static final class MatchResultDiffCallback extends DiffUtil.ItemCallback<AudioCallInfo> {

        @Override
        public boolean areContentsTheSame(@NotNull AudioCallInfo oldItem, @NotNull AudioCallInfo newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");

            return Intrinsics.areEqual(oldItem, newItem);
        }

        @Override
        public boolean areItemsTheSame(@NotNull AudioCallInfo oldItem, @NotNull AudioCallInfo newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");

            // Identity is the invite id alone. For example, an entry whose other fields change
            // while its invite id stays the same is updated in place rather than removed and
            // re-added. Intrinsics.areEqual also treats two null ids as equal.
            return Intrinsics.areEqual(oldItem.getInviteId(), newItem.getInviteId());
        }
    }


    public AudioMatchResultListAdapter(@NotNull MatchResultDiffCallback callback) {
        super(callback);
    }

    public AudioMatchResultListAdapter() {
        // Mask 1 selects a fresh MatchResultDiffCallback, so the null argument is ignored.
        this(null, 1, null);
    }

    // 默认参数构造：mask 第 0 位为 1 时使用默认回调
    public AudioMatchResultListAdapter(MatchResultDiffCallback callback, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this((mask & 1) != 0 ? new MatchResultDiffCallback() : callback);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_audio_user_match_result;
    }
}

/*
 * Adapter showing string tags in the item_audio_host_tag layout, with DiffUtil comparing tags by
 * plain string equality for both identity and contents.
 */
package app.audio.list;

import com.smallmike.weimai.R;

import base.BaseListAdapter;

import androidx.recyclerview.widget.DiffUtil;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class AudioHostTagListAdapter extends BaseListAdapter<String> {

    public static final class TagDiffCallback extends DiffUtil.ItemCallback<String> {

        @Override
        public boolean areContentsTheSame(@NotNull String oldItem, @NotNull String newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");

            return Intrinsics.areEqual(oldItem, newItem);
        }

        @Override
        public boolean areItemsTheSame(@NotNull String oldItem, @NotNull String newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");

            // A tag is its own identity, so an edited string counts as a removal plus an insertion
            // rather than an in-place update, and duplicate tags look like the same item.
            return Intrinsics.areEqual(oldItem, newItem);
        }
    }


    public AudioHostTagListAdapter(@NotNull TagDiffCallback callback) {
        super(callback);
    }

    public AudioHostTagListAdapter() {
        // Mask 1 makes the three-argument constructor create a new TagDiffCallback, so the null
        // passed here is never used.
        this(null, 1, null);
    }

    // 默认参数构造：mask 第 0 位为 1 时使用默认回调
    public AudioHostTagListAdapter(TagDiffCallback callback, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this((mask & 1) != 0 ? new TagDiffCallback() : callback);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_audio_host_tag;
    }
}

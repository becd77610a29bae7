package app.audio.list;

import com.smallmike.weimai.R;

import base.BaseListAdapter;

import m2.i_2;

import org.jetbrains.annotations.NotNull;

import ul.e0_2;
import ul.u_2;

public final class AudioHostTagListAdapter extends BaseListAdapter<String> {

    /**
     * Tags are plain strings, so a tag has no identity apart from its text.
     */
    public static final class TagDiffCallback extends i_2.d_2<String> {

        @Override
        public boolean a(@NotNull String oldItem, @NotNull String newItem) {
            e0_2.q(oldItem, "oldItem");
            e0_2.q(newItem, "newItem");

            return e0_2.g(oldItem, newItem);
        }

        @Override
        public boolean b(@NotNull String oldItem, @NotNull String newItem) {
            e0_2.q(oldItem, "oldItem");
            e0_2.q(newItem, "newItem");

            // Both a and b compare the whole string, so two equal tags in one list cannot be told
            // apart.
            return e0_2.g(oldItem, newItem);
        }
    }


    public AudioHostTagListAdapter(@NotNull TagDiffCallback callback) {
        super(callback);
    }

    public AudioHostTagListAdapter() {
        this(null, 1, null);
    }

    // 默认参数构造：mask 第 0 位为 1 时使用默认回调
    public AudioHostTagListAdapter(TagDiffCallback callback, int mask, u_2 defaultConstructorMarker) {
        // The no-argument constructor passes mask 1, so it always gets a new TagDiffCallback.
        this((mask & 1) != 0 ? new TagDiffCallback() : callback);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_audio_host_tag;
    }
}

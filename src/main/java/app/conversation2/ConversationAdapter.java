/*
 * Lists ConversationInfo rows with one shared row layout and uses the peer's hash as each row's
 * ID.
 */
package app.conversation2;

import com.welvidor.rongim.R;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

import base.BaseListAdapter2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ConversationAdapter extends BaseListAdapter2<ConversationInfo> {
    public ConversationAdapter(@NotNull ArrayList<ConversationInfo> list) {
        super(list);
        Intrinsics.checkNotNullParameter(list, "list");
    }

    /**
     * Bit 1 of mask replaces the given list with a new empty one; the no-argument constructor
     * passes mask 1, so it always starts empty.
     */
    public ConversationAdapter(ArrayList arrayList, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? new ArrayList() : arrayList);
    }

    public ConversationAdapter() {
        this(null, 1, null);
    }

    @Override
    public long getItemId(int position) {
        // Two rows with the same peer, or with peers whose hashes collide, get the same ID.
        return getList().get(position).getPeer().hashCode();
    }

    @Override
    public int getItemLayoutId(int position) {
        return R.layout.item_conversation_list;
    }
}

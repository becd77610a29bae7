/*
 * Binds a list of auto-reply entries to rows of item_auto_reply_list, showing only each entry's
 * question text in tv_question.
 */
package chat;

import android.widget.TextView;

import com.welvidor.ivp.core.api.model.IMAutoReply;
import com.welvidor.rongim.R;

import java.util.ArrayList;
import java.util.List;

import app.base.BaseListAdapter;
import app.base.CachedViewHolder;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class AutoReplyAdapter extends BaseListAdapter<IMAutoReply> {
    /**
     * Holds the same list reference passed to the base adapter at construction; setItems replaces
     * only this field.
     */
    @NotNull
    public List<IMAutoReply> items;

    public AutoReplyAdapter() {
        this(null, 1, null);
    }

    @Override
    public int getItemLayoutId(int position) {
        return R.layout.item_auto_reply_list;
    }

    @NotNull
    public final List<IMAutoReply> getItems() {
        return this.items;
    }

    public final void setItems(@NotNull List<IMAutoReply> listNotNull) {
        this.items = listNotNull;
    }

    public AutoReplyAdapter(@NotNull List<IMAutoReply> listNotNull) {
        super(listNotNull);
        this.items = listNotNull;
    }

    @Override
    public void bindData(@NotNull CachedViewHolder holder, int position, @NotNull IMAutoReply item) {
        TextView question = holder.findTextView(R.id.tv_question);
        question.setText(item.getQuestion());
    }

    /**
     * Bit 1 of mask swaps the given list for a new empty ArrayList, which is how the no-argument
     * constructor starts empty.
     */
    public AutoReplyAdapter(List list, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? new ArrayList() : list);
    }
}

/*
 * Binds fragment_conversation_list and keeps the empty hint's visibility in step with a
 * ConversationListViewModel. setConversation stores the model, sets dirty bit 0x1, notifies
 * observers and requests a rebind. executeBindings snapshots and clears the flags under the lock.
 * If bit 0x1 or 0x2 is set, it copies getEmptyVisibility() onto emptyHint. The RecyclerView and
 * the refresh layout are only handed to the base class and receive no bound values here.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.welvidor.rongim.R;

public class FragmentConversationListBindingImpl extends ConversationListBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 2 and 3 hold the refresh layout and the list. emptyHint has no entry here, so
        // mapBindings finds it at slot 1 by its tag, which the constructor then clears.
        sViewsWithIds.put(R.id.srl_conversation_list, 2);
        sViewsWithIds.put(R.id.conversation_list, 3);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public FragmentConversationListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root at 0, emptyHint at 1, the refresh layout at 2 and the list at 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public FragmentConversationListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, not slot order: the list from slot 3, the
        // hint from slot 1 and the refresh layout from slot 2.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[2]
            );
        this.emptyHint.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Mask 0x3 in executeBindings() contains 0x2, so the first pass always sets the hint's
                // visibility.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only ViewTypeIds.CONVERSATION is accepted. Other ids return false.
        if (app.generated.ViewTypeIds.CONVERSATION == variableId) {
            setConversation((app.conversation2.ConversationListViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setConversation(@Nullable app.conversation2.ConversationListViewModel Conversation) {
        this.mConversation = Conversation;
        // The bit is raised under the same lock executeBindings uses to read and clear the flags.
        // A change made during a pass is therefore kept for the next one.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies registered property callbacks of CONVERSATION synchronously. requestRebind then
        // schedules executeBindings rather than running it here.
        notifyPropertyChanged(app.generated.ViewTypeIds.CONVERSATION);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable is registered and there is nothing to react
        // to.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and then zeroing in one locked step means bits raised while the views are
            // being updated survive to the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Stays 0 when the model is null. For example, setConversation(null) sets 0x1, 0x1 & 0x3
        // is non-zero, the null check skips the getter, and the hint gets 0, which is
        // View.VISIBLE.
        int ConversationEmptyVisibility = 0;
        app.conversation2.ConversationListViewModel Conversation = mConversation;

        if ((dirtyFlags & 0x3L) != 0) {
            if (Conversation != null) {
                ConversationEmptyVisibility = Conversation.getEmptyVisibility();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.emptyHint.setVisibility(ConversationEmptyVisibility);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}

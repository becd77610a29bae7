/*
 * Turns a ConversationInfo into the row's views with a dirty-bit scheme. Setters and
 * invalidateAll() set bits in mDirtyFlags under the object's lock and request a rebind.
 * executeBindings() later takes a snapshot of those bits, clears them, and writes views only when
 * the mask 0x5 is hit. Construction locates the views through mapBindings, clears their tags,
 * registers the binding on the root and forces a first full pass. The view updates go through
 * static adapters in ConversationListBindings and TextViewBindingAdapter.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.conversation2.ConversationInfo;
import app.conversation2.ConversationListBindings;
import app.generated.ViewTypeIds;

import com.welvidor.ivp.core.data.IMUser;
import com.welvidor.rongim.R;

/**
 * Renders one conversation row. Only setConversation marks anything dirty; setClickView stores a
 * view that executeBindings() never reads.
 */
public class ConversationItemBindingImpl extends ConversationItemBinding  {

    /**
     * No included layouts, so mapBindings has nothing of that kind to resolve.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The divider is located by its id into slot 8. Slots 0 to 7 are filled by mapBindings
        // from the layout's binding tags.
        sViewsWithIds.put(R.id.line_item_conversation, 8);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ConversationItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the slot count, indices 0 to 8, which matches the highest index the next
        // constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public ConversationItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are watched, which is why
        // onFieldChange returns false. The casts reorder slots into the parent's parameter order;
        // for example, slot 4 becomes onlineView and slot 2 becomes stateView.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (android.view.View) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            );
        // Clears the tag each bound view carried in the layout. The divider, which is found by id,
        // is not cleared here.
        this.avatarView.setTag(null);
        this.onlineView.setTag(null);
        this.stateView.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nameText.setTag(null);
        this.countText.setTag(null);
        this.timeText.setTag(null);
        this.contentText.setTag(null);
        // Stores this binding on the root, so bind(view) can return it later instead of mapping
        // the views again.
        setRootTag(root);
        // Queues the first pass. Because field initializers run before this body, it also replaces
        // the all-ones start value of mDirtyFlags with 0x4.
        invalidateAll();
    }

    // marks every binding dirty and schedules a rebind
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x4 means a full rebind. executeBindings() tests mask 0x5, and 0x4 & 0x5 = 0x4 is non-zero, so
            // every view refreshes.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    // tells whether any binding is still pending
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any remaining bit means a pass is still owed. executeBindings() resets the field to
            // 0, so the answer is false right after it runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown ids return false, so a caller that sets variables generically can tell this
        // layout lacks them. A value of the wrong type fails the cast with ClassCastException.
        if (ViewTypeIds.VIEW_TYPE_7 == variableId) {
            setConversation((ConversationInfo) variable);
        }
        else if (ViewTypeIds.VIEW_TYPE_10 == variableId) {
            setClickView((View) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setConversation(@Nullable ConversationInfo Conversation) {
        // The field is written before the locked flag update, so a later executeBindings(), which takes the same
        // lock, sees the new value.
        this.mConversation = Conversation;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies registered property listeners for this variable id before the rebind is queued.
        notifyPropertyChanged(ViewTypeIds.VIEW_TYPE_7);
        // requestRebind() schedules executeBindings() rather than running it, so several setter
        // calls in a row end up in one pass.
        super.requestRebind();
    }
    @Override
    public void setClickView(@Nullable View ClickView) {
        // No property notification is sent either, so listeners on this variable id hear nothing
        // when the click view changes.
        this.mClickView = ClickView;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no field change can make the row dirty.
        return false;
    }

    // applies the pending values to the views
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot and the clear happen together under the lock. A setter that runs during
            // the pass therefore sets a fresh bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once, so every view in this pass uses the same object even if setConversation runs
        // meanwhile.
        ConversationInfo conversation = mConversation;
        java.lang.String countTextGetValue = null;
        java.lang.String timeTextGetValue = null;
        java.lang.String nameTextGetValue = null;
        int conversationShieldAvatarVISIBLEConversationShieldAvatarGONE = 0;
        int conversationUnreadTotalGt0VISIBLEGONE = 0;

        // 0x5 covers bit 0x1 from setConversation and bit 0x4 from invalidateAll(). When neither
        // bit is set, the whole pass writes nothing.
        if ((dirtyFlags & 0x5L) != 0) {
                // A shield value of true maps to View.VISIBLE for stateView. False, or a null
                // conversation, maps to View.GONE.
                boolean conversationShieldEnabled = false;
                IMUser conversationPeerUser = null;
                // Example: an unread count of 3 gives the string "3" and VISIBLE. A count of 0
                // gives "0" and GONE, and so does any negative count, since the test is strictly
                // greater than 0.
                int conversationUnreadTotal = 0;

                // A null conversation keeps the defaults: null time, shield false, no peer and an
                // unread count of 0. A null peer then yields a null nickname.
                if (conversation != null) {
                    // read conversation.formattedTime
                    timeTextGetValue = conversation.getFormatTime();
                    // read conversation.shieldEnabled
                    conversationShieldEnabled = conversation.getShield();
                    // read conversation.peerUser
                    conversationPeerUser = conversation.getPeer();
                    // read conversation.unreadTotal
                    conversationUnreadTotal = conversation.getUnreadCount();
                }
                if((dirtyFlags & 0x5L) != 0) {
                    if(conversationShieldEnabled) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }
                // read conversation.shieldEnabled ? View.VISIBLE : View.GONE
                conversationShieldAvatarVISIBLEConversationShieldAvatarGONE = ((conversationShieldEnabled) ? (android.view.View.VISIBLE) : (android.view.View.GONE));

                // read String.valueOf(conversation.unreadTotal)
                countTextGetValue = java.lang.String.valueOf(conversationUnreadTotal);
                // read conversation.unreadTotal > 0
                boolean conversationUnreadTotalGt0 = (conversationUnreadTotal) > (0);
                if((dirtyFlags & 0x5L) != 0) {
                    if(conversationUnreadTotalGt0) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }

                // read conversation.peerUser.nickname
                nameTextGetValue = ((conversationPeerUser != null) ? conversationPeerUser.getNickname() : null);

                // read conversation.unreadTotal > 0 ? View.VISIBLE : View.GONE
                conversationUnreadTotalGt0VISIBLEGONE = ((conversationUnreadTotalGt0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Uses the same mask as above, so views are written only in passes where these values were
        // just computed. A null conversation is passed on to the ConversationListBindings adapters
        // as is.
        if ((dirtyFlags & 0x5L) != 0) {
            ConversationListBindings.bindAvatar(this.avatarView, conversation);
            ConversationListBindings.bindLevel(this.onlineView, conversation);
            this.stateView.setVisibility(conversationShieldAvatarVISIBLEConversationShieldAvatarGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, countTextGetValue);
            this.nameText.setVisibility(conversationUnreadTotalGt0VISIBLEGONE);
            ConversationListBindings.bindContent(this.countText, conversation);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timeText, nameTextGetValue);
            ConversationListBindings.bindTime(this.contentText, timeTextGetValue);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): conversation
        flag 2 (0x4L): null
        flag 3 (0x8L): conversation.shieldEnabled ? View.VISIBLE : View.GONE
        flag 4 (0x10L): conversation.shieldEnabled ? View.VISIBLE : View.GONE
        flag 5 (0x20L): conversation.unreadTotal > 0 ? View.VISIBLE : View.GONE
        flag 6 (0x40L): conversation.unreadTotal > 0 ? View.VISIBLE : View.GONE
    flag mapping end*/
}

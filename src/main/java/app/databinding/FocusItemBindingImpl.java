package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.nearby.NearbyBindingAdapters;
import app.generated.ViewTypeIds;
import com.welvidor.ivp.core.data.IMUser;

/**
 * Renders one user row. Only setUser triggers a refresh; position and click view are stored but
 * never read by executeBindings().
 */
public class FocusItemBindingImpl extends FocusItemBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No view is found by id, so all four slots come from tags.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FocusItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root, the avatar, the online view and the name text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public FocusItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the tags used to find these views.
        this.avatarView.setTag(null);
        this.onlineView.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nameText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    // marks every binding dirty and schedules a rebind
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x8 is the full-rebind bit. 0x8 & 0xa = 0x8, so executeBindings() refreshes every view.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    // tells whether any binding is still pending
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (ViewTypeIds.VIEW_TYPE_8 == variableId) {
            // The cast unboxes an Integer. A null value throws NullPointerException, and another
            // type throws ClassCastException.
            setPosition((int) variable);
        }
        else if (ViewTypeIds.VIEW_TYPE_7 == variableId) {
            setUser((IMUser) variable);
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
    public void setUser(@Nullable IMUser User) {
        // The field is written before the locked flag update, so a later executeBindings(), which takes the same
        // lock, sees the new user.
        this.mUser = User;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(ViewTypeIds.VIEW_TYPE_7);
        super.requestRebind();
    }
    @Override
    public void setPosition(int Position) {
        // Stored only. No dirty bit is set and executeBindings() never reads it.
        this.mPosition = Position;
    }
    @Override
    public void setClickView(@Nullable View ClickView) {
        this.mClickView = ClickView;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // applies the pending values to the views
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a setUser call made during the pass sets a
            // fresh bit instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        IMUser user = mUser;
        java.lang.String nicknameTextGetValue = null;
        int onlineViewShieldVISIBLEShieldGONE = 0;
        java.lang.String userAvatar = null;

        // True when the user changed (0x2) or a full rebind was requested (0x8).
        if ((dirtyFlags & 0xaL) != 0) {
                boolean userShield = false;

                // With a null user, the nickname and avatar stay null and shield stays false, so
                // onlineView is GONE.
                if (user != null) {
                    // read user.nickname
                    nicknameTextGetValue = user.getNickname();
                    // read user.shield
                    userShield = user.getShield();
                    // read user.avatar
                    userAvatar = user.getAvatar();
                }
                if((dirtyFlags & 0xaL) != 0) {
                    if(userShield) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }

                // read user.shield ? View.VISIBLE : View.GONE
                onlineViewShieldVISIBLEShieldGONE = ((userShield) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // Receives null when there is no user or the user has no avatar.
            NearbyBindingAdapters.bindNearbyAvatar(this.avatarView, userAvatar);
            // onlineView is VISIBLE only when user.shield is true.
            this.onlineView.setVisibility(onlineViewShieldVISIBLEShieldGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, nicknameTextGetValue);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 1 (0x2L): user
        flag 3 (0x8L): null
        flag 4 (0x10L): user.shield ? View.VISIBLE : View.GONE
        flag 5 (0x20L): user.shield ? View.VISIBLE : View.GONE
    flag mapping end*/
}

/*
 * Concrete binding for the greeting row: it copies the IMUser's avatar and nickname into the image
 * and text views and passes the whole user to the badge adapter. mDirtyFlags uses 0x1 for a newly
 * set user and 0x2 for invalidateAll. executeBindings handles both through one 0x3 mask, so any
 * pass rebinds all three views. Nothing is observed, so changes made to a user object after
 * setUser show only once setUser or invalidateAll is called again.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import carbon.widget.TextView;

import com.welvidor.ivp.core.data.IMUser;

import audio.binding.AudioBindingAdapters;

public class ItemTorlaZaBindingImpl extends ItemTorlaZaBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final ConstraintLayout rootLayout;
    // state
    public long mDirtyFlags = -1L;

    public ItemTorlaZaBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the bindings array size, covering slots 0 through 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public ItemTorlaZaBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable slots: the user object is read but never watched.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.avatarImage.setTag(null);
        this.badgeView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nicknameText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 lies inside the 0x3 mask, so one invalidation refreshes all three views.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any variable id other than 7 is ignored and reported with false.
        boolean variableSet = true;
        // 7 is the binding variable id of user
        if (7 == variableId) {
            setUser((IMUser) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUser(@Nullable IMUser User) {
        this.mUser = User;
        synchronized(this) {
            // Bit 0x1 alone is enough for executeBindings to rebind every view.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is registered, so no field change can arrive and none triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing under the lock means a setUser during this pass sets a new bit
            // and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        IMUser user = mUser;
        String userNickname = null;
        String userAvatar = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null user leaves avatar and nickname null; the badge adapter is still called,
                // with the null user.
                if (user != null) {
                    // read user.avatar
                    userAvatar = user.getAvatar();
                    // read user.nickname
                    userNickname = user.getNickname();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            AudioBindingAdapters.setAvatar(this.avatarImage, userAvatar);
            AudioBindingAdapters.bindGreeting(this.badgeView, user);
            TextViewBindingAdapter.setText(this.nicknameText, userNickname);
        }
    }
}

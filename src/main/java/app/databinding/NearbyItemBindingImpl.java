/*
 * Concrete binding for a nearby-list row that shows one IMNearby: its avatar, distance and
 * nickname go into an ImageView and two TextViews held by the parent class. setNearby or
 * setVariable stores the item, marks flag 0x1 and requests a rebind; invalidateAll sets flag 0x2;
 * executeBindings snapshots and clears the flags under the lock, then reads the item outside it
 * and pushes the values through NearbyBindingAdapters and TextViewBindingAdapter.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.generated.ViewTypeIds;
import app.nearby.NearbyBindingAdapters;

import com.welvidor.ivp.core.api.model.IMNearby;

public class NearbyItemBindingImpl extends ItemNearbyListBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because every mapped view is found by its binding tag rather than by id.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout root;
    // dirty flag
    public  long mDirtyFlags = -1L;

    public NearbyItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public NearbyItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the binding tags left on the bound views once mapBindings has read them.
        this.avatarImage.setTag(null);
        this.nameText.setTag(null);
        this.infoText.setTag(null);
        this.root = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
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
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the NEARBY id is accepted; any other id returns false and changes nothing.
        if (ViewTypeIds.NEARBY == variableId) {
            setNearby((IMNearby) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setNearby(@Nullable IMNearby Nearby) {
        this.mNearby = Nearby;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners are told of the change before the rebind is scheduled.
        notifyPropertyChanged(ViewTypeIds.NEARBY);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        IMNearby N = mNearby;
        java.lang.String NavatarGetAvatar = null;
        int NdistanceGetDistance = 0;
        java.lang.String NNickname = null;

        // Both flags share mask 0x3, so a new item (0x1) or invalidateAll (0x2) reloads all three
        // views; for example after setNearby the flags are 0x1, and 0x1 & 0x3 = 1 passes.
        if ((dirtyFlags & 0x3L) != 0) {

            // With a null item the adapters still run below, receiving null for avatar and
            // nickname and 0 for distance.
            if (N != null) {
                // read IMNearby.avatar, avatarImage
                NavatarGetAvatar = N.getAvatar();
                // read IMNearby.distance, nameText
                NdistanceGetDistance = N.getDistance();
                // read IMNearby.nickname, infoText
                NNickname = N.getNickname();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            NearbyBindingAdapters.bindNearbyAvatar(this.avatarImage, NavatarGetAvatar);
            NearbyBindingAdapters.bindNearbyDistance(this.nameText, NdistanceGetDistance);
            TextViewBindingAdapter.setText(this.infoText, NNickname);
        }
    }
    /* flag mapping
        flag 0 (0x1L): nearby
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}

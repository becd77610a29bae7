/*
 * Maps the views of a matching screen into the typed fields of its superclass: an avatar group, a
 * pulsator, the user's avatar, matching and countdown texts, a cancel button and the root. It
 * binds no data. The dirty-flag methods keep the usual contract, but executeBindings only clears
 * the flag, so a rebind changes no view.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smallmike.weimai.R;

public class AudioMatchingBindingImpl extends FragmentAudioUserMatchingBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Each key is a view id and each value a slot in the bindings array; slot 0 is left for
        // the root.
        sViewsWithIds.put(R.id.avatar_group, 1);
        sViewsWithIds.put(R.id.pulsator, 2);
        sViewsWithIds.put(R.id.mine_avatar, 3);
        sViewsWithIds.put(R.id.matching, 4);
        sViewsWithIds.put(R.id.matching_countdown, 5);
        sViewsWithIds.put(R.id.cancel_matching, 6);
    }

    public AudioMatchingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root plus the six ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public AudioMatchingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are 0 observed fields because nothing here is watched. Each cast must match the
        // slot numbers in sViewsWithIds; for example, slot 6 is the cancel button and slot 0 the
        // root ConstraintLayout.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (com.google.android.material.button.MaterialButton) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[3]
            , (pl.bclogic.pulsator4droid.library.PulsatorLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        // Only this view has its tag cleared after mapping.
        this.pulsatorContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // With one flag bit, invalidation just marks the binding as pending.
                mDirtyFlags = 0x1L;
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
        // Reports every variable id as set, though nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, no change ever asks for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flag makes hasPendingBindings return false until the next
            // invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}

/*
 * Concrete binding for the calling layout. It collects ten views by id into an array and passes
 * them, cast to their widget types, to the ActivityAudioUserCallingBinding constructor. With no
 * variables or observed fields, its dirty flag only tracks that a rebind was requested, and
 * executeBindings just clears it.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class CallingBindingImpl extends ActivityAudioUserCallingBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Ids fill slots 1 to 9. The root is read from slot 0 without an id entry.
        sViewsWithIds.put(com.smallmike.weimai.R.id.calling_container, 1);
        sViewsWithIds.put(com.welvidor.rongim.R.id.host_avatar, 2);
        sViewsWithIds.put(com.smallmike.weimai.R.id.mine_avatar, 3);
        sViewsWithIds.put(com.smallmike.weimai.R.id.call_duration, 4);
        sViewsWithIds.put(com.smallmike.weimai.R.id.calling_status, 5);
        sViewsWithIds.put(com.smallmike.weimai.R.id.speaker, 6);
        sViewsWithIds.put(com.smallmike.weimai.R.id.hangup, 7);
        sViewsWithIds.put(com.smallmike.weimai.R.id.gift, 8);
        sViewsWithIds.put(com.smallmike.weimai.R.id.gift_container, 9);
    }

    /**
     * Starts at -1; the constructor's invalidateAll replaces it with 1, and zero means nothing
     * pending.
     */
    public long dirtyFlags = -1L;

    public CallingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 slots: the root plus nine ids.
        this(bindingComponent, root, ViewDataBinding
                .mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    public CallingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order follows the parent constructor, not slot order. Slot 4
        // (call_duration) goes first and slot 0, the root, goes ninth.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[4]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
                , (android.widget.TextView) bindings[5]
                , (android.widget.ImageView) bindings[8]
                , (android.widget.FrameLayout) bindings[9]
                , (android.widget.ImageView) bindings[7]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.ImageView) bindings[3]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (android.widget.ImageView) bindings[6]
        );
        // controlLayout is a parent field filled by the super call. Its mapping tag is cleared
        // once the view is captured.
        this.controlLayout.setTag(null);
        // Lets bind or DataBindingUtil.getBinding on the root find this instance.
        setRootTag(root);
        // Schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Locked read, so it sees flags set from other threads.
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        // Only schedules the rebind; executeBindings runs later.
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is registered, so this never requests a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Nothing to bind; clearing the flag ends the pending state.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing and returns true whatever the id.
        boolean variableSet = true;
            return variableSet;
    }

}

/*
 * Concrete binding for activity_conversation. The static id table puts the container and the guide
 * stub in slots 1 and 2 of a three-slot array that mapBindings fills from the root view, with slot
 * 0 the root ConstraintLayout. The constructor wraps the stub in a ViewStubProxy tied to this
 * binding and invalidates once; executeBindings only forwards to the stub's own binding when one
 * exists. setVariable stores nothing for any id.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.welvidor.rongim.R;

public class ActivityConversationBindingImpl extends ActivityConversationBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.conversation_container, 1);
        sViewsWithIds.put(R.id.im_guide_stub, 2);
    }

    /**
     * All bits are set until the constructor's invalidateAll narrows this to bit 1;
     * executeBindings then resets it to 0.
     */
    public long mDirtyFlags = -1L;

    // views
    @NonNull
    public final ConstraintLayout rootContainer;

    public ActivityConversationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public ActivityConversationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (FrameLayout) bindings[1], new androidx.databinding.ViewStubProxy((ViewStub) bindings[2]));
        // Lets the stub's binding, once inflated, be tied back to this one.
        this.guideStub.setContainingBinding(this);
        this.rootContainer = (ConstraintLayout) bindings[0];
        this.rootContainer.setTag(null);
        // Records this binding on the root view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock that invalidateAll and executeBindings use when writing the
        // flags.
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object variable, int subWeakId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
        // Nothing is executed on the stub while getBinding() returns null.
        if ((guideStub.getBinding()) != null) {
            executeBindingsOn(guideStub.getBinding());
        }
    }
}

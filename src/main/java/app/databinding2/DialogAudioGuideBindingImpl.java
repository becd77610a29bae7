/*
 * Concrete binding for the audio guide dialog. It collects the root and six id-tagged views into
 * an array and hands them to the DialogAudioGuideBinding constructor in that class's parameter
 * order. It declares no variables, so the dirty flag only records a requested rebind, and
 * executeBindings just resets it.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class DialogAudioGuideBindingImpl extends DialogAudioGuideBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Ids fill slots 1 to 6. Slot 0 is read as the root layout.
        sViewsWithIds.put(com.smallmike.weimai.R.id.guide_step1, 1);
        sViewsWithIds.put(com.smallmike.weimai.R.id.guide_step2, 2);
        sViewsWithIds.put(com.smallmike.weimai.R.id.guide_step3, 3);
        sViewsWithIds.put(com.smallmike.weimai.R.id.guide_step4, 4);
        sViewsWithIds.put(com.smallmike.weimai.R.id.continue_guide, 5);
        sViewsWithIds.put(com.smallmike.weimai.R.id.skip_guide, 6);
    }

    /**
     * Starts at -1; invalidateAll in the constructor sets it to 1, and zero means nothing pending.
     */
    public long dirtyFlags = -1L;

    public DialogAudioGuideBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots: the root plus six ids.
        this(bindingComponent, root, ViewDataBinding
                .mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    public DialogAudioGuideBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 goes first as rootLayout. Slot 5 (continue_guide) becomes continueGuideText, slot
        // 6 (skip_guide) becomes skipGuideText, and step images 1 to 4 keep their slot numbers.
        super(bindingComponent, root, 0
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (android.widget.TextView) bindings[5]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.ImageView) bindings[4]
                , (android.widget.TextView) bindings[6]
        );
        // Clears the mapping tag on the root once it is captured.
        this.rootLayout.setTag(null);
        // Lets bind or getBinding on the root return this instance.
        setRootTag(root);
        // Schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Locked read, matching the locked writes.
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        // Schedules rather than runs the rebind.
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so this never triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Only resets the flag; no view is driven by an expression.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing and returns true for any id.
        boolean variableSet = true;
            return variableSet;
    }

}

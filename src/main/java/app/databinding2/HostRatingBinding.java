/*
 * A concrete binding for a layout whose TextView, RatingBar and ChipGroup have ids but no binding
 * expressions, under a ConstraintLayout root. With no variables and no observed fields, the
 * dirty-flag cycle carries only the invalidate bit 0x1, and executeBindings just clears it.
 * mapBindings finds the views once in the constructor and passes them to
 * ViewAudioImpressionBinding.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.smallmike.weimai.R;

public class HostRatingBinding extends ViewAudioImpressionBinding  {
    
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static  {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers match the casts in the constructor: 1 is the TextView, 2 the RatingBar, and
        // 3 the ChipGroup, whose id comes from carbon.R.
        sViewsWithIds.put(R.id.host_impression, 1);
        sViewsWithIds.put(R.id.rating_bar, 2);
        sViewsWithIds.put(carbon.R.id.chip_group, 3);
    }
    
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true from construction until the first executeBindings, because the
            // constructor's invalidateAll sets 0x1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    
    @Override
    public boolean setVariable(int variableId , @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }
    
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    
    @Override
    public void executeBindings() {
        // No view depends on data, so a pass only resets the flags, which turns hasPendingBindings
        // false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    public HostRatingBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: slot 0 is the root and slots 1 to 3 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public HostRatingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields, since nothing is observed; the views follow the superclass's parameter
        // order.
        super(bindingComponent, root, 0,
            (com.google.android.material.chip.ChipGroup) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.RatingBar) bindings[2]
            );
        // initialize components
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting mask with 0x1 and schedules the first pass.
        invalidateAll();
    }
}

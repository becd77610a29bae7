/*
 * Concrete binding for the impression screen. It collects the inflated views into an array indexed
 * by id, hands the slots to the parent constructor and keeps the root NestedScrollView as its own
 * field. No variables or observed fields exist here. The dirty-flag cycle therefore only records
 * that a rebind was requested, and executeBindings clears the flag without touching any view.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityAudioUserImpressionBindingImpl extends ActivityAudioUserImpressionBinding {

    /**
     * No included layouts, so mapBindings has nothing to expand.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array: slots 1 to 10 here, with slot 0 read as
     * the root.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(com.smallmike.weimai.R.id.impression_root, 1);
        sViewsWithIds.put(com.smallmike.weimai.R.id.call_info_layout, 2);
        // This id comes from a different package's R class. The id value, not the package, decides
        // which view lands in slot 3.
        sViewsWithIds.put(com.welvidor.rongim.R.id.host_avatar, 3);
        sViewsWithIds.put(com.smallmike.weimai.R.id.call_end, 4);
        sViewsWithIds.put(com.smallmike.weimai.R.id.call_duration_desc, 5);
        sViewsWithIds.put(com.smallmike.weimai.R.id.call_duration, 6);
        sViewsWithIds.put(com.smallmike.weimai.R.id.call_cost_desc, 7);
        sViewsWithIds.put(com.smallmike.weimai.R.id.call_cost, 8);
        sViewsWithIds.put(com.smallmike.weimai.R.id.impression_view, 9);
        sViewsWithIds.put(com.smallmike.weimai.R.id.done, 10);
    }

    // views
    @NonNull
    public final androidx.core.widget.NestedScrollView rootScrollView;
    /**
     * The initial -1 marks everything dirty until the constructor's invalidateAll sets it to 1.
     * Any non-zero value means a rebind is pending.
     */
    public long dirtyFlags = -1L;

    public ActivityAudioUserImpressionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size is 11: slot 0 for the root plus the ten ids in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding
                .mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    public ActivityAudioUserImpressionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local observable fields. Each slot is cast to the type the parent expects at that
        // position. For example, slot 8 (call_cost) becomes callCost and slot 10 (done) becomes
        // doneButton.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[4]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
                , (carbon.widget.TextView) bindings[10]
                , (android.widget.ImageView) bindings[3]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
                , (com.welvidor.natives.ivp.audio.widget.ImpressionView) bindings[9]
        );
        this.rootScrollView = (androidx.core.widget.NestedScrollView) bindings[0];
        // Clears the tag mapBindings used to locate the view, now that the view is captured.
        this.rootScrollView.setTag(null);
        // Stores this binding on the root, so a later bind or DataBindingUtil.getBinding on that
        // view returns this instance.
        setRootTag(root);
        // Sets the dirty flag and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock the writers use, so a flag set on another thread is seen.
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        // Runs outside the lock. requestRebind schedules executeBindings rather than running it
        // here.
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so nothing is registered that could report a change.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Only clears the flag, because no view here is driven by an expression.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing and reports true for any id.
        boolean variableSet = true;
            return variableSet;
    }

}

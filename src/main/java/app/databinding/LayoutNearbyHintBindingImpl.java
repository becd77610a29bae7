/*
 * Concrete binding for the nearby hint layout. It maps the root and four id-bearing views from one
 * bindings array and observes nothing. Its dirty-flag cycle only tracks whether a pass is pending:
 * invalidateAll sets one bit, requestRebind schedules a pass, and executeBindings clears the flags
 * without changing any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.welvidor.rongim.R;

public class LayoutNearbyHintBindingImpl extends LayoutNearbyHintBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.nearby_hint_avatar, 1);
        sViewsWithIds.put(R.id.nearby_hint_nick, 2);
        sViewsWithIds.put(R.id.nearby_hint_distance, 3);
        sViewsWithIds.put(R.id.nearby_hint_room, 4);
    }

    @NonNull
    public final ConstraintLayout mboundView0;
    public long mDirtyFlags = 0xffffffffffffffffL;

    public LayoutNearbyHintBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 5 passed to mapBindings is slot 0 for the root plus slots 1 to 4 from sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    public LayoutNearbyHintBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed as 1, 3, 2, 4 because the superclass takes distance before nick. Slot 3
        // holds nearby_hint_distance and slot 2 holds nearby_hint_nick, so each view reaches the
        // matching field.
        super(bindingComponent, root, 0, (ImageView) bindings[1], (TextView) bindings[3],
            (TextView) bindings[2], (TextView) bindings[4]);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Only the root needs its tag cleared here. The other views are found by id rather than by
        // binding tag.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single bit makes hasPendingBindings true until the next pass clears it.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, every slot falls to the default case, and no change ever
        // triggers a rebind.
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    public void executeBindings() {
        // With no expressions to apply, a pass only resets the pending state.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}

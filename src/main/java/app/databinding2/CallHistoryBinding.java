/*
 * Binds a call-history layout that has no binding variables or expressions. The constructor maps a
 * 4-slot array and hands the list, the empty-state text and the refresh layout to the superclass,
 * which exposes them only as view references. executeBindings does nothing except clear the dirty
 * flag.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.smallmike.weimai.R;

public class CallHistoryBinding extends ActivityAudioCallHistoryBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 3 come from layout ids; slot 0 is the root, kept as rootLayout.
        sViewsWithIds.put(R.id.refresh_layout, 1);
        sViewsWithIds.put(R.id.call_list, 2);
        sViewsWithIds.put(R.id.call_list_empty, 3);
    }

    // views
    @NonNull
    public final ConstraintLayout rootLayout;
    // status
    public long mDirtyFlags = -1L;

    public CallHistoryBinding(
            @Nullable DataBindingComponent bindingComponent,
            @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds));
    }

    public CallHistoryBinding(DataBindingComponent bindingComponent, View view,
                              Object[] bindings) {


        // 0 observed local fields, which is why onFieldChange always returns false.
        super(bindingComponent, view, 0,
                (RecyclerView) bindings[2],
                (TextView) bindings[3],
                (SmartRefreshLayout) bindings[1]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This is the only dirty bit. hasPendingBindings reports true until executeBindings
            // resets it.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // There are no expressions to apply, so the pass only zeroes the flag and
        // hasPendingBindings then returns false.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}

/*
 * Binds the input bar layout's views without any variables or observed fields. It only wires
 * references to the five id-bearing views and the root, and its dirty-flag cycle exists solely to
 * satisfy the base class's rebind protocol.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.welvidor.rongim.R;

public class ImInputBindingImpl extends ImInputLayoutBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.im_input_bg, 1);
        sViewsWithIds.put(R.id.im_input_gift, 2);
        sViewsWithIds.put(R.id.im_input_emoji, 3);
        sViewsWithIds.put(R.id.im_input_send, 4);
        sViewsWithIds.put(R.id.im_input_edit, 5);
    }
    @NonNull
    public final android.widget.RelativeLayout mBoundView0;

    public ImInputBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 6 passed to mapBindings covers slot 0 for the root plus slots 1 to 5 from
        // sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public ImInputBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 passed to super means no observed fields, which is why onFieldChange always
        // returns false.
        super(bindingComponent, root, 0
            , (carbon.widget.ImageView) bindings[1]
            , (android.widget.EditText) bindings[5]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            );
        this.mBoundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mBoundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets a single bit only so that hasPendingBindings reports true until executeBindings
            // runs. Nothing reads this bit otherwise.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        // There is no view update to apply, so a binding pass only clears the flags.
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {

        // Returns true for any variable id, yet the value is never stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    /**
     * Starts with all bits set, so hasPendingBindings is true even before the constructor's
     * invalidateAll narrows the value to 1.
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;
}

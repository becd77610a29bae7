/*
 * Concrete binding for the user conversation list layout. It finds ten views by id and the
 * ConstraintLayout root in slot 0. It passes the ten to the parent in the parent's parameter
 * order, keeps the root as mboundView0, and runs one empty pass, because the layout declares no
 * variables or expressions.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.welvidor.rongim.R;

public class UserConversationListBindingImpl extends UserConversationListBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Each id gets a fixed slot from 1 to 10, and the constructor casts those same indices
        // back out. Renumbering one side without the other would pass the wrong view.
        sViewsWithIds.put(R.id.tab_layout, 1);
        sViewsWithIds.put(R.id.tab_focus_container, 2);
        sViewsWithIds.put(R.id.tab_focus, 3);
        sViewsWithIds.put(R.id.tab_focus_indicator, 4);
        sViewsWithIds.put(R.id.tab_focus_point, 5);
        sViewsWithIds.put(R.id.tab_alias_container, 6);
        sViewsWithIds.put(R.id.tab_alias, 7);
        sViewsWithIds.put(R.id.tab_alias_indicator, 8);
        sViewsWithIds.put(R.id.tab_alias_point, 9);
        sViewsWithIds.put(R.id.conversation_list_pager, 10);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public UserConversationListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 slots: the root at 0 plus the ten ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    public UserConversationListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 4 and 8 are cast to carbon.widget.ImageView, so the layout must declare that class
        // there or the cast throws ClassCastException.
        super(bindingComponent, root, 0
            , (androidx.viewpager.widget.ViewPager) bindings[10]
            , (android.widget.TextView) bindings[7]
            , (android.widget.RelativeLayout) bindings[6]
            , (carbon.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (android.widget.RelativeLayout) bindings[2]
            , (carbon.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            );
        // The root is not part of the parent's constructor, so it is held here and only its tag is
        // cleared.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Queues the first pass. That pass does no view work and only clears the flag.
        invalidateAll();
    }

    // marks every binding dirty and schedules a rebind
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // A single flag that makes hasPendingBindings() report true until executeBindings()
            // runs.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    // tells whether any binding is still pending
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
        // Returns true for every id and stores nothing.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // applies the pending values to the views
    @Override
    public void executeBindings() {
        synchronized(this) {
            // Nothing to apply, so the pass only resets the flag to 0.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}

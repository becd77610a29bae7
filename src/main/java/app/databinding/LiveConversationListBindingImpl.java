/*
 * Concrete binding for the live conversation list layout. It locates ten views: nine by id, plus
 * the root in slot 0. It passes them to the parent in the parent's parameter order and then runs
 * one empty binding pass, since the layout has no variables or expressions.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.welvidor.rongim.R;

public class LiveConversationListBindingImpl extends LiveConversationListBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The constructor reads each view back by these slot numbers, so changing a number here
        // means changing the matching cast as well.
        sViewsWithIds.put(R.id.tab_layout, 1);
        sViewsWithIds.put(R.id.tab_focus, 2);
        sViewsWithIds.put(R.id.tab_focus_point, 3);
        sViewsWithIds.put(R.id.tab_unFocus, 4);
        sViewsWithIds.put(R.id.tab_unFocus_point, 5);
        sViewsWithIds.put(R.id.tab_alias, 6);
        sViewsWithIds.put(R.id.tab_alias_point, 7);
        sViewsWithIds.put(R.id.conversation_list_pager, 8);
        sViewsWithIds.put(R.id.indicator, 9);
    }

    public LiveConversationListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 slots: the root at 0 plus the nine ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    public LiveConversationListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0, the root, is passed as dragDownLayout, so the DragDownLayout is the layout's
        // root view and no separate root field is kept.
        super(bindingComponent, root, 0
            , (androidx.viewpager.widget.ViewPager) bindings[8]
            , (com.welvidor.natives.ivp.mobile.util.DragDownLayout) bindings[0]
            , (com.welvidor.natives.ivp.common.widget.PagerIndicator) bindings[9]
            , (carbon.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (carbon.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (carbon.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            );
        // Only the root's tag is cleared here.
        this.dragDownLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    // marks every binding dirty and schedules a rebind
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // The single flag keeps hasPendingBindings() true until the first pass runs.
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
        // Accepts every id without storing anything.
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
            // No expressions to apply, so the pass only clears the flag.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}

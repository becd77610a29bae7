/*
 * Binds one menu item to a row made of a floating action button and a text label inside a linear
 * layout. Both views take the item's enabled state, and the label also shows the item's title.
 * setItem and invalidateAll only record dirty bits under a lock and ask for a rebind.
 * executeBindings later takes and clears those bits and pushes the item's values into the views.
 * The constructor maps the three views, clears their tags and forces a first full pass.
 */
package carbon.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class FloatingActionMenuLeftBindingImpl extends FloatingActionMenuLeftBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final carbon.widget.LinearLayout root;
    // generation dirty flag
    public long mDirtyFlags = -1L;

    public FloatingActionMenuLeftBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree into a three-slot array: 0 is the root, 1 the button
        // and 2 the label. With no included layouts and no id-only views, both static tables stay
        // null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public FloatingActionMenuLeftBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are watched, which is why
        // onFieldChange has nothing to handle.
        super(bindingComponent, root, 0
            , (carbon.widget.FloatingActionButton) bindings[1]
            , (carbon.widget.TextView) bindings[2]
            );
        // Clears the tag that mapBindings used to find each view, so the tag slot is free again.
        this.fab.setTag(null);
        this.title.setTag(null);
        this.root = (carbon.widget.LinearLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        // invalidate flag
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 requests a full pass even when no item was ever set, and it replaces the
                // starting value of -1L.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, whether from the item or from a full invalidation, counts as pending
            // work.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so no change can mark anything dirty.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only the item variable id is accepted, and any other id returns false. A value of
        // another type throws ClassCastException at the cast.
        if (carbon.BR.item == variableId) {
            setItem((carbon.component.MenuItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable carbon.component.MenuItem Item) {
        this.item = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Property listeners hear about the new item before the rebind is scheduled.
        notifyPropertyChanged(carbon.BR.item);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the same lock that setItem uses. A setItem
            // arriving during this pass therefore sets fresh bits and causes another pass instead
            // of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // Item
        carbon.component.MenuItem item = this.item;
        // item.title
        java.lang.CharSequence itemTitle = null;
        // item.enabled
        boolean itemEnabled = false;

        // Mask 0x3 covers both bits. After construction the flags are 0x2, and 0x2 & 0x3 = 2, so
        // the views are bound even with a null item: the title becomes null and both views are
        // disabled.
        if ((dirtyFlags & 0x3L) != 0) {
            if (item != null) {
                // read item.title
                itemTitle = item.getTitle();
                // read item.enabled
                itemEnabled = item.isEnabled();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Button and label always share one enabled state.
            this.fab.setEnabled(itemEnabled);
            this.title.setEnabled(itemEnabled);
            // TextViewBindingAdapter.setText leaves the label untouched when the new text equals
            // the current one.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, itemTitle);
        }

    }
    /* flag mapping
        flag 0 (0x1L): Item
        flag 1 (0x2L): null
    flag mapping end*/
}

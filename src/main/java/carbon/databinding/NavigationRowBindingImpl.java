/*
 * Binds a menu item's title to a navigation row laid out as a linear layout. The icon view is
 * located by id but receives nothing from the item. setItem and invalidateAll set dirty bits under
 * a lock and request a rebind. executeBindings then reads only the title and writes it to the
 * label. The constructor maps three views, clears the tags of the two bound ones and leaves a full
 * pass pending.
 */
package carbon.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import carbon.R;

public class NavigationRowBindingImpl extends NavigationRowBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The view with id carbon_itemIcon is given slot 2, so it is reachable without any binding
        // expression.
        sViewsWithIds.put(R.id.carbon_itemIcon, 2);
    }
    // views
    @NonNull
    public final carbon.widget.LinearLayout root;
    // generation dirty flag
    public long mDirtyFlags = -1L;

    public NavigationRowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 root, 1 title and 2 icon.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public NavigationRowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The icon comes from the id slot and the title from a tag slot. A local field count of 0
        // means no observed fields.
        super(bindingComponent, root, 0
            , (carbon.widget.ImageView) bindings[2]
            , (carbon.widget.TextView) bindings[1]
            );
        // Only the tag-located views have their tags cleared. The icon was found by id.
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
                // 0x2 forces the first pass to write the title even with no item, and it replaces
                // the initial -1L.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any remaining bit means the title may be stale.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, so no change is ever reported.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Accepts only the item id. A value that is not a MenuItem throws ClassCastException.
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
        // Listeners hear of the new item before the rebind is requested.
        notifyPropertyChanged(carbon.BR.item);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a setItem during this pass
            // leaves bits for another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // Item
        carbon.component.MenuItem item = this.item;
        // item.title
        java.lang.CharSequence itemTitle = null;

        // Mask 0x3 covers both bits. With flags 0x2 and no item, the title stays null and the
        // label is cleared.
        if ((dirtyFlags & 0x3L) != 0) {
            if (item != null) {
                // read item.title
                itemTitle = item.getTitle();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The text adapter skips the write when the title text is already equal.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, itemTitle);
        }

    }
    /* flag mapping
        flag 0 (0x1L): Item
        flag 1 (0x2L): null
    flag mapping end*/
}

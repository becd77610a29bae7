/*
 * Binds one menu item to a row made of a text label and a floating action button inside a linear
 * layout. Both views take the item's enabled state, and the label shows the item's title. setItem
 * and invalidateAll only set dirty bits under a lock and request a rebind. executeBindings then
 * takes and clears the bits and copies the item's values into the views. The constructor maps the
 * three views, clears their tags and forces a first full pass.
 */
package carbon.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class FloatingActionMenuRightBindingImpl extends FloatingActionMenuRightBinding  {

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

    public FloatingActionMenuRightBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a three-slot array from the inflated tree: 0 is the root, 1 the label
        // and 2 the button. Both static tables are null because there are no includes and no
        // id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public FloatingActionMenuRightBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are the reverse of the left-hand row: the button comes from slot 2 and the label
        // from slot 1. A local field count of 0 means no observable fields are watched.
        super(bindingComponent, root, 0
            , (carbon.widget.FloatingActionButton) bindings[2]
            , (carbon.widget.TextView) bindings[1]
            );
        // Clears the tags mapBindings used to locate these views.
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
                // 0x2 marks a full pass, so the views are bound even if setItem is never called.
                // It also replaces the initial -1L.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit remains from setItem or invalidateAll.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so there is never a field change to react to.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Returns true only for the item variable id. A value that is not a MenuItem throws
        // ClassCastException at the cast.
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
        // Listeners learn of the new item before the rebind is requested.
        notifyPropertyChanged(carbon.BR.item);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a concurrent setItem leaves new bits for a
            // following pass rather than being dropped.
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

        // 0x3 masks both bits. For example, flags 0x1 after setItem give 1 and flags 0x2 after
        // construction give 2, and either value rebinds. A null item yields a null title and
        // disabled views.
        if ((dirtyFlags & 0x3L) != 0) {
            if (item != null) {
                // read item.title
                itemTitle = item.getTitle();
                // read item.enabled
                itemEnabled = item.isEnabled();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The button and the label are enabled or disabled together.
            this.fab.setEnabled(itemEnabled);
            this.title.setEnabled(itemEnabled);
            // The text adapter skips the update when the title is equal to what the label already
            // shows.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, itemTitle);
        }

    }
    /* flag mapping
        flag 0 (0x1L): Item
        flag 1 (0x2L): null
    flag mapping end*/
}

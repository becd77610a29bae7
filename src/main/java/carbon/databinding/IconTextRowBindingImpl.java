/*
 * Binds one icon-and-text item to a relative layout holding an icon and a title, plus a marker
 * found by id but never written. setItem and invalidateAll set dirty bits under a lock and request
 * a rebind. executeBindings later copies the item's text and icon into the views. The constructor
 * maps four views, clears the tags on the three bound ones and starts with a full pass pending.
 */
package carbon.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import carbon.R;

public class IconTextRowBindingImpl extends IconTextRowBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Gives the view with id carbon_marker slot 3, since no expression binds it.
        sViewsWithIds.put(R.id.carbon_marker, 3);
    }
    // views
    @NonNull
    public final carbon.widget.RelativeLayout root;
    @NonNull
    public final carbon.widget.ImageView icon;
    // generation dirty flag
    public long mDirtyFlags = -1L;

    public IconTextRowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has four slots: 0 root, 1 icon, 2 title and 3 marker.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public IconTextRowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means there are no observed fields.
        super(bindingComponent, root, 0
            , (carbon.widget.TextMarker) bindings[3]
            , (carbon.widget.TextView) bindings[2]
            );
        // Clears the tags mapBindings relied on. The marker was matched by id and has no tag to
        // clear.
        this.title.setTag(null);
        this.root = (carbon.widget.RelativeLayout) bindings[0];
        this.root.setTag(null);
        this.icon = (carbon.widget.ImageView) bindings[1];
        this.icon.setTag(null);
        setRootTag(root);
        // invalidate flag
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 means the views must be bound once regardless of the item, and it replaces
                // the initial -1L.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true while any dirty bit is left.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so this always reports no change.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only the item id is handled. A wrong value type fails with ClassCastException.
        if (carbon.BR.item == variableId) {
            setItem((carbon.component.IconTextItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable carbon.component.IconTextItem Item) {
        this.item = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notify listeners, then schedule the rebind.
        notifyPropertyChanged(carbon.BR.item);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags under the lock lets a setItem during this pass add
            // bits for a further pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // item.text
        java.lang.String itemText = null;
        // item
        carbon.component.IconTextItem item = this.item;
        // item.icon
        android.graphics.drawable.Drawable itemIcon = null;

        // 0x3 covers the item bit and the full-pass bit. After setItem(null) the flags are 0x1, so
        // the title text and icon are both set to null.
        if ((dirtyFlags & 0x3L) != 0) {
            if (item != null) {
                // read item.text
                itemText = item.getText();
                // read item.icon
                itemIcon = item.getIcon();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The text adapter leaves the title alone when the text is unchanged.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, itemText);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.icon, itemIcon);
        }

    }
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}

/*
 * Binds one password row to a relative layout with an icon, an input layout that carries a label,
 * and a password edit text. A text marker is also located but never written. setItem and
 * invalidateAll record dirty bits under a lock and request a rebind. executeBindings copies the
 * item's text, hint and icon into the views in one pass. The constructor resolves five views,
 * clears the tags of the four bound ones and forces an initial full pass.
 */
package carbon.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import carbon.R;

public class IconPasswordRowBindingImpl extends IconPasswordRowBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The id table lets mapBindings place the view with id carbon_marker into slot 4, although
        // no expression uses it.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.carbon_marker, 4);
    }
    // views
    @NonNull
    public final carbon.widget.RelativeLayout root;
    @NonNull
    public final carbon.widget.ImageView icon;
    @NonNull
    public final carbon.widget.InputLayout inputLayout;
    // generation dirty flag
    public long mDirtyFlags = -1L;

    public IconPasswordRowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots are filled: 0 root, 1 icon, 2 input layout, 3 password text and 4 marker, the
        // last found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public IconPasswordRowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The marker and password text go to the base type. A local field count of 0 means no
        // observable fields are watched.
        super(bindingComponent, root, 0
            , (carbon.widget.TextMarker) bindings[4]
            , (carbon.widget.EditText) bindings[3]
            );
        // Only the tag-located views have their tags cleared. The marker was found by its id
        // instead.
        this.passwordText.setTag(null);
        this.root = (carbon.widget.RelativeLayout) bindings[0];
        this.root.setTag(null);
        this.icon = (carbon.widget.ImageView) bindings[1];
        this.icon.setTag(null);
        this.inputLayout = (carbon.widget.InputLayout) bindings[2];
        this.inputLayout.setTag(null);
        setRootTag(root);
        // invalidate flag
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 asks for a full pass regardless of the item and replaces the starting -1L.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any remaining bit means the views are behind the item.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields, so every call reports no change.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // The item id is the only variable accepted. Another type passed under that id throws
        // ClassCastException.
        if (carbon.BR.item == variableId) {
            setItem((carbon.component.IconPasswordItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable carbon.component.IconPasswordItem Item) {
        this.item = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies item listeners first, then schedules the rebind.
        notifyPropertyChanged(carbon.BR.item);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The lock pairs with setItem's lock. Clearing here means a setItem during this pass
            // leaves its own bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // Item
        carbon.component.IconPasswordItem item = this.item;
        // item.text
        java.lang.String itemText = null;
        // item.hint
        java.lang.String itemHint = null;
        // item.icon
        android.graphics.drawable.Drawable itemIcon = null;

        // Mask 0x3 includes both the item bit 0x1 and the full-pass bit 0x2. Right after
        // construction the flags are 0x2, so the views are bound with null text, a null icon and a
        // null label when no item is set.
        if ((dirtyFlags & 0x3L) != 0) {
            if (item != null) {
                // read item.text
                itemText = item.getText();
                // read item.hint
                itemHint = item.getHint();
                // read item.icon
                itemIcon = item.getIcon();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The text adapter avoids rewriting the password field when its contents already
            // match.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.passwordText, itemText);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.icon, itemIcon);
            // The item's hint becomes the input layout's label, not the edit text's hint.
            this.inputLayout.setLabel(itemHint);
        }

    }
    /* flag mapping
        flag 0 (0x1L): Item
        flag 1 (0x2L): null
    flag mapping end*/
}

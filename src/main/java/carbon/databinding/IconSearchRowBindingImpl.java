/*
 * Binds one search item to a relative layout holding an icon and a search edit text, plus a marker
 * that is located but not written. setItem and invalidateAll set dirty bits under a lock and
 * request a rebind. executeBindings later reads the icon, query and hint and pushes them into the
 * views. The constructor resolves four views, clears the tags of the three bound ones and forces
 * an initial full pass.
 */
package carbon.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import carbon.R;

public class IconSearchRowBindingImpl extends IconSearchRowBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The id table places the view with id carbon_marker into slot 3, since no expression
        // refers to it.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.carbon_marker, 3);
    }
    // views
    @NonNull
    public final carbon.widget.RelativeLayout root;
    @NonNull
    public final carbon.widget.ImageView icon;
    // generation dirty flag
    public long mDirtyFlags = -1L;

    public IconSearchRowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 root, 1 icon, 2 search text and 3 marker, the last found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public IconSearchRowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are tracked, so onFieldChange has no
        // work.
        super(bindingComponent, root, 0
            , (carbon.widget.TextMarker) bindings[3]
            , (carbon.widget.SearchEditText) bindings[2]
            );
        // Clears the tags that located the bound views. The marker keeps its id and had no binding
        // tag.
        this.searchText.setTag(null);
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
                // 0x2 forces the first full pass and replaces the initial -1L.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a pass is still owed.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change is ever reported.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Accepts only the item id. A non-IconSearchItem value throws ClassCastException at the
        // cast.
        if (carbon.BR.item == variableId) {
            setItem((carbon.component.IconSearchItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable carbon.component.IconSearchItem Item) {
        this.item = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Item listeners are notified before the rebind request.
        notifyPropertyChanged(carbon.BR.item);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and reset under the shared lock. A setItem racing with this pass sets fresh
            // bits and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // Item
        carbon.component.IconSearchItem item = this.item;
        // item.icon
        android.graphics.drawable.Drawable itemIcon = null;
        // item.query
        java.lang.String itemQuery = null;
        // item.hint
        java.lang.String itemHint = null;

        // Mask 0x3 checks both bits. With flags 0x2 from the constructor and no item, all three
        // values stay null and are still written, which clears the hint, the query and the icon.
        if ((dirtyFlags & 0x3L) != 0) {
            if (item != null) {
                // read item.icon
                itemIcon = item.getIcon();
                // read item.query
                itemQuery = item.getQuery();
                // read item.hint
                itemHint = item.getHint();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The hint goes straight to the edit text. The query goes through the text adapter,
            // which skips the update when the text already matches.
            this.searchText.setHint(itemHint);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.searchText, itemQuery);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.icon, itemIcon);
        }

    }
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}

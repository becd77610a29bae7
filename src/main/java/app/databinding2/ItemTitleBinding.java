/*
 * Binds a single title view, the layout's root, to the tag string held in the inherited mTag field
 * and shows that string as its text. setTag stores the value, sets a dirty bit and requests a
 * rebind. executeBindings later copies the flags under a lock, clears them and writes the text
 * when either dirty bit is set.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class ItemTitleBinding extends ItemAudioHostTagBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    @NonNull
    public final carbon.widget.TextView titleView;
    /**
     * Bit value 2 marks a full invalidation and bit value 1 a changed tag; the initial -1 is
     * replaced with 2 by the constructor's invalidateAll.
     */
    public long mDirtyFlags = -1L;

    public ItemTitleBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // With one slot and no sViewsWithIds, mapBindings finds only the root, which becomes
        // titleView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    public ItemTitleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.titleView = (carbon.widget.TextView) bindings[0];
        this.titleView.setTag((Object) null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }

        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // 7 is the same id that setTag passes to notifyPropertyChanged; any other id returns
            // false so the caller knows it was not handled.
            case 7:
                this.setTag((String) variable);
                break;
            default:
                variableSet = false;
        }

        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setTag(@Nullable String Tag) {
        this.mTag = Tag;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        String tagTitle = this.mTag;
        // Masking with 3 catches both bits. After construction the flags are 2, and 2 & 3 = 2, so
        // the text is set even while mTag is still null. A later setTag("Hi") on a clean binding
        // leaves the flags at 1, which also passes, and "Hi" is written.
        long tagDirtyFlags = dirtyFlags & 3L;
        String tagToString = null;
        if (tagDirtyFlags != 0L && tagTitle != null) {
            tagToString = tagTitle.toString();
        }

        if (tagDirtyFlags != 0L) {
            TextViewBindingAdapter.setText(this.titleView, tagToString);
        }
    }
}

/*
 * Binds the alias sign-up views without writing any data into them. mapBindings fills a five-slot
 * array in which index 0 holds the ConstraintLayout and indices 1 to 4 hold the views whose ids
 * the static block registers in sViewsWithIds. The second constructor then casts those slots into
 * the parent's fields. Dirty flags are read and written under a lock on this, and executeBindings
 * only clears them.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.welvidor.natives.ivp.audio.widget.AudioAliasInfoView;
import com.smallmike.weimai.R;

public class AliasInfoBinding extends ActivityAudioAliasSignUpBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts at -1, with all bits set, and the constructor's invalidateAll replaces it with 1.
     */
    public long mDirtyFlags = -1L;

    public AliasInfoBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    public AliasInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[2], (ConstraintLayout) bindings[0], (AudioAliasInfoView) bindings[3], (TextView) bindings[1], (carbon.widget.TextView) bindings[4]);
        this.rootLayout.setTag((Object) null);
        setRootTag(root);
        // Marks the binding dirty and requests a rebind, so executeBindings runs once after setup.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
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
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    static {
        // Each index must match the cast on the same slot in the second constructor: slot 2 must
        // hold an ImageView and slot 3 an AudioAliasInfoView.
        sViewsWithIds.put(R.id.sign_up_hint, 1);
        sViewsWithIds.put(R.id.alias_avatar, 2);
        sViewsWithIds.put(R.id.info_view, 3);
        sViewsWithIds.put(R.id.submit, 4);
    }
}

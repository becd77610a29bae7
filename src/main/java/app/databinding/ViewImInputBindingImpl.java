/*
 * Binds view_im_input with the root at slot 0 and fifteen id-mapped views at slots 1 to 15, then
 * hands them to ImInputBinding in its constructor order. The layout has no variables or
 * expressions, so setVariable stores nothing, onFieldChange ignores changes and executeBindings
 * only clears the dirty flags. The view fields are fixed references filled once in the
 * constructor.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.welvidor.rongim.R;

public class ViewImInputBindingImpl extends ImInputBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.voice_viewer, 1);
        sViewsWithIds.put(R.id.recording_icon, 2);
        sViewsWithIds.put(R.id.record_duration, 3);
        sViewsWithIds.put(R.id.input_type_swithcer, 4);
        sViewsWithIds.put(R.id.input_type_voice, 5);
        sViewsWithIds.put(R.id.input_type_text, 6);
        sViewsWithIds.put(R.id.text_layout, 7);
        sViewsWithIds.put(R.id.im_input_bg, 8);
        sViewsWithIds.put(R.id.im_input_emoji, 9);
        sViewsWithIds.put(R.id.im_input_edit, 10);
        sViewsWithIds.put(R.id.im_input_send, 11);
        sViewsWithIds.put(R.id.voice_layout, 12);
        sViewsWithIds.put(R.id.voice_bg, 13);
        sViewsWithIds.put(R.id.voice_hint, 14);
        // The slot numbers are what the constructor reads. For example, im_input_bg at slot 8
        // becomes inputBackground, and im_input_edit at slot 10 becomes inputEdit.
        sViewsWithIds.put(R.id.im_input_gift, 15);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ViewImInputBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 slots: the root plus fifteen id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    public ViewImInputBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow ImInputBinding's parameter order rather than slot order: slot 8 comes
        // first and slot 1 (voice_viewer) comes last.
        super(bindingComponent, root, 0
            , (carbon.widget.ImageView) bindings[8]
            , (android.widget.EditText) bindings[10]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageSwitcher) bindings[4]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (carbon.widget.ImageView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            );
        // Slot 0 is the root. Its tag is cleared before setRootTag tags it with this binding.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 makes h0 report pending work once. executeBindings() then clears it without touching
                // any view.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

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
    public boolean setVariable(int variableId, @Nullable Object variable) {
            return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable is registered.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // There is nothing to bind, so the pass only resets the flags.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}

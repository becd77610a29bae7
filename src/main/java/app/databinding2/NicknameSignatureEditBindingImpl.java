/*
 * Finds by id the seventeen views of a form with nickname, signature and audio sections: titles,
 * edit fields, counters, a duplicate hint, and record and playback controls. It hands them to the
 * ViewAudioAliasInfoBinding constructor and keeps the root ConstraintLayout in its own field. No
 * data is bound: the single dirty flag only records that an invalidation is pending, and
 * executeBindings clears it.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smallmike.weimai.R;

public class NicknameSignatureEditBindingImpl extends ViewAudioAliasInfoBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slots 1 to 17 follow the order of this table, and slot 0 is kept for the root.
        sViewsWithIds.put(R.id.nickname_layout, 1);
        sViewsWithIds.put(R.id.nickname_duplicate_hint, 2);
        sViewsWithIds.put(R.id.nickname_title, 3);
        sViewsWithIds.put(R.id.nickname_edit, 4);
        sViewsWithIds.put(R.id.nickname_count, 5);
        sViewsWithIds.put(R.id.signature_layout, 6);
        sViewsWithIds.put(R.id.signature_title, 7);
        sViewsWithIds.put(R.id.signature_edit, 8);
        sViewsWithIds.put(R.id.signature_count, 9);
        sViewsWithIds.put(R.id.audio_layout, 10);
        sViewsWithIds.put(R.id.audio_title, 11);
        sViewsWithIds.put(R.id.audio_record, 12);
        sViewsWithIds.put(R.id.play_layout, 13);
        sViewsWithIds.put(R.id.audio_play, 14);
        sViewsWithIds.put(R.id.audio_wave, 15);
        sViewsWithIds.put(R.id.audio_duration, 16);
        sViewsWithIds.put(R.id.audio_rerecord, 17);
    }
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public NicknameSignatureEditBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 slots means the root plus the 17 ids; adding an id here needs a larger count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    public NicknameSignatureEditBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass parameters are not in slot order. For example, the first argument is slot
        // 16 (audio_duration) and the nickname edit field is slot 4, so each cast must keep the
        // type of the view in its slot.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[11]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.EditText) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.TextView) bindings[9]
            , (android.widget.EditText) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.TextView) bindings[7]
            );
        // The root comes from slot 0 and is kept as a public field.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag used to find the root during mapping.
        this.rootLayout.setTag(null);
        // Attaches this binding to the root view so it can be looked up from that view.
        setRootTag(root);
        // Sets the flag bit so the binding starts out pending.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the single bit, so hasPendingBindings returns true.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every id is reported as set, though nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so no change starts a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clears pending state without touching any view.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}

/*
 * Concrete binding for fragment_audio_host_calling that only locates views; it has no variables
 * and observes nothing. The static id table tells mapBindings where each identified view goes in a
 * 17-slot array, and the constructor hands those slots to the superclass. The dirty flag only
 * tracks whether invalidateAll has run since the last executeBindings.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.smallmike.weimai.R;

public class FragmentAudioHostCallingBindingImpl extends FragmentAudioHostCallingBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.call_record_layout, 1);
        sViewsWithIds.put(R.id.calling_container, 2);
        sViewsWithIds.put(R.id.user_avatar, 3);
        sViewsWithIds.put(R.id.mine_avatar, 4);
        sViewsWithIds.put(R.id.calling_loading, 5);
        sViewsWithIds.put(R.id.user_nickname, 6);
        sViewsWithIds.put(R.id.call_duration, 7);
        sViewsWithIds.put(R.id.calling_status, 8);
        sViewsWithIds.put(R.id.receiving_layout, 9);
        sViewsWithIds.put(R.id.receiving_hangup, 10);
        sViewsWithIds.put(R.id.receiving_answer, 11);
        sViewsWithIds.put(R.id.calling_layout, 12);
        sViewsWithIds.put(R.id.speaker, 13);
        sViewsWithIds.put(R.id.hangup, 14);
        sViewsWithIds.put(R.id.profile, 15);
        sViewsWithIds.put(R.id.host_cocos_container, 16);
    }

    // dirty flag
    public long dirtyFlags = -1;

    public FragmentAudioHostCallingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is one slot for the root plus the sixteen ids above. A view missing from the layout
        // leaves its slot null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    public FragmentAudioHostCallingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are taken in the superclass parameter order. For example, callDuration reads
        // bindings[7] because R.id.call_duration was put at 7. Changing an index here binds the
        // wrong view, or throws ClassCastException on the cast.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[7]
            , (android.view.View) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (com.welvidor.natives.ivp.audio.widget.AudioLoading) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.FrameLayout) bindings[16]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[6]
            );
        // Only the root was located without the id table, so only its tag is cleared. The views
        // found by id are left untouched.
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}

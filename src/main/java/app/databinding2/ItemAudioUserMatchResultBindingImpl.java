/*
 * Fills an item_audio_user_match_result row from one AudioCallInfo. setCallInfo stores the value,
 * sets dirty bit 0x1 and requests a rebind, while invalidateAll sets bit 0x2. executeBindings
 * takes and clears the bits under the lock. If either bit is set, it reads avatar, nickname,
 * signature and tag list from the info and hands them to the binding adapters. Nothing else
 * reaches the views: onFieldChange ignores every field, since nothing is observed.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.welvidor.ivp.core.data.AudioCallInfo;

import audio.binding.AudioBindingAdapters;

public class ItemAudioUserMatchResultBindingImpl extends ItemAudioUserMatchResultBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    public static final SparseIntArray sViewsWithIds = null;

    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    // dirty flag
    public long dirtyFlags = -1;

    public ItemAudioUserMatchResultBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots, with no id table. Slot 0 is the root ConstraintLayout, kept only in this
        // class, and slots 1 to 5 are the views passed to the superclass.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    public ItemAudioUserMatchResultBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (carbon.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            );
        // Each bound view's tag is cleared once mapBindings has found it, and setRootTag then
        // marks the root with this binding.
        this.avatarImage.setTag(null);
        this.levelView.setTag(null);
        this.signatureText.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nicknameText.setTag(null);
        this.tagList.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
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
        // 7 is the id this binding uses for callInfo, and it also passes 7 to
        // notifyPropertyChanged. Any other id returns false, telling the caller the variable
        // doesn't belong to this layout.
        if (7 == variableId) {
            setCallInfo((AudioCallInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCallInfo(@Nullable AudioCallInfo CallInfo) {
        // There is no equality check, so setting the same object again still marks the row dirty
        // and rebinds it.
        this.mCallInfo = CallInfo;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and zeroed under the lock. Changes that arrive while the views
            // are being updated then set fresh bits for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String viewModelTags = null;
        java.lang.String viewModelSignature = null;
        java.lang.String viewModelAvatar = null;
        AudioCallInfo viewModel = mCallInfo;
        java.lang.String viewModelNickname = null;

        // Mask 0x3 covers both bits. After setCallInfo the flags are 0x1, after invalidateAll they
        // are 0x2, and either is enough to refresh all five views.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null info leaves every string null. The adapters below are still called, now
                // with null values, rather than being skipped.
                if (viewModel != null) {
                    // read viewModel.tagList
                    viewModelTags = viewModel.getTagList();
                    // read viewModel.signature
                    viewModelSignature = viewModel.getSignature();
                    // read viewModel.avatar
                    viewModelAvatar = viewModel.getAvatar();
                    // read viewModel.nickname
                    viewModelNickname = viewModel.getNickname();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            AudioBindingAdapters.setAvatar(this.avatarImage, viewModelAvatar);
            // The level view gets the whole info object, null included, rather than a single
            // property.
            AudioBindingAdapters.bindMatchCall(this.levelView, viewModel);
            TextViewBindingAdapter.setText(this.signatureText, viewModelSignature);
            TextViewBindingAdapter.setText(this.nicknameText, viewModelNickname);
            AudioBindingAdapters.bindTagList(this.tagList, viewModelTags);
        }
    }
    /* flag mapping
        flag 0 (0x1L): callInfo
        flag 1 (0x2L): null
    flag mapping end*/
}

/*
 * Concrete binding for the audio alias info screen: it locates the layout's views, observes the
 * view model's profile LiveData, and pushes profile and visibility values into the views.
 * mDirtyFlags tracks changes: 0x1 means the profile LiveData emitted, 0x2 means a new view model
 * was set, and 0x4 means everything was invalidated. setViewModel, onFieldChange and invalidateAll
 * only set bits and ask for a rebind. executeBindings later takes and clears the bits under the
 * lock and updates just the views those bits affect. The profile LiveData is re-registered on each
 * pass that reads it, so replacing the view model moves the observer to the new LiveData.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import carbon.widget.ImageView;
import carbon.widget.TextView;

import com.welvidor.ivp.core.api.model.AudioProfileResponse;
import com.welvidor.natives.ivp.audio.widget.ArcProgress;
import com.welvidor.natives.ivp.audio.widget.AudioPlayView;
import com.welvidor.natives.ivp.audio.widget.ImpressionView;
import com.smallmike.weimai.R;

import audio.binding.AudioBindingAdapters;
import app.audioprofile.AudioAliasViewModel;

public class ActivityAudioAliasInfoBindingImpl extends ActivityAudioAliasInfoBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array for views with no binding expression; slots 0
     * to 6, the root and the bound views, are found through binding tags that the constructor
     * later clears.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.profile_layout, 7);
        sViewsWithIds.put(R.id.audio_progress, 8);
        sViewsWithIds.put(R.id.play_view, 9);
        sViewsWithIds.put(R.id.impression_view, 10);
        sViewsWithIds.put(R.id.toolbar, 11);
        sViewsWithIds.put(R.id.button_layout, 12);
        sViewsWithIds.put(R.id.send_message, 13);
    }
    // views
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final LinearLayout notSelfLayout;
    // state
    public long mDirtyFlags = -1L;

    public ActivityAudioAliasInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the size of the bindings array, covering slots 0 through 13.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    public ActivityAudioAliasInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves the single observable slot, used for the profile LiveData at local field
        // id 0; each cast relies on the slot holding the view type declared in the layout.
        super(bindingComponent, root, 1
            , (ImageView) bindings[1]
            , (ArcProgress) bindings[8]
            , (FrameLayout) bindings[12]
            , (TextView) bindings[6]
            , (TextView) bindings[4]
            , (ImpressionView) bindings[10]
            , (android.widget.TextView) bindings[2]
            , (AudioPlayView) bindings[9]
            , (ConstraintLayout) bindings[7]
            , (TextView) bindings[13]
            , (android.widget.TextView) bindings[3]
            , (Toolbar) bindings[11]
            );
        // Clears the tags that mapBindings used to find these views, leaving each view's tag free
        // for other use.
        this.avatarImage.setTag(null);
        this.sendButton.setTag(null);
        this.signatureText.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.notSelfLayout = (LinearLayout) bindings[5];
        this.notSelfLayout.setTag(null);
        this.genderText.setTag(null);
        this.locationText.setTag(null);
        // Stores this binding on the root view so later lookups on that view can find it.
        setRootTag(root);
        // Forces a first pass that binds every view even if setViewModel is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs; 0x4 alone already opens every branch in executeBindings
                // because it lies inside both the 0x7 and the 0x6 masks.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit counts as pending, including 0x1 from a LiveData emission.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Lets generic code set the model by variable id; any id other than 12 is ignored and
        // reported with false.
        boolean variableSet = true;
        // 12 is the binding variable id of viewModel
        if (12 == variableId) {
            setViewModel((AudioAliasViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable AudioAliasViewModel ViewModel) {
        // Null is accepted; the next pass then unregisters the profile observer and binds null
        // text and visibility 0.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 opens both the profile block and the targetId and visibility block in
            // executeBindings.
            mDirtyFlags |= 0x2L;
        }
        // Tells registered property-change callbacks that field 12 changed.
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the profile LiveData registered in executeBindings, which is why this
                // cast matches.
                return onViewModelChanged((LiveData<AudioProfileResponse>) object, fieldId);
        }
        return false;
    }
    private boolean onViewModelChanged(LiveData<AudioProfileResponse> viewModel, int fieldId) {
        switch (fieldId) {
            // Only field id 0 marks the profile dirty; returning true makes the library schedule a
            // rebind.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags under the lock means a change arriving during this pass
            // sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveData<AudioProfileResponse> viewModelProfile = null;
        AudioAliasViewModel viewModel = this.mViewModel;
        String viewModelProfileSignature = null;
        String viewModelTargetId = null;
        int viewModelVisibilityIfSelf = 0;
        int viewModelVisibilityIfNotSelf = 0;
        AudioProfileResponse viewModelProfileGetValue = null;
        String viewModelProfileGetValueNickname = null;
        String viewModelProfileGetValueAvatar = null;

        if ((dirtyFlags & 0x7L) != 0) {


                // The model's own getters are read only when the model was set or everything was
                // invalidated; a profile emission alone (0x1) skips this block.
                if ((dirtyFlags & 0x6L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.visibilityIfSelf
                            viewModelVisibilityIfSelf = viewModel.getVisibilityIfSelf();
                            // read viewModel.targetId
                            viewModelTargetId = viewModel.getTargetId();
                            // read viewModel.visibilityIfNotSelf
                            viewModelVisibilityIfNotSelf = viewModel.getVisibilityIfNotSelf();
                        }
                }

                        if (viewModel != null) {
                            // read viewModel.profile
                            viewModelProfile = viewModel.getProfile();
                        }
                    // Registers an observer on the current profile LiveData, or drops the old one
                    // when the model or its profile is null, so each emission reaches
                    // onFieldChange with slot 0.
                    updateLiveDataRegistration(0, viewModelProfile);


                        if (viewModelProfile != null) {
                            // read viewModel.profile.getValue()
                            viewModelProfileGetValue = viewModelProfile.getValue();
                        }


                        // A LiveData that holds no value yet leaves nickname, avatar and signature
                        // null, and those nulls are what get bound below.
                        if (viewModelProfileGetValue != null) {
                            // read viewModel.profile.getValue().nickname
                            viewModelProfileGetValueNickname = viewModelProfileGetValue.getNickname();
                            // read viewModel.profile.getValue().avatar
                            viewModelProfileGetValueAvatar = viewModelProfileGetValue.getAvatar();
                            // read viewModel.profile.getValue().signature
                            viewModelProfileSignature = viewModelProfileGetValue.getSignature();
                        }
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {
            // Example: after a profile emission dirtyFlags is 0x1; 0x1 & 0x7 is nonzero, so the
            // avatar, genderText (nickname) and locationText (signature) refresh, while 0x1 & 0x6
            // is zero, so the next block is skipped.
            AudioBindingAdapters.setAvatar(this.avatarImage, viewModelProfileGetValueAvatar);
            TextViewBindingAdapter.setText(this.genderText, viewModelProfileGetValueNickname);
            TextViewBindingAdapter.setText(this.locationText, viewModelProfileSignature);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            AudioBindingAdapters.bindDirectCallProfile(this.sendButton, viewModelTargetId);
            // The visibility values go straight to setVisibility, so a null model leaves both at
            // 0, which is View.VISIBLE.
            this.signatureText.setVisibility(viewModelVisibilityIfSelf);
            this.notSelfLayout.setVisibility(viewModelVisibilityIfNotSelf);
        }
    }
}

/*
 * Binds an AudioSettingsViewModel to two check boxes and a layout. It keeps a bit mask of what
 * changed, and when the data binding framework calls executeBindings it applies only the affected
 * view updates. Three LiveData values from the model (getDisturbed, getVisibility, getTypeTwo) are
 * watched through local field slots 0 to 2. Their change notices arrive in onFieldChange, which
 * sets a dirty bit. Check box clicks go through two PositionClickListener instances into
 * onItemClick, which toggles the matching model value, and the new value flows back into the check
 * state.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.audio.settings.AudioSettingsViewModel;
import app.listeners.PositionClickListener;
import com.smallmike.weimai.R;

public class AcceptInviteBinding extends ActivityAudioHostSettingBinding implements PositionClickListener.ItemClickCallback  {
    
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static  {
        sIncludes = null;
        // Views that carry an id but no binding expression; the value is the view's slot in the
        // bindings array, here rl_accept_invite in slot 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_accept_invite, 4);
    }
    
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout contentLayout;
    
    /**
     * Replaces any pending bits with 0x10, the flag no model data owns; every mask tested in
     * executeBindings includes 0x10, so the next pass rereads all three LiveData values and
     * reattaches both listeners.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x10L;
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
    
    /**
     * Only variable id 12 is taken, the same id setModel announces; other ids return false so the
     * caller knows the value was not used.
     */
    @Override
    public boolean setVariable(int variableId , @Nullable Object variable) {
        boolean variableSet = true;
        if (12 == variableId) {
            setModel((AudioSettingsViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
    
    /**
     * Bit 0x8 lies in each of the masks 0x19, 0x1a and 0x1c, so a new model, or null, makes the
     * next pass reread and re-register all three LiveData sources.
     */
    @Override
    public void setModel(@Nullable AudioSettingsViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 for getDisturbed, 1 for
        // getVisibility, 2 for getTypeTwo; an unknown slot returns false and asks for no rebind.
        switch (localFieldId) {
            case 0 :
                return onVisibleChanged((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onCountChanged((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onEnabledChanged((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onVisibleChanged(androidx.lifecycle.LiveData<java.lang.Boolean> ModelVisible, int fieldId) {
        // fieldId 0 means the LiveData value itself changed; returning true after setting bit 0x1
        // makes the framework schedule a rebind, while other fieldIds are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onCountChanged(androidx.lifecycle.LiveData<java.lang.Integer> ModelCount, int fieldId) {
        // Same pattern for slot 1 and bit 0x2.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onEnabledChanged(androidx.lifecycle.LiveData<java.lang.Boolean> ModelEnabled, int fieldId) {
        // Same pattern for slot 2 and bit 0x4.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a change that lands during this pass sets
        // fresh bits for another bind instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // model
        AudioSettingsViewModel Model = mModel;
        // model.visible.getValue()
        Boolean modelVisibleGetValue = null;
        // model.visible
        LiveData<Boolean> ModelVisible = null;
        // androidx.databinding.ViewDataBinding.safeUnbox(model.visible.getValue())
        boolean androidxDatabindingViewDataBindingSafeUnboxModelVisibleGetValue = false;
        // model.enabled
        LiveData<Boolean> ModelEnabled = null;
        // model.enabled.getValue()
        Boolean modelEnabledGetValue = null;
        // model.count
        LiveData<Integer> ModelCount = null;
        // androidx.databinding.ViewDataBinding.safeUnbox(model.enabled.getValue())
        boolean androidxDatabindingViewDataBindingSafeUnboxModelEnabledGetValue = false;
        // model.count.getValue()
        Integer modelCountGetValue = null;
        // androidx.databinding.ViewDataBinding.safeUnbox(model.count.getValue())
        int androidxDatabindingViewDataBindingSafeUnboxModelCountGetValue = 0;
    
        // Each inner mask pairs one LiveData bit with the model bit 0x8 and the invalidate bit
        // 0x10. Example: if only getVisibility's value changed, dirtyFlags is 0x2, so 0x2 & 0x19
        // and 0x2 & 0x1c are zero and only the 0x1a block runs.
        if ((dirtyFlags & 0x1fL) != 0) {
            if ((dirtyFlags & 0x19L) != 0) {
                if (Model != null) {
                    ModelVisible = Model.getDisturbed();
                }
                // Moves the slot 0 observer onto the LiveData just read, so its later changes come
                // back through onFieldChange; with a null model, null is passed and nothing is
                // watched there.
                updateLiveDataRegistration(0, ModelVisible);
                if (ModelVisible != null) {
                    // read model.visible.getValue()
                    modelVisibleGetValue = ModelVisible.getValue();
                }
                // safeUnbox turns a missing value into false, so a null model or an unset LiveData
                // leaves checkBoxSecond unchecked.
                androidxDatabindingViewDataBindingSafeUnboxModelVisibleGetValue = ViewDataBinding.safeUnbox(modelVisibleGetValue);
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                if (Model != null) {
                    ModelCount = Model.getVisibility();
                }
                updateLiveDataRegistration(1, ModelCount);
                if (ModelCount != null) {
                    // read model.count.getValue()
                    modelCountGetValue = ModelCount.getValue();
                }
                // A null Integer unboxes to 0, which setVisibility reads as View.VISIBLE, so
                // firstLayout shows until a value arrives.
                androidxDatabindingViewDataBindingSafeUnboxModelCountGetValue = ViewDataBinding.safeUnbox(modelCountGetValue);
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                if (Model != null) {
                    ModelEnabled = Model.getTypeTwo();
                }
                updateLiveDataRegistration(2, ModelEnabled);
                if (ModelEnabled != null) {
                    // read model.enabled.getValue()
                    modelEnabledGetValue = ModelEnabled.getValue();
                }
                androidxDatabindingViewDataBindingSafeUnboxModelEnabledGetValue = ViewDataBinding.safeUnbox(modelEnabledGetValue);
            }
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // checkBoxFirst is set from getTypeTwo, the value its own click (position 2) toggles.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBoxFirst, androidxDatabindingViewDataBindingSafeUnboxModelEnabledGetValue);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // Listeners do not depend on the model, so they are attached only when bit 0x10 is set
            // after invalidateAll.
            this.checkBoxFirst.setOnClickListener(mCallback4);
            this.checkBoxSecond.setOnClickListener(mCallback3);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // checkBoxSecond is set from getDisturbed, the value its own click (position 1)
            // toggles.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBoxSecond, androidxDatabindingViewDataBindingSafeUnboxModelVisibleGetValue);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            this.firstLayout.setVisibility(androidxDatabindingViewDataBindingSafeUnboxModelCountGetValue);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onItemClick(int position, View v) {
        // Positions come from the constructor: 1 for checkBoxSecond, 2 for checkBoxFirst; other
        // positions, or a click with no model set, do nothing.
        switch(position) {
            case 1: {
                // localize variables for thread safety
                // model != null
                boolean modelJavaLangObjectNull = false;
                // model
                AudioSettingsViewModel Model = mModel;
    
    
                modelJavaLangObjectNull = (Model) != (null);
                if (modelJavaLangObjectNull) {
                    Model.toggleDisturbed();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // model != null
                boolean modelJavaLangObjectNull = false;
                // model
                AudioSettingsViewModel Model = mModel;
    
    
                modelJavaLangObjectNull = (Model) != (null);
                if (modelJavaLangObjectNull) {
                    Model.toggleTypeTwo();
                }
                break;
            }
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.visible
        flag 1 (0x2L): model.count
        flag 2 (0x4L): model.enabled
        flag 3 (0x8L): model
        flag 4 (0x10L): null
    flag mapping end*/
    public AcceptInviteBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 5-slot array from the inflated tree: slot 0 is the root, and slot 4
        // is the id-only view from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public AcceptInviteBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of LiveData slots used in executeBindings; array entries go in the
        // superclass's parameter order, not slot order.
        super(bindingComponent, root, 3
            , (CheckBox) bindings[3]
            , (CheckBox) bindings[1]
            , (RelativeLayout) bindings[2]
            , (RelativeLayout) bindings[4]
            );
        // initialize components
        this.checkBoxFirst.setTag(null);
        this.checkBoxSecond.setTag(null);
        this.contentLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.contentLayout.setTag(null);
        this.firstLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback4 = new PositionClickListener(this, 2);
        mCallback3 = new PositionClickListener(this, 1);
        // Drops the all-ones starting mask to 0x10 and schedules the first full bind.
        invalidateAll();
    }
// callback impls
    @Nullable
    public final View.OnClickListener mCallback4;
    @Nullable
    public final View.OnClickListener mCallback3;
}

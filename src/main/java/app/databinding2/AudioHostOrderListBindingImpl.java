/*
 * Binds an order-list view model to two views: a RecyclerView and an empty-state TextView, each of
 * whose visibility follows a LiveData<Integer> from the model. Setting the model, or a change in
 * either LiveData, sets a bit in mDirtyFlags and requests a rebind. executeBindings then takes and
 * clears those bits under the lock. It re-reads only the sources whose bits are set, re-registers
 * each LiveData in slot 0 or 1, and applies the values. The lock on this guards only mDirtyFlags;
 * the view updates run outside it.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class AudioHostOrderListBindingImpl extends ActivityAudioHostOrderListBinding {

    /**
     * Both tables are null: the layout has no included layouts and no views found only by id.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public AudioHostOrderListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a three-slot array: slot 0 is the root ConstraintLayout, slot 1 the
        // list and slot 2 the empty text, matching the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public AudioHostOrderListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed-field slots, one for each LiveData handled in
        // onFieldChange.
        super(bindingComponent, root, 2
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tags used to find these views during mapping.
        this.rootLayout.setTag(null);
        this.orderList.setTag(null);
        this.emptyText.setTag(null);
        // Attaches this binding to the root view so it can be looked up from that view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x8 replaces any LiveData bits. Because 0x8 lies inside both masks 0xd
                // and 0xe, the next pass refreshes both views.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit counts as pending, including the all-ones starting value.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 12 is the viewModel variable. Any other id returns false to show it was not accepted,
        // and an object of the wrong type makes the cast throw ClassCastException.
        if (12 == variableId) {
            setViewModel((com.welvidor.natives.ivp.audio.matching.AudioHostOrderListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.welvidor.natives.ivp.audio.matching.AudioHostOrderListViewModel ViewModel) {
        // The field is written before the flag is set, so the rebind reads the new model; bit 0x4
        // selects both LiveData reads.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // Listeners of property 12 are notified before the rebind is scheduled.
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the empty-state LiveData and slot 1 the list LiveData, the same indexes used
        // with updateLiveDataRegistration; any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeModelFirstLiveData((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeModelSecondLiveData((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelFirstLiveData(androidx.lifecycle.LiveData<java.lang.Integer> ModelFirstLiveData, int fieldId) {
        // Only field id 0 counts as a change; any other id returns false and leaves the flags
        // alone.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelSecondLiveData(androidx.lifecycle.LiveData<java.lang.Integer> ModelSecondLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        int modelFirstLiveData = 0;
        int modelSecondLiveData = 0;
        androidx.lifecycle.LiveData<java.lang.Integer> modelFirstLiveDataModelWaitingListVisibility = null;
        androidx.lifecycle.LiveData<java.lang.Integer> modelSecondLiveDataModelOrderListVisibility = null;
        com.welvidor.natives.ivp.audio.matching.AudioHostOrderListViewModel viewModel = mViewModel;

        synchronized(this) {
            // The flags are copied and cleared under the lock, so a change that arrives during
            // binding sets fresh bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // 0xf covers all four flag bits; if none is set, nothing is read or written.
        if ((dirtyFlags & 0xfL) != 0) {


            // Mask 0xd is bits 0, 2 and 3: the empty-state LiveData changed, the model changed, or
            // everything was invalidated. For example, setViewModel alone sets 0x4, and both 0x4 &
            // 0xd and 0x4 & 0xe are nonzero, so both LiveData are fetched again.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        modelFirstLiveDataModelWaitingListVisibility = viewModel.getListEmptyVisibility();
                    }
                    // Observation in slot 0 is switched to the LiveData just fetched, or to null
                    // when there is no model.
                    updateLiveDataRegistration(0, modelFirstLiveDataModelWaitingListVisibility);


                    if (modelFirstLiveDataModelWaitingListVisibility != null) {
                        // safeUnbox turns a null value into 0. So with no model, or no value yet,
                        // the view gets visibility 0, which is View.VISIBLE.
                        modelFirstLiveData = safeUnbox(modelFirstLiveDataModelWaitingListVisibility.getValue());
                    }
            }
            // Mask 0xe is bits 1, 2 and 3: the list LiveData changed, the model changed, or a full
            // invalidate.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        modelSecondLiveDataModelOrderListVisibility = viewModel.getListNonEmptyVisibility();
                    }
                    updateLiveDataRegistration(1, modelSecondLiveDataModelOrderListVisibility);


                    if (modelSecondLiveDataModelOrderListVisibility != null) {
                        modelSecondLiveData = safeUnbox(modelSecondLiveDataModelOrderListVisibility.getValue());
                    }
            }
        }
        // The masks match the read blocks, so each view is written only when its own source may
        // have changed. If only 0x1 is set, the list keeps its visibility.
        if ((dirtyFlags & 0xeL) != 0) {

            this.orderList.setVisibility(modelSecondLiveData);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            this.emptyText.setVisibility(modelFirstLiveData);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): list empty visibility
        flag 1 (0x2L): list non-empty visibility
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}

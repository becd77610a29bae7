/*
 * Concrete binding for activity_nearby_list that drives the empty-state TextView's visibility from
 * the view model's count LiveData. setViewModel marks flag 0x2, a change in the observed LiveData
 * marks 0x1 through onFieldChange, and invalidateAll marks 0x4; executeBindings takes and clears
 * the flags under the lock, re-points observer slot 0 at the current LiveData, unboxes its value
 * and passes it to setVisibility. LiveData is observed only once a LifecycleOwner has been set on
 * the binding, so without one only explicit rebinds update the view.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.generated.ViewTypeIds;
import app.nearby.NearbyViewModel;

import com.welvidor.rongim.R;

public class NearbyListActivityBindingImpl extends NearbyListActivityBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Only the RecyclerView is found by id (slot 2); the TextView in slot 1 is located by its
        // binding tag.
        sViewsWithIds.put(R.id.nearby_list, 2);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout root;
    // dirty flag
    public  long mDirtyFlags = -1L;
    public NearbyListActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public NearbyListActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 passed up reserves one observed-field slot, used as local field 0 for the count
        // LiveData.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        this.emptyText.setTag(null);
        this.root = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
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
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLiveData((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLiveData(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelLiveData, int fieldId) {
        // Only whole-object changes (ViewTypeIds.ALL) mark the count dirty; other field ids return
        // false and trigger no rebind.
        if (fieldId == ViewTypeIds.ALL) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (ViewTypeIds.VIEW_MODEL == variableId) {
            setViewModel((NearbyViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable NearbyViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(ViewTypeIds.VIEW_MODEL);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        NearbyViewModel textViewModel = mViewModel;
        androidx.lifecycle.LiveData<java.lang.Integer> textViewModelCountGetValue = null;
        int textViewModelCountGetValueJavaLangObjectNull0R1 = 0;
        java.lang.Integer textViewModelCountGetValueAndroidViewViewGONEInt8 = null;

        // Mask 0x7 covers all three flags, so any change recomputes everything.
        if ((dirtyFlags & 0x7L) != 0) {



                if (textViewModel != null) {
                    // read NearbyViewModel.count
                    textViewModelCountGetValue = textViewModel.getCount();
                }
                // Called on every pass, including with a null model, so the observer moves to a
                // new LiveData or is dropped when there is none.
                updateLiveDataRegistration(0, textViewModelCountGetValue);


                if (textViewModelCountGetValue != null) {
                    textViewModelCountGetValueAndroidViewViewGONEInt8 = textViewModelCountGetValue.getValue();
                }


                // the count value is used as the empty text's visibility
                textViewModelCountGetValueJavaLangObjectNull0R1 = androidx.databinding.ViewDataBinding.safeUnbox(textViewModelCountGetValueAndroidViewViewGONEInt8);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Example: with no view model, the LiveData and its value are null, safeUnbox yields 0
            // and the TextView gets View.VISIBLE (0).
            this.emptyText.setVisibility(textViewModelCountGetValueJavaLangObjectNull0R1);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.count
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}

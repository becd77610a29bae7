/*
 * Concrete binding for a layout with a ClearEditText and a TextView: it watches the view model's
 * text LiveData and shows its current Spanned value in counterView. mDirtyFlags records 0x1 when
 * the LiveData emits, 0x2 when a new view model is set and 0x4 on invalidateAll. executeBindings
 * takes and clears those bits before rereading the LiveData. Because any of the three bits leads
 * into the same single branch, each pass re-registers the observer and resets the text in full.
 * The viewModel and counterView fields come from the parent ActivityFeedbackBinding.
 */
package app.databinding2;

import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import viewmodel.FeedbackViewModel;
import com.welvidor.natives.ivp.common.widget.ClearEditText;
import com.smallmike.weimai.R;

public class ClearEditTextBindingImpl extends ActivityFeedbackBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Only the edit text is found by id, at slot 2; slots 0 and 1 are found through binding
        // tags.
        sViewsWithIds.put(R.id.et_input, 2);
    }
    // views
    @NonNull
    public final RelativeLayout rootLayout;
    // state
    public long mDirtyFlags = -1L;

    public ClearEditTextBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the bindings array size, covering slots 0 through 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public ClearEditTextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves the observable slot used for the text LiveData; slots 2 and 1 reach the
        // parent in its parameter order, not slot order.
        super(bindingComponent, root, 1
            , (ClearEditText) bindings[2]
            , (TextView) bindings[1]
            );
        this.counterView.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies inside the 0x7 mask, so one invalidation refreshes the text on the next
                // pass.
                mDirtyFlags = 0x4L;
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
        // Any variable id other than 4 is ignored and reported with false.
        boolean variableSet = true;
        // 4 is the binding variable id of viewModel
        if (4 == variableId) {
            setViewModel((FeedbackViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable FeedbackViewModel ViewModel) {
        // Null is accepted; the next pass then unregisters the LiveData and binds a null text.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the text LiveData registered in executeBindings.
                return onDataChanged((LiveData<Spanned>) object, fieldId);
        }
        return false;
    }
    private boolean onDataChanged(LiveData<Spanned> Data, int fieldId) {
        switch (fieldId) {
            // Only field id 0 marks the text dirty; returning true makes the library schedule a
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
            // Reading and zeroing under the lock keeps a concurrent emission from being lost: it
            // sets new bits and causes a fresh pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveData<Spanned> viewModelData = null;
        FeedbackViewModel viewModel = this.viewModel;
        Spanned viewModelDataGetValue = null;

        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.text
                    viewModelData = viewModel.getText();
                }
                // Passing null, when the model or its LiveData is missing, drops any earlier
                // observer, so a replaced model's emissions no longer reach this binding.
                updateLiveDataRegistration(0, viewModelData);


                if (viewModelData != null) {
                    // read viewModel.text.getValue()
                    viewModelDataGetValue = viewModelData.getValue();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {
            // Example: an emission sets 0x1, and 0x1 & 0x7 is nonzero, so the latest value is
            // written to counterView, or null if none was set.
            TextViewBindingAdapter.setText(this.counterView, viewModelDataGetValue);
        }
    }
}

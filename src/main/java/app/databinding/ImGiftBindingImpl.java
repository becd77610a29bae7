/*
 * Binds the gift dialog's views to an ImGiftViewModel. Five LiveData values from the model drive
 * one text view or check box each, and four click listeners forward taps back to the model. Change
 * tracking runs through the mDirtyFlags bit set. The onChange helpers and setViewModel OR bits
 * into it under the object lock, and executeBindings takes a snapshot, clears it, and applies only
 * the view updates whose bits were set. The click listeners are PositionClickListener instances
 * that call back into onItemClick with a fixed position number, and onItemClick reads mViewModel
 * at the moment of the click.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.viewpager2.widget.ViewPager2;

import app.BR;
import app.gift3.ImGiftViewModel;
import app.gift.listener.PositionClickListener;

import com.welvidor.rongim.R;

/**
 * Acts as its own ItemClickCallback, so a single onItemClick switch serves all four click
 * listeners.
 */
public class ImGiftBindingImpl extends ImGiftDialogBinding implements PositionClickListener.ItemClickCallback {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Views that have an id but no binding expression occupy slots 7 to 10 of the bindings
        // array. Slots 0 to 6 hold the root and the views that carry expressions.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cl_im_gift_pay, 7);
        sViewsWithIds.put(R.id.tv_im_gift_conch_pay, 8);
        sViewsWithIds.put(R.id.viewpager2_im_gift, 9);
        sViewsWithIds.put(R.id.cl_im_gift_send, 10);
    }
    // Bits 0x1-0x10: view model LiveData fields 0-4, 0x20: view model, 0x40: rebind all
    public  long mDirtyFlags = 0xffffffffffffffffL;
    @NonNull
    public final FrameLayout mBoundView0;
    @Nullable
    public final View.OnClickListener mCallback3;
    @Nullable
    public final View.OnClickListener mCallback1;
    @Nullable
    public final View.OnClickListener mCallback4;
    @Nullable
    public final View.OnClickListener mCallback2;

    /**
     * The 11 passed to mapBindings is the bindings array length, covering slots 0 to 10 used
     * below.
     */
    public ImGiftBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    /**
     * The 5 passed to super is the number of observed local fields, matching LiveData slots 0 to 4
     * in onFieldChange.
     */
    public ImGiftBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 5
            , (CheckBox) bindings[4]
            , (CheckBox) bindings[5]
            , (ConstraintLayout) bindings[7]
            , (ConstraintLayout) bindings[10]
            , (TextView) bindings[8]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[1]
            , (TextView) bindings[6]
            , (ViewPager2) bindings[9]
            );
        // Clears the tags that mapBindings used to locate these views, so the tags no longer carry
        // binding markers.
        this.checkBoxOne.setTag(null);
        this.checkBoxTwo.setTag(null);
        this.mBoundView0 = (FrameLayout) bindings[0];
        this.mBoundView0.setTag(null);
        this.titleTwo.setTag(null);
        this.tabOne.setTag(null);
        this.tabTwo.setTag(null);
        this.countText.setTag(null);
        setRootTag(root);
        // The second argument is the position that onItemClick switches on. Position 1 is wired to
        // tabTwo, 2 to checkBoxOne, 3 to checkBoxTwo and 4 to countText in executeBindings.
        mCallback3 = new PositionClickListener(this, 3);
        mCallback1 = new PositionClickListener(this, 1);
        mCallback4 = new PositionClickListener(this, 4);
        mCallback2 = new PositionClickListener(this, 2);
        // Runs last so the first rebind happens after all views and listeners exist. It sets only
        // the 0x40 bit, and because each section mask includes that bit, every LiveData section
        // and the listener assignment run on the first pass.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones initial value with the single rebind-all bit. Every mask
                // tested in executeBindings includes 0x40, so this one bit triggers a full pass.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    /**
     * The five onChange helpers differ only in the bit they set. Each returns true only for
     * BR._all, which is how a LiveData change is reported, and a true return makes the base class
     * schedule a rebind.
     */
    private boolean onChangeViewModelBalanceLive(LiveData<String> LiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelPayButtonText(LiveData<String> LiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelGiftText(LiveData<String> LiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelUsePurse(LiveData<Boolean> LiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelSelfOnly(LiveData<Boolean> LiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * A click while mViewModel is null does nothing. The model is read at click time, so swapping
     * models needs no listener reassignment.
     */
    @Override
    public final void onItemClick(int position, View view) {
        switch (position) {
            case 3: {
                ImGiftViewModel viewModel = mViewModel;
                boolean viewModelJavaLangObjectNull = false;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.sendGift();
                }
                break;
            }
            case 2: {
                ImGiftViewModel viewModel = mViewModel;
                boolean viewModelJavaLangObjectNull = false;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.toggleUseConch();
                }
                break;
            }
            case 4: {
                ImGiftViewModel viewModel = mViewModel;
                boolean viewModelJavaLangObjectNull = false;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.openRecharge();
                }
                break;
            }
            case 1: {
                ImGiftViewModel viewModel = mViewModel;
                boolean viewModelJavaLangObjectNull = false;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.checkBalanceForPay();
                }
                break;
            }
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelBalanceLive((LiveData<String>) object, fieldId);
            case 1 :
                return onChangeViewModelPayButtonText((LiveData<String>) object, fieldId);
            case 2 :
                return onChangeViewModelGiftText((LiveData<String>) object, fieldId);
            case 3 :
                return onChangeViewModelUsePurse((LiveData<Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelSelfOnly((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable ImGiftViewModel ViewModel) {
        // The field is written before the flag is set. A rebind that runs after requestRebind
        // therefore always sees the new model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x20 is part of all five section masks, so replacing the model re-reads every
            // LiveData. It leaves out 0x40, so the listeners are not reassigned.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is accepted. Any other id returns false without touching state.
        if (BR.viewModel == variableId) {
            setViewModel((ImGiftViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshotting and clearing under the lock means a change flagged while bindings run
            // is kept for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ImGiftViewModel viewModel = mViewModel;
        String viewModelBalanceText;
        String viewModelPayButtonText;
        boolean viewModelSelfOnlyValue;
        String viewModelGiftText;
        boolean viewModelUsePurseValue;
        // Each section mask is the field's own bit plus 0x20 and 0x40. For example, a balance
        // change sets 0x1, and 0x1 & 0x61 is nonzero, so only the balance section reads its
        // LiveData while the other locals take their defaults.
        if ((dirtyFlags & 0x7fL) != 0) {
            if ((dirtyFlags & 0x61L) != 0) {
                LiveData<String> viewModelBalanceLive = (viewModel != null) ? viewModel.getBalanceTextLive() : null;
                // Re-registers slot 0 on the current LiveData, moving the observer to the new
                // object when the model changes. Passing null leaves that slot with nothing to
                // observe.
                updateLiveDataRegistration(0, viewModelBalanceLive);
                String viewModelBalanceLiveValue = (viewModelBalanceLive != null) ? viewModelBalanceLive.getValue() : null;
                // A null model, a null LiveData, or a null value all give null text.
                viewModelBalanceText = (viewModelBalanceLiveValue != null) ? viewModelBalanceLiveValue.toString() : null;
            } else {
                viewModelBalanceText = null;
            }
            if ((dirtyFlags & 0x62L) != 0) {
                LiveData<String> viewModelPayButton = (viewModel != null) ? viewModel.getPayButtonText() : null;
                updateLiveDataRegistration(1, viewModelPayButton);
                viewModelPayButtonText = (viewModelPayButton != null) ? viewModelPayButton.getValue() : null;
            } else {
                viewModelPayButtonText = null;
            }
            if ((dirtyFlags & 0x64L) != 0) {
                LiveData<String> viewModelGift = (viewModel != null) ? viewModel.getGiftTipLive() : null;
                updateLiveDataRegistration(2, viewModelGift);
                String viewModelGiftValue = (viewModelGift != null) ? viewModelGift.getValue() : null;
                viewModelGiftText = (viewModelGiftValue != null) ? viewModelGiftValue.toString() : null;
            } else {
                viewModelGiftText = null;
            }
            if ((dirtyFlags & 0x68L) != 0) {
                LiveData<Boolean> viewModelUsePurse = (viewModel != null) ? viewModel.getUseConchLive() : null;
                updateLiveDataRegistration(3, viewModelUsePurse);
                Boolean viewModelUsePurseGetValue = (viewModelUsePurse != null) ? viewModelUsePurse.getValue() : null;
                // A missing or null Boolean counts as false, so the check box is shown unchecked.
                viewModelUsePurseValue = (viewModelUsePurseGetValue != null) ? viewModelUsePurseGetValue : false;
            } else {
                viewModelUsePurseValue = false;
            }
            if ((dirtyFlags & 0x70L) != 0) {
                LiveData<Boolean> viewModelSelfOnly = (viewModel != null) ? viewModel.getNoRankingLive() : null;
                updateLiveDataRegistration(4, viewModelSelfOnly);
                Boolean viewModelSelfOnlyGetValue = (viewModelSelfOnly != null) ? viewModelSelfOnly.getValue() : null;
                viewModelSelfOnlyValue = (viewModelSelfOnlyGetValue != null) ? viewModelSelfOnlyGetValue : false;
            } else {
                viewModelSelfOnlyValue = false;
            }
        } else {
            viewModelSelfOnlyValue = false;
            viewModelBalanceText = null;
            viewModelPayButtonText = null;
            viewModelUsePurseValue = false;
            viewModelGiftText = null;
        }
        // Each apply step tests the same mask as its compute step. The default null or false
        // values assigned in the else branches are therefore never written to a view.
        if ((dirtyFlags & 0x68L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.checkBoxOne, viewModelUsePurseValue);
        }
        // Only a full rebind (0x40) assigns listeners. They are final objects that read the
        // current model at click time, so one assignment is enough.
        if ((dirtyFlags & 0x40L) != 0) {
            this.checkBoxOne.setOnClickListener(mCallback2);
            this.checkBoxTwo.setOnClickListener(mCallback3);
            this.tabTwo.setOnClickListener(mCallback1);
            this.countText.setOnClickListener(mCallback4);
        }
        if ((dirtyFlags & 0x70L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.checkBoxTwo, viewModelSelfOnlyValue);
        }
        // Gift text goes to titleTwo, balance text to tabOne, and pay-button text to tabTwo, which
        // is also the target of the position-1 listener.
        if ((dirtyFlags & 0x64L) != 0) {
            TextViewBindingAdapter.setText(this.titleTwo, viewModelGiftText);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            TextViewBindingAdapter.setText(this.tabOne, viewModelBalanceText);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            TextViewBindingAdapter.setText(this.tabTwo, viewModelPayButtonText);
        }
    }
}

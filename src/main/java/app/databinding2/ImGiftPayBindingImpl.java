/*
 * The view model is held in the parent's giftState field and set through setGift. executeBindings
 * reads three LiveData strings from the model, registers each as observed field 0, 1 or 2, and
 * writes them to subtitleView, titleView and closeButton. A change in a registered LiveData comes
 * back through onFieldChange, sets only that field's bit, and the next pass refreshes only the
 * view that depends on it. Taps reach onItemClick with index 1 or 2 and are ignored while no model
 * is set.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

/**
 * Binds the gift-pay dialog to an VelneRoViewModel. Three LiveData strings fill two text views
 * and a button, and two position-indexed click listeners forward taps to the view model.
 */
public class ImGiftPayBindingImpl extends DialogVelneRoBinding implements app.listeners.PositionClickListener.ItemClickCallback {

    /**
     * No included layouts to expand.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only slots 5 to 7 are listed by id. Slots 1 to 4 are the four views whose tags the
     * constructor clears, and slot 0 is the root.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(com.smallmike.weimai.R.id.cl_im_gift_pay, 5);
        sViewsWithIds.put(com.smallmike.weimai.R.id.viewpager2_im_gift, 6);
        sViewsWithIds.put(com.smallmike.weimai.R.id.bottom_space, 7);
    }

    // views
    @NonNull
    public final android.widget.FrameLayout rootLayout;
    /**
     * Built once in the constructor with index 2, which onItemClick routes to checkBalance.
     */
    @Nullable
    public final android.view.View.OnClickListener closeClickListener;
    /**
     * Index 1, which onItemClick routes to sendGift.
     */
    @Nullable
    public final android.view.View.OnClickListener payClickListener;
    /**
     * Bits 0 to 2 stand for the three LiveData, bit 3 for the view model and bit 4 for a full
     * bind.
     */
    public long dirtyFlags = -1L;

    public ImGiftPayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots: the root plus seven views.
        this(bindingComponent, root, ViewDataBinding
                .mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    public ImGiftPayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 local observable fields, one per LiveData registered in executeBindings. The casts
        // follow the parent's parameter order, not slot order.
        super(bindingComponent, root, 3
                , (android.view.View) bindings[7]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[1]
                , (carbon.widget.TextView) bindings[4]
                , (androidx.viewpager2.widget.ViewPager2) bindings[6]
        );
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Each of these four views is written by executeBindings; their mapping tags are cleared
        // after capture.
        this.subtitleView.setTag(null);
        this.titleView.setTag(null);
        this.closeButton.setTag(null);
        this.confirmButton.setTag(null);
        setRootTag(root);
        // Each listener gets this binding as its callback plus an index, and onItemClick switches
        // on that index.
        this.closeClickListener = new app.listeners.PositionClickListener(this, 2);
        this.payClickListener = new app.listeners.PositionClickListener(this, 1);
        // Sets bit 4 only (16).
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 16 is bit 4 alone. Every mask in executeBindings contains 0x10, so an invalidation
            // re-reads all LiveData, rewrites all text and reattaches the listeners.
            dirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 for balance text, 1 for
        // the mine label, 2 for the pay label. Returning true makes the framework schedule a
        // rebind; an unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeDataA((LiveData<String>) object, fieldId);
            case 1 :
                return onChangeDataB((LiveData<String>) object, fieldId);
            case 2 :
                return onChangeDataC((LiveData<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDataA(LiveData<String> DataA, int fieldId) {
        // fieldId 0 is the whole-value change a LiveData reports; any other id is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDataB(LiveData<String> DataB, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDataC(LiveData<String> DataC, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Copies and clears the flags under the lock. A change arriving during the pass then sets
        // fresh bits for the next pass instead of being wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String dataCGet = null;
        // Read once into a local so every section of this pass uses the same model.
        app.velnero.VelneRoViewModel giftState = this.giftState;
        java.lang.String dataAGet = null;
        java.lang.String dataBGet = null;

        // 0x1f covers all five bits, so any pending bit enters the read section.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 = 0x10 | 0x08 | 0x01: a full bind, a new model or a balance-text change.
            // Example: after setGift alone (0x8), the masks 0x19, 0x1a and 0x1c all match, so all
            // three LiveData are re-read.
            if ((dirtyFlags & 0x19L) != 0) {
                LiveData<String> dataA = giftState != null ? giftState.getBalanceTextLive() : null;
                // Moves observation of slot 0 to the current model's LiveData, passing null when
                // no model is set.
                updateLiveDataRegistration(0, dataA);
                // A null LiveData or a null value leaves dataAGet null.
                java.lang.String dataAValue = dataA != null ? dataA.getValue() : null;
                if (dataAValue != null) {
                    dataAGet = dataAValue.toString();
                }
            }

            // 0x1a = 0x10 | 0x08 | 0x02: a full bind, a new model or a mine-label change.
            if ((dirtyFlags & 0x1aL) != 0) {
                LiveData<String> dataB = giftState != null ? giftState.getMineLabelLive() : null;
                updateLiveDataRegistration(1, dataB);
                java.lang.String dataBValue = dataB != null ? dataB.getValue() : null;
                if (dataBValue != null) {
                    dataBGet = dataBValue.toString();
                }
            }

            // 0x1c = 0x10 | 0x08 | 0x04: a full bind, a new model or a pay-label change.
            if ((dirtyFlags & 0x1cL) != 0) {
                LiveData<String> dataC = giftState != null ? giftState.getPayLabelLive() : null;
                updateLiveDataRegistration(2, dataC);
                if (dataC != null) {
                    // The value is used without the toString step the other two take; for a String
                    // the result is the same.
                    dataCGet = dataC.getValue();
                }
            }
        }
        // Text writes use the same masks as the reads, so a view is written only when its source
        // was read in this pass.
        if ((dirtyFlags & 0x1aL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, dataBGet);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, dataAGet);
        }
        // Only bit 4 attaches the listeners, so setGift alone leaves them in place. They read
        // giftState at tap time anyway.
        if ((dirtyFlags & 0x10L) != 0) {
            // the button showing the pay label (exchange or recharge) checks the balance; confirm sends the gift
            this.closeButton.setOnClickListener(this.closeClickListener);
            this.confirmButton.setOnClickListener(this.payClickListener);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // closeButton displays the pay label.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.closeButton, dataCGet);
        }
    }

    @Override
    public final void onItemClick(int index, android.view.View view) {
        // The model is read at tap time, so a model set after binding is still used. With none
        // set, the tap does nothing.
        switch (index) {
                case 1: {
                    app.velnero.VelneRoViewModel giftState = this.giftState;
                    boolean dataBindingCore0 = (giftState) != (null);
                    if (dataBindingCore0) {
                        giftState.sendGift();
                    }
                    break;
                }
                case 2: {
                    app.velnero.VelneRoViewModel giftState = this.giftState;
                    boolean dataBindingCore0 = (giftState) != (null);
                    if (dataBindingCore0) {
                        giftState.checkBalance();
                    }
                    break;
                }
        }
    }

    @Override
    public void setGift(@Nullable app.velnero.VelneRoViewModel Gift) {
        this.giftState = Gift;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();

    /* flag mapping
        flag 0 (0x1L): giftState.balanceTextLive
        flag 1 (0x2L): giftState.mineLabelLive
        flag 2 (0x4L): giftState.payLabelLive
        flag 3 (0x8L): Gift
        flag 4 (0x10L): null
    flag mapping end*/
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any other id leaves the binding untouched and returns false.
        boolean variableSet = true;
        // 11 is the binding id of the gift variable
        if (11 == variableId) {
            setGift((app.velnero.VelneRoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

}

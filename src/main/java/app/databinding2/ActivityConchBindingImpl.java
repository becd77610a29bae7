/*
 * Ties two check boxes to the two LiveData<Boolean> values of AudioSettingsViewModel and sends
 * their clicks back to it. Data flows in through onFieldChange(), which marks bit 0x1 for slot 0
 * (anonymous) or 0x2 for slot 1 (currency); setViewModel() marks 0x4 and invalidateAll() marks
 * 0x8. executeBindings() re-reads the flagged values, checks checkBoxSecond from anonymous and
 * checks checkBoxFirst from currency. Clicks go the other way: each box gets a
 * PositionClickListener built with this binding as its callback, and onItemClick() turns position
 * 1 or 2 into toggleCurrency() or toggleAnonymous().
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.audio.settings.AudioSettingsViewModel;
import app.listeners.PositionClickListener;
import com.smallmike.weimai.R;

public class ActivityConchBindingImpl extends ActivityAudioUserSettingBinding implements PositionClickListener.ItemClickCallback {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * These three ids fill slots 3 to 5 of the six-slot array. Slots 0 to 2, the root and the two
     * check boxes, come from binding tags.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.rl_conch, 3);
        sViewsWithIds.put(com.welvidor.rongim.R.id.line, 4);
        sViewsWithIds.put(R.id.rl_anonymous, 5);
    }

    /**
     * Both listeners are created once in the constructor and attached only when bit 0x8 is set.
     */
    @Nullable
    public final android.view.View.OnClickListener secondClickListener;
    @Nullable
    public final android.view.View.OnClickListener firstClickListener;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ActivityConchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    public ActivityConchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 2, one for each observed LiveData slot used in executeBindings().
        super(bindingComponent, root, 2
                , (CheckBox) bindings[2]
                , (CheckBox) bindings[1]
                , (android.view.View) bindings[4]
                , (android.widget.RelativeLayout) bindings[5]
                , (android.widget.RelativeLayout) bindings[3]
        );
        this.checkBoxFirst.setTag(null);
        this.checkBoxSecond.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Position 1 runs toggleCurrency and position 2 runs toggleAnonymous, per onItemClick.
        firstClickListener = new PositionClickListener(this, 1);
        secondClickListener = new PositionClickListener(this, 2);
        invalidateAll();
    }

    public long dirtyFlags = 0xffffffffffffffffL;

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x8 means full rebind. It sits in every mask in executeBindings(), so one pass refreshes every
            // view.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 12 is the view-model id; any other id is refused with false.
        if (12 == variableId) {
            setViewModel((AudioSettingsViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable AudioSettingsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 0x4 is in both 0xd and 0xe, so a new view model makes executeBindings() re-read both LiveData
            // values.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                return onPrimaryChanged((LiveData<Boolean>) object, fieldId);
            }
            case 1: {
                return onSecondaryChanged((LiveData<Boolean>) object, fieldId);
            }
        }
        return false;
    }

    private boolean onPrimaryChanged(LiveData<Boolean> Primary, int fieldId) {
        // fieldId 0 is what a LiveData change reports. Any other id is ignored and returns false,
        // so no rebind is scheduled.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onSecondaryChanged(LiveData<Boolean> Secondary, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Snapshot and clear under the lock, so a change during this pass sets a new bit for the
        // next pass instead of being wiped.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        AudioSettingsViewModel viewModel = this.mViewModel;
        boolean viewModelCurrencyValue = false;
        boolean viewModelAnonymousValue;
        if ((dirtyFlags & 0xf) != 0) {
            // 0xd is 0x1|0x4|0x8: anonymous fired, the model was replaced, or a full rebind is
            // due. 0xe swaps 0x1 for 0x2 and so covers currency.
            if ((dirtyFlags & 0xd) != 0) {
                LiveData<Boolean> viewModelAnonymous = null;
                if (viewModel != null) {
                    // read viewModel.anonymous
                    viewModelAnonymous = viewModel.getAnonymous();
                }
                updateLiveDataRegistration(0, viewModelAnonymous);
                // safeUnbox() maps a null LiveData value to false, so with no model checkBoxSecond
                // ends up unchecked.
                viewModelAnonymousValue = ViewDataBinding.safeUnbox(viewModelAnonymous != null ? viewModelAnonymous.getValue() : null);
            } else {
                viewModelAnonymousValue = false;
            }
            if ((dirtyFlags & 0xe) != 0) {
                LiveData<Boolean> viewModelCurrency = null;
                if (viewModel != null) {
                    // read viewModel.currency
                    viewModelCurrency = viewModel.getCurrency();
                }
                updateLiveDataRegistration(1, viewModelCurrency);
                // Only this branch assigns viewModelCurrencyValue. When 0xe is not hit it stays
                // false, but it is then also not applied.
                viewModelCurrencyValue = ViewDataBinding.safeUnbox(viewModelCurrency != null ? viewModelCurrency.getValue() : null);
            }
        } else {
            viewModelAnonymousValue = false;
        }
        if ((dirtyFlags & 0xe) != 0) {
            // CompoundButtonBindingAdapter.setChecked() calls setChecked() only when the state
            // differs, so re-applying the same value after a click does not toggle the box again.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBoxFirst, viewModelCurrencyValue);
        }
        // The listener objects never change, so setting them on the full-rebind pass that the
        // constructor triggers is enough.
        if ((dirtyFlags & 0x8) != 0) {
            this.checkBoxFirst.setOnClickListener(this.firstClickListener);
            this.checkBoxSecond.setOnClickListener(this.secondClickListener);
        }
        if ((dirtyFlags & 0xd) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBoxSecond, viewModelAnonymousValue);
        }
    }

    @Override
    public final void onItemClick(int position, View view) {
        // Only positions 1 and 2 act; any other position is ignored.
        switch (position) {
            case 1: {
                AudioSettingsViewModel viewModel = this.mViewModel;
                // A click before setViewModel() has supplied a model does nothing.
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.toggleCurrency();
                }
                break;
            }
            case 2: {
                AudioSettingsViewModel viewModel = this.mViewModel;
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.toggleAnonymous();
                }
                break;
            }
        }
    }
}

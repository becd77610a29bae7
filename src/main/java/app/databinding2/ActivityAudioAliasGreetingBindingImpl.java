/*
 * Every input ORs a bit into dirtyFlags under the object lock and asks for a rebind: 0x1 when the
 * emptyVisibility LiveData fires, 0x2 when contentVisibility fires, 0x4 when setViewModel()
 * replaces the model, and 0x8 from invalidateAll(). executeBindings() takes and clears those bits
 * in one step and re-reads only the LiveData whose mask is hit. It then re-points the matching
 * observer slot and applies the values with setVisibility(). The constructor ends with
 * invalidateAll(), so the first pass reads both values.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import torlaza.TorlaZaViewModel;

/**
 * Shows the title and list or the hint, driven by two LiveData<Integer> visibility values of
 * TorlaZaViewModel.
 */
public class ActivityAudioAliasGreetingBindingImpl extends ActivityAudioAliasGreetingBinding  {

    /**
     * Both are null: there are no included layouts and no id map, so mapBindings() finds all four
     * views through their binding tags.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ActivityAudioAliasGreetingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot 0 is the root ConstraintLayout, 1 the list, 2 the title and 3 the hint, as the
        // casts in the next constructor take them.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public ActivityAudioAliasGreetingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 2, matching the two observed slots in executeBindings().
        super(bindingComponent, root, 2
                , (carbon.widget.TextView) bindings[2]
                , (androidx.recyclerview.widget.RecyclerView) bindings[1]
                , (android.widget.TextView) bindings[3]
        );
        this.titleView.setTag(null);
        this.recyclerView.setTag(null);
        this.hintView.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // setRootTag() stores this binding on the root view, so a later lookup of the binding for
        // that view returns this instance.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * The all-ones start value lasts only until the constructor calls invalidateAll(), which
     * replaces it with 0x8.
     */
    public long dirtyFlags = 0xffffffffffffffffL;

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x8 means full rebind and is part of every mask in executeBindings().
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
        // 12 is the id used for the view model; any other id leaves everything unchanged and
        // reports false.
        if (12 == variableId) {
            setViewModel((TorlaZaViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable TorlaZaViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Case numbers match the slots used in executeBindings(): 0 for emptyVisibility, 1 for
        // contentVisibility.
        switch (localFieldId) {
            case 0: {
                return onFirstChanged((LiveData<java.lang.Integer>) object, fieldId);
            }
            case 1: {
                return onSecondChanged((LiveData<java.lang.Integer>) object, fieldId);
            }
        }
        return false;
    }

    private boolean onFirstChanged(LiveData<java.lang.Integer> First, int fieldId) {
        // Only fieldId 0, which is what a LiveData value change reports, marks slot 0 dirty.
        // Returning true lets the library schedule a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onSecondChanged(LiveData<java.lang.Integer> Second, int fieldId) {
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
        // Copying and clearing the flags inside one lock means a change that arrives mid-pass sets
        // a fresh bit and is handled by the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        TorlaZaViewModel viewModel = this.viewModel;
        int viewModelContentVisibilityValue = 0;
        int viewModelEmptyVisibilityValue;
        if ((dirtyFlags & 0xf) != 0) {
            // 0xd is 0x1|0x4|0x8: the empty LiveData fired, the model was replaced, or everything
            // is invalid.
            if ((dirtyFlags & 0xd) != 0) {
                LiveData<java.lang.Integer> viewModelEmptyVisibility = null;
                if (viewModel != null) {
                    // read viewModel.emptyVisibility
                    viewModelEmptyVisibility = viewModel.getEmptyVisibility();
                }
                // Moves observer slot 0 onto the current LiveData, or drops it when there is none,
                // so later emissions arrive as onFieldChange(0, ...).
                updateLiveDataRegistration(0, viewModelEmptyVisibility);
                // safeUnbox() turns null into 0, so with no model or no value yet the hint gets 0,
                // which is View.VISIBLE.
                viewModelEmptyVisibilityValue = ViewDataBinding.safeUnbox(viewModelEmptyVisibility != null ? viewModelEmptyVisibility.getValue() : null);
            } else {
                viewModelEmptyVisibilityValue = 0;
            }
            if ((dirtyFlags & 0xe) != 0) {
                LiveData<java.lang.Integer> viewModelContentVisibility = null;
                if (viewModel != null) {
                    // read viewModel.contentVisibility
                    viewModelContentVisibility = viewModel.getContentVisibility();
                }
                updateLiveDataRegistration(1, viewModelContentVisibility);
                viewModelContentVisibilityValue = ViewDataBinding.safeUnbox(viewModelContentVisibility != null ? viewModelContentVisibility.getValue() : null);
            }
        } else {
            viewModelEmptyVisibilityValue = 0;
        }
        // The title and the list share one value, so they show or hide together. For example,
        // contentVisibility 8 (View.GONE) with emptyVisibility 0 leaves only the hint showing.
        if ((dirtyFlags & 0xe) != 0) {
            this.titleView.setVisibility(viewModelContentVisibilityValue);
            this.recyclerView.setVisibility(viewModelContentVisibilityValue);
        }
        if ((dirtyFlags & 0xd) != 0) {
            this.hintView.setVisibility(viewModelEmptyVisibilityValue);
        }
    }
}

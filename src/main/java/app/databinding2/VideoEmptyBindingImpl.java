/*
 * Binds a VideoEmptyViewModel to a layout holding a root container, a second ConstraintLayout, a
 * RecyclerView, a text hint and an action button. It observes two LiveData<Integer> properties of
 * the model, registered as local fields 0 and 1. Four dirty bits record what changed: 0x1 for
 * firstCount, 0x2 for secondCount, 0x4 for the model and 0x8 for a full invalidate.
 * executeBindings reads only what the set bits require and passes the counts to setVisibility on
 * rootLayout and videoList. The button's listener is a PositionClickListener with this binding as
 * callback, and onItemClick calls onHangup on the current model.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.smallmike.weimai.R;

import app.listeners.PositionClickListener;
import app.video.VideoEmptyViewModel;

public class VideoEmptyBindingImpl extends VideoActivityBinding implements PositionClickListener.ItemClickCallback {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Only the hint is located by id, at slot 4. Slots 0 to 3 are found by mapBindings without
        // this table.
        sViewsWithIds.put(R.id.video_empty_hint, 4);
    }

    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootContainer;
    @NonNull
    public final com.google.android.material.button.MaterialButton actionButton;

    // variables
    @Nullable
    public final android.view.View.OnClickListener actionClickListener;

    // dirty flag
    public long dirtyFlags = -1;

    public VideoEmptyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: 0 is the root container, 1 the video list, 2 rootLayout, 3 the action button
        // and 4 the hint.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    public VideoEmptyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 passed here is the number of observed local fields, matching the two LiveData
        // registrations made in executeBindings.
        super(bindingComponent, root, 2
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        this.rootContainer = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootContainer.setTag(null);
        this.actionButton = (com.google.android.material.button.MaterialButton) bindings[3];
        this.actionButton.setTag(null);
        // rootLayout and videoList are superclass fields set by the call above, so their tags can
        // only be cleared after it returns.
        this.rootLayout.setTag(null);
        this.videoList.setTag(null);
        setRootTag(root);
        // listeners
        actionClickListener = new PositionClickListener(this, 1);
        // Replaces the initial -1 with 0x8. The first pass then installs the click listener and,
        // since 0x8 falls in both masks 0xd and 0xe, reads both counts.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x8L;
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
        // 9 is the id this binding uses for viewModel, matching notifyPropertyChanged(9) below.
        // Other ids return false.
        if (9 == variableId) {
            setViewModel((VideoEmptyViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable VideoEmptyViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 lies in both masks 0xd and 0xe, so a new model makes executeBindings re-read
            // and re-register both LiveData fields.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @SuppressWarnings("unchecked")
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot used with updateLiveDataRegistration: 0 for firstCount and 1
        // for secondCount. Any other slot reports no change.
        switch (localFieldId) {
            case ((0)) :
                return onChangeFirstCount((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case ((1)) :
                return onChangeSecondCount((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFirstCount(androidx.lifecycle.LiveData<java.lang.Integer> FirstCount, int fieldId) {
        // Only fieldId 0 sets bit 0x1. Returning true tells the base class to schedule a rebind,
        // while false leaves the views alone.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSecondCount(androidx.lifecycle.LiveData<java.lang.Integer> SecondCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Working from a snapshot means a count that changes during this pass sets a new bit
            // that a later pass will handle.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelFirstCount = null;
        java.lang.Integer viewModelFirstCountValue = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelSecondCount = null;
        java.lang.Integer viewModelGetSecondCountValue = null;
        VideoEmptyViewModel viewModel = mViewModel;
        int viewModelFirstCountValueInt = 0;
        int viewModelSecondCountValueInt = 0;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is 0x8 | 0x4 | 0x1: a full invalidate, a new model or a firstCount change. For
            // example, a firstCount emission alone sets the flags to 0x1. That passes this test
            // but fails the 0xe test, so only rootLayout is updated.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.firstCount
                        viewModelFirstCount = viewModel.getFirstCount();
                    }
                // Registering even a null LiveData replaces the earlier observation in slot 0, so
                // swapping the model stops updates from the old model's firstCount.
                updateLiveDataRegistration(0, viewModelFirstCount);


                if (viewModelFirstCount != null) {
                    // read viewModel.firstCount.getValue()
                    viewModelFirstCountValue = viewModelFirstCount.getValue();
                }

                    // read safeUnbox(viewModel.firstCount.getValue())
                    viewModelFirstCountValueInt = androidx.databinding.ViewDataBinding.safeUnbox(viewModelFirstCountValue);
            }
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.secondCount
                        viewModelSecondCount = viewModel.getSecondCount();
                    }
                updateLiveDataRegistration(1, viewModelSecondCount);


                if (viewModelSecondCount != null) {
                    // read viewModel.secondCount.getValue()
                    viewModelGetSecondCountValue = viewModelSecondCount.getValue();
                }

                    // read safeUnbox(viewModel.secondCount.getValue())
                    viewModelSecondCountValueInt = androidx.databinding.ViewDataBinding.safeUnbox(viewModelGetSecondCountValue);
            }
        }
        // batch finished
        if ((dirtyFlags & 0x8L) != 0) {

            // Bit 0x8 is only set by invalidateAll. The listener is therefore attached on the
            // first pass and after later full invalidations, not on each count change.
            this.actionButton.setOnClickListener(actionClickListener);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // The unboxed count goes to setVisibility unchanged; with no model it is 0.
            this.rootLayout.setVisibility(viewModelFirstCountValueInt);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            this.videoList.setVisibility(viewModelSecondCountValueInt);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int position, android.view.View callbackArg_0) {
        // localize variables for thread safety
        VideoEmptyViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.onHangup();
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.firstCount
        flag 1 (0x2L): viewModel.secondCount
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}

package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import app.about.AboutViewModel;

import com.smallmike.weimai.R;

public class ActivityAboutBindingImpl extends ActivityAboutBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Puts the view with id tv_about_protocol at slot 3 of the bindings array; the other bound
        // views are located through their tags.
        sViewsWithIds.put(R.id.tv_about_protocol, 3);
    }
    @NonNull
    public final LinearLayout mboundView0;
    /**
     * Starts with every bit set; the constructor's invalidateAll then narrows it to the single
     * full-refresh bit 0x10.
     */
    public long mDirtyFlags = -1L;

    public ActivityAboutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root layout at 0, the two tag-located text views at 1 and 2, and the
        // protocol view at 3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public ActivityAboutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count of 3 matches the three slot indices later passed to
        // updateLiveDataRegistration.
        super(bindingComponent, root, 3
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the lookup tags on the root and the two tag-located views; protocolView was
        // located by id and keeps its tag.
        this.mboundView0.setTag(null);
        this.copyrightView.setTag(null);
        this.versionView.setTag(null);
        setRootTag(root);
        // Sets the full-refresh bit, so the first executeBindings runs every branch.
        invalidateAll();
    }
    /**
     * Sets the binding variable <code>variableId</code> with the given <code>value</code>.
     * <p>
     * <p>If the value was set, this should return {@code true}, otherwise return {@code false}.
     *
     * @param variableId The BR id of the variable in the associated layout that has changed.
     * @param value      The new value of the variable.
     * @return {@code true} if the value was set, {@code false} if there is no variable in the associated layout with
     * the given {@code variableId}
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        boolean variableSet = true;
            // Only variable id 1 is handled; any other id changes nothing and returns false.
            if (1 == variableId) {
                setViewModel((AboutViewModel) value);
            }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable AboutViewModel ViewModel) {
        // The model is stored before the bit is set, so the rebind requested below always reads
        // the new model.
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        // Notifies observers of bindable property 1 that the view model changed.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Overwrites instead of OR-ing, because the full-refresh bit already enables every
            // branch that any other pending bit would.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
                return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean onFieldChange(int index, Object localFieldObject, int fieldId) {
        // The index is the slot given to updateLiveDataRegistration; an unknown index reports no
        // change.
        switch (index) {
            case 0 :
                return onVisibilityChanged((LiveData<Boolean>) localFieldObject, fieldId);
            case 1 :
                return onCopyrightChanged((LiveData<String>) localFieldObject, fieldId);
            case 2 :
                return onVersionChanged((LiveData<String>) localFieldObject, fieldId);
        }
        return false;
    }

    private boolean onVisibilityChanged(LiveData<Boolean> visibility, int fieldId) {
        // Only field id 0 sets the bit. Any other field id reports no change and leaves the flags
        // untouched.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onCopyrightChanged(LiveData<String> copyright, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onVersionChanged(LiveData<String> version, int fieldId) {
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
        String viewModelCopyright = null;
        Boolean viewModelVisibilityGetValue = null;
        LiveData<String> viewModelCopyright1 = null;
        AboutViewModel viewModel = mViewModel;
        String viewModelVersionGetValue = null;
        LiveData<Boolean> viewModelVisibility = null;
        String javaLangStringViewModelVersionViewResourcesGetStringImiAboutVersionViewModelVersion = null;
        LiveData<String> viewModelVersion = null;
        int booleanVisibileViewInvisible = 0;
        boolean viewModelVisibilityGetValueBoxingParamValue = false;

        synchronized(this) {
            // Copies and clears the bits inside one lock. A change arriving while the views are
            // written then sets new bits and causes another pass, instead of being wiped out.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // 0x1f covers bits 0x1 through 0x10; if none of them is set, nothing is read.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 joins the visibility bit with the view-model and full-refresh bits, so a new
            // model also re-reads its visibility.
            if ((dirtyFlags & 0x19L) != 0) {
                    // read viewModel.visibility
                    if (viewModel != null) {
                    viewModelVisibility = viewModel.getVisibility();
                    }
                    // Moves the slot-0 observer to the current LiveData, or drops it when the
                    // model or its visibility is null, so later value changes arrive through
                    // onVisibilityChanged.
                    updateLiveDataRegistration(0, viewModelVisibility);


                    if (viewModelVisibility != null) {
                    // read viewModel.visibility.getValue()
                    viewModelVisibilityGetValue = viewModelVisibility.getValue();
                    }


                    // read ViewDataBinding.safeUnbox(viewModel.visibility.getValue())
                    viewModelVisibilityGetValueBoxingParamValue = ViewDataBinding.safeUnbox(viewModelVisibilityGetValue);
                if((dirtyFlags & 0x19L) != 0) {
                    if(viewModelVisibilityGetValueBoxingParamValue) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                    // read !ViewDataBinding.safeUnbox(viewModel.visibility.getValue())
                    viewModelVisibilityGetValueBoxingParamValue = !viewModelVisibilityGetValueBoxingParamValue;

                    // read !ViewDataBinding.safeUnbox(viewModel.visibility.getValue()) ? View.INVISIBLE : View.VISIBLE
                    booleanVisibileViewInvisible = ((viewModelVisibilityGetValueBoxingParamValue) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
            }

            if ((dirtyFlags & 0x1aL) != 0) {


                    // read viewModel.copyright
                    if (viewModel != null) {
                    viewModelCopyright1 = viewModel.getCopyright();
                    }
                    updateLiveDataRegistration(1, viewModelCopyright1);


                    if (viewModelCopyright1 != null) {
                    // read viewModel.copyright.getValue()
                    viewModelCopyright = viewModelCopyright1.getValue();
                    }
            }

            // 0x1c joins the version bit with the view-model and full-refresh bits. The version
            // value is passed as the format argument of R.string.imi_about_version even when it is
            // null.
            if ((dirtyFlags & 0x1cL) != 0) {


                    // read viewModel.version
                    if (viewModel != null) {
                    viewModelVersion = viewModel.getVersion();
                    }
                    updateLiveDataRegistration(2, viewModelVersion);


                    if (viewModelVersion != null) {
                    // read viewModel.version.getValue()
                    viewModelVersionGetValue = viewModelVersion.getValue();
                    }


                    // read versionView.getResources().getString(R.string.imi_about_version, viewModel.version.getValue())
                    javaLangStringViewModelVersionViewResourcesGetStringImiAboutVersionViewModelVersion = versionView.getResources().getString(R.string.imi_about_version, viewModelVersionGetValue);
            }
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            TextViewBindingAdapter.setText(this.copyrightView, viewModelCopyright);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            this.copyrightView.setVisibility(booleanVisibileViewInvisible);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            TextViewBindingAdapter.setText(this.versionView, javaLangStringViewModelVersionViewResourcesGetStringImiAboutVersionViewModelVersion);
        }
    }
}

// flag mapping
//   flag 0 (0x1L): viewModel.visibility
//   flag 1 (0x2L): viewModel.copyright
//   flag 2 (0x4L): viewModel.version
//   flag 3 (0x8L): viewModel
//   flag 4 (0x10L): invalidateAll
//   flag 5 (0x20L): !ViewDataBinding.safeUnbox(viewModel.visibility.getValue())
//   flag 6 (0x40L): ViewDataBinding.safeUnbox(viewModel.visibility.getValue())
//  end

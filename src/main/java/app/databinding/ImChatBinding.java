/*
 * Binds the chat screen layout, which is mapped into 16 slots, including one included layout and
 * one ViewStub. It wires a click on one text view to ChatViewModel.followUser() and keeps three
 * views in step with the model. setViewModel, and changes to the two registered LiveData values,
 * raise bits in mDirtyFlags. executeBindings snapshots and clears the bits, re-reads only the
 * values whose masks match, applies them to the input view, back image and bottom bar, and then
 * runs the included bindings. Bits: 0x1 first LiveData, 0x2 second LiveData, 0x4 included layout,
 * 0x8 model, 0x10 full invalidation.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.welvidor.rongim.R;

public class ImChatBinding extends FragmentConversationBinding implements app.gift.listener.PositionClickListener.ItemClickCallback {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(16);
        // Declares one included layout inside the view at slot 3. Its binding object is placed in
        // slot 6, which the super call passes as a CivilizedLayoutBinding.
        sIncludes.setIncludes(3, new String[] {"layout_civilized"},
            new int[] {6}, new int[] {R.layout.layout_civilized});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 7);
        sViewsWithIds.put(R.id.nearby_hint_stub, 8);
        sViewsWithIds.put(R.id.recycler_message_list, 9);
        sViewsWithIds.put(R.id.im_touch_view, 10);
        sViewsWithIds.put(R.id.focus_layout, 11);
        sViewsWithIds.put(R.id.im_gift_container, 12);
        sViewsWithIds.put(R.id.im_kbPanel, 13);
        sViewsWithIds.put(R.id.im_emotion_view, 14);
        // Ids map to slots 7 to 15. The views at slots 0 to 5 are not listed here and are found by
        // their binding tags.
        sViewsWithIds.put(R.id.im_cocos_container, 15);
    }
    // views
    @NonNull
    public final carbon.widget.TextView mboundView4;
    // listeners
    @Nullable
    public final android.view.View.OnClickListener mFollowClickListener;

    public ImChatBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 slots: 0 to 5 found by tag, 6 for the included binding, and 7 to 15 from
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    public ImChatBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 3 matches onFieldChange: ids 0 and 1 for the two LiveData
        // registrations and 2 for the included layout.
        super(bindingComponent, root, 3
            , (app.databinding.CivilizedLayoutBinding) bindings[6]
            , (android.widget.FrameLayout) bindings[11]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.FrameLayout) bindings[15]
            , (com.welvidor.natives.ivp.chatroom.ui.EmotionView) bindings[14]
            , (android.widget.FrameLayout) bindings[12]
            , (com.welvidor.rongim.widget.IMInputView) bindings[5]
            , (cn.dreamtobe.kpswitch.widget.KPSwitchPanelLinearLayout) bindings[13]
            , (cn.dreamtobe.kpswitch.widget.KPSwitchRootRelativeLayout) bindings[0]
            , (android.view.View) bindings[10]
            , (android.widget.ImageView) bindings[2]
            , (carbon.widget.LinearLayout) bindings[1]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[8])
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (androidx.appcompat.widget.Toolbar) bindings[7]
            );
        this.flInputPanel.setTag(null);
        this.inputView.setTag(null);
        this.rootLayout.setTag(null);
        this.imageBack.setTag(null);
        this.llBottom.setTag(null);
        this.mboundView4 = (carbon.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        // Lets the ViewStub's layout, once inflated, join this binding. executeBindings runs that
        // layout's bindings only after getBinding() is non-null.
        this.includedNavigation.setContainingBinding(this);
        setRootTag(root);
        // listeners
        mFollowClickListener = new app.gift.listener.PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This replaces the all-ones initial value with 0x10. Every mask in executeBindings() contains
                // 0x10, so each view binds on the next pass.
                mDirtyFlags = 0x10L;
        }
        // Also marks the included layout dirty, so its views refresh together with this binding's
        // views.
        this.includedBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // This binding still reports work while the included binding has pending bindings, even
        // when its own flags are zero.
        if (this.includedBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner on so the included layout observes its LiveData under the same
        // lifecycle.
        this.includedBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only ViewTypeIds.VIEW_MODEL is accepted. Any other id returns false.
        if (app.generated.ViewTypeIds.VIEW_MODEL == variableId) {
            setViewModel((app.conversation.ChatViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable app.conversation.ChatViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 is in every mask that reads the model, so a new model refreshes all three
            // model-driven views. It does not reattach the click listener, which needs 0x10.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(app.generated.ViewTypeIds.VIEW_MODEL);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids 0 and 1 are the indexes passed to updateLiveDataRegistration in executeBindings.
        // Unknown ids return false, and no rebind follows.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelFlag((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeLayoutCivilized((app.databinding.CivilizedLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelFlag(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelFlag, int fieldId) {
        // Only a change to the whole value (ViewTypeIds.ALL) raises bit 0x1 and returns true,
        // which leads to a rebind. Other field ids return false.
        if (fieldId == app.generated.ViewTypeIds.ALL) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule for the second registration, which raises bit 0x2.
     */
    private boolean onChangeViewModelVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelVisible, int fieldId) {
        if (fieldId == app.generated.ViewTypeIds.ALL) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutCivilized(app.databinding.CivilizedLayoutBinding LayoutCivilized, int fieldId) {
        if (fieldId == app.generated.ViewTypeIds.ALL) {
            synchronized(this) {
                // Bit 0x4 is in no mask in executeBindings(). The included layout is refreshed on every pass
                // anyway by executeBindingsOn.
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once so the whole pass works on one model reference.
        app.conversation.ChatViewModel ViewModel = mViewModel;
        androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelFlag = null;
        boolean ViewModelVisibleGetValue = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelVisible = null;
        boolean ViewModelFlagGetValue = false;
        // These defaults stand when the model is null or a mask skips the read: both booleans are
        // false, and the input view gets 0, which is View.VISIBLE.
        int ViewModelOfficialVisibility = 0;

        // 0x1b is the union of the three inner masks. For example, a change to the second LiveData
        // sets only 0x2: it passes 0x1b, fails 0x19 and 0x18, and passes 0x1a, so only the bottom
        // bar is refreshed.
        if ((dirtyFlags & 0x1bL) != 0) {
            if ((dirtyFlags & 0x19L) != 0) {
                if (ViewModel != null) {
                    ViewModelFlag = ViewModel.getLiveOnSource();
                }
                // Moves registration 0 onto the current LiveData and drops the observer on the
                // previous one. With a null model, the registration is cleared.
                updateLiveDataRegistration(0, ViewModelFlag);
                // safeUnbox turns a null LiveData or a null value into false.
                ViewModelFlagGetValue = ViewDataBinding.safeUnbox(ViewModelFlag != null ? ViewModelFlag.getValue() : null);
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                if (ViewModel != null) {
                    ViewModelVisible = ViewModel.getLiveOnSource();
                }
                // Registration 1, so a later change to this value comes back through
                // onChangeViewModelVisible as bit 0x2.
                updateLiveDataRegistration(1, ViewModelVisible);
                ViewModelVisibleGetValue = ViewDataBinding.safeUnbox(ViewModelVisible != null ? ViewModelVisible.getValue() : null);
            }
            // Not observed, so getOfficialVisibility is re-read only when the model is replaced
            // (0x8) or everything is invalidated (0x10).
            if ((dirtyFlags & 0x18L) != 0) {
                if (ViewModel != null) {
                    ViewModelOfficialVisibility = ViewModel.getOfficialVisibility();
                }
            }
        }
        if ((dirtyFlags & 0x18L) != 0) {
            this.inputView.setVisibility(ViewModelOfficialVisibility);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            app.generated.VisibilityBindingAdapters.setVisible(this.imageBack, ViewModelFlagGetValue);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            app.generated.VisibilityBindingAdapters.setVisibleOrGone(this.llBottom, ViewModelVisibleGetValue);
        }
        // Only a full invalidation attaches the listener. onItemClick reads mViewModel at click
        // time, so a model change needs no reattachment.
        if ((dirtyFlags & 0x10L) != 0) {
            this.mboundView4.setOnClickListener(mFollowClickListener);
        }
        // The included bindings run on every pass, whatever the dirty bits say.
        ViewDataBinding.executeBindingsOn(includedBar);
        if (includedNavigation.getBinding() != null) {
            ViewDataBinding.executeBindingsOn(includedNavigation.getBinding());
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int position, android.view.View __internal_method_view) {
        app.conversation.ChatViewModel viewModel = this.mViewModel;
        boolean viewModelJavaLangObjectNull = false;

        // A click while no model is set does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.followUser();
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}

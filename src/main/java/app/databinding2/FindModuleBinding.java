/*
 * Binds a FoundViewModel to a page of FindItemLayout entries by setting the visibility of three of
 * them from int getters on the model. Nothing is observed: onFieldChange always returns false and
 * no LiveData is registered. New visibility values therefore reach the views only when setModel or
 * invalidateAll marks the binding dirty and executeBindings runs again. The constructor maps
 * fourteen views, passes thirteen to FragmentFoundBinding and keeps slot 0 as rootLayout.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.found.FoundViewModel;
import carbon.R;

public class FindModuleBinding extends FragmentFoundBinding  {
    
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static  {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // R here is the imported carbon.R, so this title id comes from that library's resource
        // class, while the other ids name the app's R explicitly; each value is the view's slot in
        // the bindings array.
        sViewsWithIds.put(R.id.title, 4);
        sViewsWithIds.put(com.smallmike.weimai.R.id.title_line, 5);
        sViewsWithIds.put(com.smallmike.weimai.R.id.find_module_item_mall, 6);
        sViewsWithIds.put(com.smallmike.weimai.R.id.find_module_item_gift, 7);
        sViewsWithIds.put(com.smallmike.weimai.R.id.find_module_item_family, 8);
        sViewsWithIds.put(com.smallmike.weimai.R.id.find_module_item_game_buyu, 9);
        sViewsWithIds.put(com.smallmike.weimai.R.id.find_module_item_game_norsatia, 10);
        sViewsWithIds.put(com.smallmike.weimai.R.id.find_module_item_sharing, 11);
        sViewsWithIds.put(com.smallmike.weimai.R.id.find_module_item_aristocrat_auth, 12);
        sViewsWithIds.put(com.smallmike.weimai.R.id.find_module_item_become_anchor, 13);
    }
    
    // views
    @NonNull
    public final android.widget.RelativeLayout rootLayout;
    
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces pending bits with 0x2, which the single mask 0x3 in executeBindings covers,
            // so a full pass follows.
            mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId , @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 6 is taken, matching notifyPropertyChanged in setModel; other ids
        // return false.
        if (6 == variableId) {
            setModel((FoundViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
    
    @Override
    public void setModel(@Nullable FoundViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x1 also falls under mask 0x3, so any model change rereads all three
            // visibilities.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 in the super call, there are no slots that could report a
        // change.
        return false;
    }
    
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags together means a setModel during the pass leaves a bit
            // for the next bind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // model
        FoundViewModel Model = mModel;
        // model.memberDayVisibility
        int ModelMemberDayVisibility = 0;
        // model.hiddenVisibility
        int ModelHiddenVisibility = 0;
        // model.videoVisibility
        int ModelVideoVisibility = 0;
    
        // With a null model the three values stay 0, which setVisibility reads as View.VISIBLE, so
        // all three items show.
        if ((dirtyFlags & 0x3L) != 0) {
            if (Model != null) {
                ModelMemberDayVisibility = Model.getMemberDayVisibility();
                ModelHiddenVisibility = Model.getHiddenVisibility();
                ModelVideoVisibility = Model.getVideoVisibility();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // findItemEight takes getMemberDayVisibility, findItemTen takes getVideoVisibility and
            // findItemEleven takes getHiddenVisibility; the getters must return View visibility
            // constants.
            this.findItemEight.setVisibility(ModelMemberDayVisibility);
            this.findItemTen.setVisibility(ModelVideoVisibility);
            this.findItemEleven.setVisibility(ModelHiddenVisibility);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
    public FindModuleBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 14 slots hold the root in slot 0, the three bound items whose tags are cleared, and
        // the id-only views at 4 to 13 from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    public FindModuleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Entries go in the superclass's parameter order, not slot order; slot 4 supplies the
        // Title and slot 5 the plain View.
        super(bindingComponent, root, 0,
            (com.welvidor.natives.ivp.mainpage.widget.FindItemLayout) bindings[12]
            , (com.welvidor.natives.ivp.mainpage.widget.FindItemLayout) bindings[13]
            , (com.welvidor.natives.ivp.mainpage.widget.FindItemLayout) bindings[8]
            , (com.welvidor.natives.ivp.mainpage.widget.FindItemLayout) bindings[9]
            , (com.welvidor.natives.ivp.mainpage.widget.FindItemLayout) bindings[10]
            , (com.welvidor.natives.ivp.mainpage.widget.FindItemLayout) bindings[7]
            , (com.welvidor.natives.ivp.mainpage.widget.FindItemLayout) bindings[6]
            , (com.welvidor.natives.ivp.mainpage.widget.FindItemLayout) bindings[1]
            , (com.welvidor.natives.ivp.mainpage.widget.FindItemLayout) bindings[11]
            , (com.welvidor.natives.ivp.mainpage.widget.FindItemLayout) bindings[3]
            , (com.welvidor.natives.ivp.mainpage.widget.FindItemLayout) bindings[2]
            , (com.welvidor.natives.ivp.common.widget.Title) bindings[4]
            , (android.view.View) bindings[5]
            );
        // initialize components
        this.findItemEight.setTag(null);
        this.findItemTen.setTag(null);
        this.findItemEleven.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Drops the all-ones starting mask to 0x2 and schedules the first bind.
        invalidateAll();
    }
}

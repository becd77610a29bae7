/*
 * Copies a VelneRoModel into one list item: the url goes to the icon adapter, the whole model to
 * the price adapter, the name to the subtitle, and the selected flag to the badge's visibility.
 * setModel() sets bit 0x1 and requests a rebind, and invalidateAll() sets 0x4. executeBindings()
 * takes and clears the flags under the lock and updates views only when one of those two bits is
 * set. The model is read once per pass and nothing in it is observed, so a changed selection shows
 * only after setModel() or invalidateAll() runs again.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.velnero.VelneRoBindingAdapters;

public class ItemVelneRoBindingImpl extends ItemVelneRoBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * There is no id map, so mapBindings() finds all five views by their binding tags.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ItemVelneRoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    public ItemVelneRoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 is the icon, 4 the badge, 3 the title and 2 the subtitle, in the order the super
        // constructor expects.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[1]
                , (android.widget.ImageView) bindings[4]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[2]
        );
        this.icon.setTag(null);
        this.badge.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.title.setTag(null);
        this.subtitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public long dirtyFlags = 0xffffffffffffffffL;

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bits: 0x1 model changed, 0x4 rebind. executeBindings() acts on the mask 0x5 = 0x1|0x4.
            dirtyFlags = 0x4L;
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
        // 7 selects the model and 10 the anchor view; any other id returns false.
        if (7 == variableId) {
            setModel((com.welvidor.natives.ivp.audio.gift.VelneRoModel) variable);
        }
        else if (10 == variableId) {
            setAnchorView((android.view.View) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(@Nullable com.welvidor.natives.ivp.audio.gift.VelneRoModel Model) {
        this.model = Model;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public void setAnchorView(@Nullable android.view.View AnchorView) {
        // Stores the view only: no dirty bit, no notifyPropertyChanged() and no rebind, and
        // executeBindings() never reads it.
        this.anchorView = AnchorView;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Snapshot and clear under the lock, so a setModel() during the pass is kept for the next
        // one.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.welvidor.natives.ivp.audio.gift.VelneRoModel model = this.model;
        java.lang.String modelName = null;
        java.lang.String modelUrl = null;
        com.welvidor.natives.ivp.audio.gift.VelneRoModel modelJavaLangObjectNull = null;
        boolean modelSelected = false;
        int modelSelectedViewVISIBLEViewGONE = 0;

        if ((dirtyFlags & 0x5) != 0) {
            // With a null model every value keeps its default: url and name are null, the price
            // adapter is given null, and selected is false, which hides the badge with View.GONE.
            if (model != null) {
                // read model.url
                modelUrl = model.getUrl();
                // read model.name
                modelName = model.getName();
                // read model.selected
                modelSelected = model.getSelected();
                modelJavaLangObjectNull = model;
            }
            if((dirtyFlags & 0x5) != 0) {
                if(modelSelected) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read model.selected ? View.VISIBLE : View.GONE
                modelSelectedViewVISIBLEViewGONE = ((modelSelected) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x5) != 0) {
            VelneRoBindingAdapters.setGiftIcon(this.icon, modelUrl);
            this.badge.setVisibility(modelSelectedViewVISIBLEViewGONE);
            VelneRoBindingAdapters.setGiftPrice(this.title, modelJavaLangObjectNull);
            // TextViewBindingAdapter.setText() skips the call when the text is unchanged, so the
            // view is not reset on every pass.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitle, modelName);
        }
    }
}

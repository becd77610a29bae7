/*
 * Concrete binding for item_im_gift: mapBindings fills five slots from the root, with slot 0 the
 * root ConstraintLayout, 1 the icon, 2 the name, 3 the price and 4 the background. setGift marks a
 * dirty bit and requests a rebind; executeBindings then reads the gift's id, name and selected
 * flag and pushes them into the icon, the background's visibility, the price and the name text.
 * setVariable routes two ids from ViewTypeIds to the two setters.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.gift3.GiftBindingAdapters;
import app.generated.ViewTypeIds;

import com.welvidor.rongim.gift.IMGiftItem;

public class ItemImGiftBindingImpl extends ItemImGiftBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // No id table: mapBindings places the five views by the binding tags in the layout, and
        // the constructor clears those tags afterwards.
        sViewsWithIds = null;
    }

    /**
     * All bits are set until the constructor's invalidateAll replaces this with 4.
     */
    public long mDirtyFlags = -1L;

    @NonNull
    public final ConstraintLayout rootLayout;

    public ItemImGiftBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    public ItemImGiftBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from parameter order: background is slot 4, price slot 3 and name
        // slot 2.
        super(bindingComponent, root, 0, (ImageView) bindings[1], (ImageView) bindings[4], (TextView) bindings[3], (TextView) bindings[2]);
        this.giftImage.setTag(null);
        this.giftBackground.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.giftPrice.setTag(null);
        this.giftName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 marks the initial full rebind and gift uses bit 1. The checks in executeBindings() test 5 =
            // 1 | 4, so either bit refreshes the gift views.
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object variable, int subWeakId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean set = true;
        // Any id other than these two returns false, so the caller can tell the variable is not
        // part of this layout.
        if (variableId == ViewTypeIds.VIEW_TYPE_7) {
            setGift((IMGiftItem) variable);
        } else if (variableId == ViewTypeIds.VIEW_TYPE_10) {
            setItemView((View) variable);
        } else {
            set = false;
        }
        return set;
    }

    @Override
    public void setItemView(@Nullable View ItemView) {
        // Only stored: no dirty bit, no rebind, and executeBindings() never reads it.
        this.mItemView = ItemView;
    }

    @Override
    public void setGift(@Nullable IMGiftItem Gift) {
        // Sets bit 1 before requesting a rebind, so executeBindings() refreshes every gift view.
        this.mGift = Gift;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        // Notifies property listeners with the same id that setVariable routes to setGift.
        notifyPropertyChanged(ViewTypeIds.VIEW_TYPE_7);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Flags are copied and reset under the lock before any view is touched, so a setGift
        // arriving during this pass sets a fresh bit and schedules another pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        IMGiftItem gift = this.mGift;
        // Defaults used for a null gift: icon id 0, name null and not selected, which hides the
        // background; setGiftPrice then receives null.
        int giftGiftIndex = 0;
        boolean giftGiftIsSelected = false;
        int giftGiftIsSelectedViewVISIBLEViewGONE = 0;
        String giftGiftName = null;
        if ((dirtyFlags & 5L) != 0) {
            if (gift != null) {
                giftGiftIndex = gift.getGiftId();
                giftGiftName = gift.getName();
                giftGiftIsSelected = gift.getSelected();
            }
            if ((dirtyFlags & 5L) != 0) {
                if (giftGiftIsSelected) {
                    dirtyFlags |= 16L;
                } else {
                    dirtyFlags |= 8L;
                }
            }
            giftGiftIsSelectedViewVISIBLEViewGONE = giftGiftIsSelected ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 5L) != 0) {
            // Icon and price go through GiftBindingAdapters; the price adapter gets the whole gift
            // rather than a single field.
            GiftBindingAdapters.setGiftIcon(this.giftImage, giftGiftIndex);
            this.giftBackground.setVisibility(giftGiftIsSelectedViewVISIBLEViewGONE);
            GiftBindingAdapters.setGiftPrice(this.giftPrice, gift);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.giftName, giftGiftName);
        }
    }
}

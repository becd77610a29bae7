/*
 * Concrete ItemAudioHostOrderListBinding that shows an AudioOrder in three views by calling
 * AudioBindingAdapters. setOrder stores the order, sets dirty bit 0x1, notifies property 7 and
 * asks for a rebind, while invalidateAll sets bit 0x2. executeBindings takes and clears the flags
 * under the object's monitor and, if either bit was set, passes the current order to the three
 * adapters.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ItemAudioOrderBindingImpl extends ItemAudioHostOrderListBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // With no id table, mapBindings can fill slots only from the views' tags.
    sViewsWithIds = null;
  }
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  public ItemAudioOrderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Four slots: 0 for the ConstraintLayout and 1 to 3 for the views the adapters write.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  public ItemAudioOrderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (carbon.widget.TextView) bindings[3]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[2]
        );
    // Each bound view's tag is cleared once the view has been placed in its slot.
    this.orderTimeText.setTag(null);
    this.statusIcon.setTag(null);
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.statusText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // setOrder uses bit 0x1 and this uses 0x2, and executeBindings treats either bit as a
        // reason to bind.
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
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 7 is the binding variable id of the order
    if (7 == variableId) {
      setOrder((com.welvidor.ivp.core.data.AudioOrder) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setOrder(@Nullable com.welvidor.ivp.core.data.AudioOrder Order) {
    this.mOrder = Order;
    synchronized(this) {
      // OR keeps any 0x2 already pending, so a full invalidation is not lost.
      mDirtyFlags |= 0x1L;
    }
    // Uses the same id 7 that setVariable checks, so observers of the order property are told it
    // changed.
    notifyPropertyChanged(7);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copies, then clears, the flags inside the lock, so a setOrder that arrives during binding
      // leaves a new bit for the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Read after the lock is released. It is null if setOrder has not been called, and that null
    // is passed to the adapters.
    com.welvidor.ivp.core.data.AudioOrder order = this.mOrder;

    // 0x3 covers both bits. After construction the flags are 0x2, and 0x2 & 0x3 is 2; after
    // setOrder they are 0x1. So the adapters run in both cases.
    if ((dirtyFlags & 0x3L) != 0) {
      audio.binding.AudioBindingAdapters.bindSignUp(this.orderTimeText, order);
      audio.binding.AudioBindingAdapters.bindOrderAvatar(this.statusIcon, order);
      audio.binding.AudioBindingAdapters.bindOrderNickname(this.statusText, order);
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Concrete binding for the match result screen. A static id table assigns five views to slots 1 to
 * 5, mapBindings fills a six-slot array with the root at slot 0, and the constructor passes the
 * slots to the parent by position. With no variables, the dirty mask only tracks the first pending
 * pass, which executeBindings clears without writing to any view.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.smallmike.weimai.R;

public class AudioUserMatchResultBindingImpl extends AudioUserMatchResultBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Example: choose_countdown maps to slot 4, which the constructor casts to TextView for
    // chooseCountdown.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.info_layout, 1);
    sViewsWithIds.put(R.id.respond_count, 2);
    sViewsWithIds.put(R.id.countdown_desc, 3);
    sViewsWithIds.put(R.id.choose_countdown, 4);
    sViewsWithIds.put(R.id.sign_up_list, 5);
  }

  // views
  @NonNull
  public final ConstraintLayout rootLayout;

  public long dirtyFlags = -1;

  public AudioUserMatchResultBindingImpl(@Nullable DataBindingComponent bindings,
      @NonNull View root) {
    // Six slots: the root plus the five ids in the table.
    this(bindings, root, mapBindings(bindings, root, 6, sIncludes, sViewsWithIds));
  }

  public AudioUserMatchResultBindingImpl(DataBindingComponent bindings, View root,
      Object[] bindingComponent) {
    super(bindings, root, 0
            , (TextView) bindingComponent[4]
            , (TextView) bindingComponent[3]
            , (ConstraintLayout) bindingComponent[1]
            , (TextView) bindingComponent[2]
            , (RecyclerView) bindingComponent[5]
            );
    this.rootLayout = (ConstraintLayout) bindingComponent[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Leaves bit 0 set, so executeBindings still runs once on the first pass.
    invalidateAll();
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
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 0b1L;
    }
        super.requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Returns true for any id and stores nothing.
    return variableSet;
  }

  @Override
  public void executeBindings() {
    synchronized (this) {
      this.dirtyFlags = 0;
    }
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Always false, because no observable fields are tracked.
    return false;
  }
}

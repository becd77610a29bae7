/*
 * Concrete binding for the alias layout. It takes the avatar and info views from the id table and
 * the ConstraintLayout from slot 0, then starts with a full invalidation. Its dirty state is one
 * long guarded by the object's monitor: invalidateAll sets it, executeBindings clears it and
 * hasPendingBindings reports whether it is non-zero. setVariable routes variable id 12 to
 * setAlias, which stores the view model.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.smallmike.weimai.R;

public class ActivityAudioAliasModifyBindingImpl extends ActivityAudioAliasModifyBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Maps each view id to its slot in the bindings array: alias_avatar to 1 and alias_layout to
    // 2. Slot 0 is not listed here.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.alias_avatar, 1);
    sViewsWithIds.put(R.id.alias_layout, 2);
  }

  public ActivityAudioAliasModifyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Three slots: 0 for the ConstraintLayout, and 1 and 2 from sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  public ActivityAudioAliasModifyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The base constructor takes views by position, so bindings[1] becomes avatar, bindings[2]
    // aliasInfo and bindings[0] layout. Changing the id table means changing these indices too.
    super(bindingComponent, root, 0
        , (carbon.widget.ImageView) bindings[1]
        , (com.welvidor.natives.ivp.audio.widget.AudioAliasInfoView) bindings[2]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        );
    this.layout.setTag(null);
    setRootTag(root);
    // Runs after the mDirtyFlags initializer, so the all-ones starting value is replaced by 0x2
    // before the constructor returns.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    // Requested after the flag is set and the lock has been released.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any set bit counts as pending, so this stays true from construction until
        // executeBindings has run.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 12 is the binding variable id of the alias
    if (12 == variableId) {
      setAlias((app.audioprofile.AudioAliasViewModel) variable);
    }
    else {
      // Any other id is reported as not handled by returning false.
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setAlias(@Nullable app.audioprofile.AudioAliasViewModel alias) {
    this.mAlias = alias;
  }

  @Override
  public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // Clearing the flags is all this does, which makes hasPendingBindings return false
      // afterwards.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}

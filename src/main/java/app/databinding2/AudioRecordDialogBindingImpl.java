/*
 * Concrete view holder for the recording dialog. A static table gives each of ten view ids a slot,
 * mapBindings fills an eleven-slot array from the inflated tree, and the constructor hands the
 * slots to the parent fields by position. With no variables or expressions, the dirty mask only
 * records that a first pass is owed, and executeBindings just clears it.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.welvidor.natives.ivp.audio.widget.ArcProgress;
import com.welvidor.natives.ivp.audio.widget.AudioPlayView;
import com.smallmike.weimai.R;
import com.visualizer.amplitude.AudioRecordView;

public class AudioRecordDialogBindingImpl extends AudioRecordDialogBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Id-to-slot table read by mapBindings. Slot 0 is reserved for the root, so ids start at 1,
    // and the highest slot, 10, fixes the array size at 11 below.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.record_bg, 1);
    sViewsWithIds.put(R.id.record_wave, 2);
    sViewsWithIds.put(R.id.record_progress, 3);
    sViewsWithIds.put(R.id.record_duration, 4);
    sViewsWithIds.put(R.id.play_view, 5);
    sViewsWithIds.put(R.id.record_duration_hint, 6);
    sViewsWithIds.put(R.id.start_record, 7);
    sViewsWithIds.put(R.id.record_finish_layout, 8);
    sViewsWithIds.put(R.id.rerecord, 9);
    sViewsWithIds.put(R.id.upload, 10);
  }

  // views
  @NonNull
  public final ConstraintLayout rootLayout;

  public long dirtyFlags = -1;

  public AudioRecordDialogBindingImpl(@Nullable DataBindingComponent bindings, @NonNull View root) {
    this(bindings, root, mapBindings(bindings, root, 11, sIncludes, sViewsWithIds));
  }

  public AudioRecordDialogBindingImpl(DataBindingComponent bindings, View root, Object[] bindingComponent) {
    // Each cast index must match the table above; for example play_view is slot 5, so
    // bindingComponent[5] goes to playView. A mismatch throws ClassCastException or hands a field
    // the wrong view.
    super(bindings, root, 0
            , (AudioPlayView) bindingComponent[5]
            , (ImageView) bindingComponent[1]
            , (TextView) bindingComponent[4]
            , (TextView) bindingComponent[6]
            , (LinearLayout) bindingComponent[8]
            , (ArcProgress) bindingComponent[3]
            , (AudioRecordView) bindingComponent[2]
            , (carbon.widget.TextView) bindingComponent[9]
            , (carbon.widget.TextView) bindingComponent[7]
            , (carbon.widget.TextView) bindingComponent[10]
            );
    this.rootLayout = (ConstraintLayout) bindingComponent[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Marks the binding pending, so hasPendingBindings stays true until the first executeBindings
    // runs.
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
    // There are no variables, so nothing is stored and the result is true for every id.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public void executeBindings() {
    // Only the mask is cleared; no view is written here, so view content is left to code that uses
    // the fields.
    synchronized (this) {
      this.dirtyFlags = 0;
    }
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}

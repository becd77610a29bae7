/*
 * Concrete binding for the recommendation item: it maps seven views from the inflated tree and
 * keeps a bit mask of pending work. setRecommend and invalidateAll set bits and request a rebind.
 * When the library later calls executeBindings, it snapshots and clears the mask under the lock,
 * then reads the current Recommend once. Each field is passed to its view or adapter. Bit 0 means
 * the item changed and bit 1 means a full refresh.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import carbon.widget.TextView;

import com.welvidor.ivp.core.api.model.Recommend;

import audio.binding.AudioBindingAdapters;

public class AudioAliasRecommendItemBindingImpl extends AudioAliasRecommendItemBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Null means no views are looked up by id, so all seven slots come from views tagged in the
   * layout.
   */
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  // views
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Starts at -1 so every bit reads as dirty; the constructor narrows it to the full-refresh bit.
   */
  public long dirtyFlags = -1;

  public AudioAliasRecommendItemBindingImpl(@Nullable DataBindingComponent bindings,
      @NonNull View root) {
    // Seven slots: index 0 is the root ConstraintLayout and 1 to 6 are the item views, matched by
    // position in the next constructor.
    this(bindings, root, mapBindings(bindings, root, 7, sIncludes, sViewsWithIds));
  }

  public AudioAliasRecommendItemBindingImpl(DataBindingComponent bindings, View root,
      Object[] bindingComponent) {
    super(bindings, root, 0
            , (ImageView) bindingComponent[1]
            , (TextView) bindingComponent[6]
            , (TextView) bindingComponent[4]
            , (RecyclerView) bindingComponent[5]
            , (android.widget.TextView) bindingComponent[2]
            , (android.widget.TextView) bindingComponent[3]
            );
    // Clearing the mapping tags frees setTag for other uses; setRootTag then records this binding
    // on the root.
    this.avatar.setTag(null);
    this.userId.setTag(null);
    this.local.setTag(null);
    this.impress.setTag(null);
    this.rootLayout = (ConstraintLayout) bindingComponent[0];
    this.rootLayout.setTag(null);
    this.nickname.setTag(null);
    this.signature.setTag(null);
    setRootTag(root);
    // Schedules a first pass, so the views are bound once even if setRecommend is never called; in
    // that case every text and adapter receives null.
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
      // Assigns instead of ORing, but an earlier item bit is still covered because executeBindings
      // treats bit 1 the same as bit 0.
      dirtyFlags = 0b10L;
    }
        super.requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // 7 is the variable id of recommend
    if (7 == variableId) {
      // Any other id returns false; a value of the wrong type here throws ClassCastException.
      setRecommend((Recommend) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setRecommend(@Nullable Recommend recommend) {
    // Several calls made before the rebind runs collapse into one pass that sees only the last
    // stored item.
    this.mRecommend = recommend;
    synchronized (this) {
      dirtyFlags |= 0b1L;
    }
    this.notifyPropertyChanged(7);
    super.requestRebind();
  }

  @Override
  public void executeBindings() {
    // Copies and zeroes the mask in one locked step, so a setRecommend arriving mid-bind sets a
    // fresh bit and gets its own later pass.
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    java.lang.String recommendNickname = null;
    java.lang.String recommendSignature = null;
    com.welvidor.ivp.core.api.model.Recommend recommend = mRecommend;
    java.lang.String recommendLocal = null;
    java.util.ArrayList<java.lang.String> recommendImpress = null;
    java.lang.String recommendUserId = null;

    // Example: right after construction the mask is 0b10, and 0b10 & 0b11 is non-zero, so this
    // block runs even with a null item and the locals stay null.
    if ((dirtyFlags & 0x3L) != 0) {



        if (recommend != null) {
          // read recommend.signature
          recommendSignature = recommend.getSignature();
          // read recommend.local
          recommendLocal = recommend.getLocal();
          // read recommend.nickname
          recommendNickname = recommend.getNickname();
          // read recommend.impress
          recommendImpress = recommend.getImpress();
          // read recommend.userId
          recommendUserId = recommend.getUserId();
        }
    }
    // Same test; a mask of 0 skips all six view updates.
    if ((dirtyFlags & 0x3L) != 0) {

      AudioBindingAdapters.bindRecommendAvatar(this.avatar, recommend);
      AudioBindingAdapters.bindDirectCallRecommend(this.userId, recommendUserId);
      TextViewBindingAdapter.setText(this.local, recommendLocal);
      AudioBindingAdapters.bindImpressionList(this.impress, recommendImpress);
      TextViewBindingAdapter.setText(this.nickname, recommendNickname);
      TextViewBindingAdapter.setText(this.signature, recommendSignature);
    }
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The local field count is 0, so no observable fields are watched and no change callbacks
    // arrive.
    return false;
  }

  /* flag mapping
      flag 0 (0x1L): recommend
      flag 1 (0x2L): null
      flag mapping end*/
}

/*
 * Concrete binding for the audio calling screen. It shows a LiveData string from an
 * AudioCallViewModel in nicknameText and forwards clicks on that text to the view model.
 * setUserInfo, invalidateAll and LiveData changes each set a bit in pendingFlags and request a
 * rebind. executeBindings then takes and clears those bits under the object lock, reads the view
 * model's LiveData, registers an observer on it and writes the text. Clicks run from the
 * PositionClickListener created in the constructor to onItemClick, which calls postRefreshEvent
 * when a view model is present.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.welvidor.natives.ivp.audio.widget.AudioLoading;
import com.smallmike.weimai.R;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.listeners.PositionClickListener;
import audio.calling.ui.AudioCallViewModel;

public class AudioCallingBindingImpl extends FragmentAudioUserCallingBinding implements PositionClickListener.ItemClickCallback {
  @Nullable
  public static final IncludedLayouts sIncludes = null;

  /**
   * The ids map to slots 2 through 14. Slot 0 is the root and slot 1 is nicknameText, which has no
   * entry here but is still read from bindings[1], so mapBindings is given 15 slots.
   */
  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.calling_container, 2);
    sViewsWithIds.put(R.id.insufficient_layout, 3);
    sViewsWithIds.put(R.id.insufficient_hint, 4);
    sViewsWithIds.put(com.welvidor.rongim.R.id.host_avatar, 5);
    sViewsWithIds.put(R.id.mine_avatar, 6);
    sViewsWithIds.put(R.id.calling_loading, 7);
    sViewsWithIds.put(R.id.call_duration, 8);
    sViewsWithIds.put(R.id.calling_status, 9);
    sViewsWithIds.put(R.id.speaker, 10);
    sViewsWithIds.put(R.id.hangup, 11);
    sViewsWithIds.put(R.id.gift, 12);
    sViewsWithIds.put(R.id.gift_container, 13);
    sViewsWithIds.put(R.id.cocos_container, 14);
  }

  // forwards clicks on actionText to onItemClick
  @Nullable
  public final android.view.View.OnClickListener mCallback;
  // dirty flag
  public long pendingFlags = -1;

  public AudioCallingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }
  public AudioCallingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 1 is the local field count: a single LiveData slot, index 0, shared by
    // updateLiveDataRegistration and onFieldChange.
    super(bindingComponent, root, 1
        , (TextView) bindings[8]
        , (ConstraintLayout) bindings[2]
        , (AudioLoading) bindings[7]
        , (TextView) bindings[9]
        , (FrameLayout) bindings[14]
        , (ImageView) bindings[12]
        , (FrameLayout) bindings[13]
        , (ImageView) bindings[11]
        , (ImageView) bindings[5]
        , (TextView) bindings[4]
        , (ConstraintLayout) bindings[3]
        , (TextView) bindings[1]
        , (ImageView) bindings[6]
        , (ConstraintLayout) bindings[0]
        , (ImageView) bindings[10]
        );
    this.nicknameText.setTag(null);
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Created after super so that this binding can act as the callback. It is installed on
    // nicknameText only when executeBindings sees the 0x4 bit.
    this.mCallback = new PositionClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (pendingFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // This assigns instead of ORing, but 0x4 lies inside the 0x7 mask, so the next
      // executeBindings both refreshes the text and installs the click listener.
      pendingFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int LocalFieldId, Object object, int fieldId) {
    switch (LocalFieldId) {
      case 0 :
        // Local field 0 is the LiveData registered in executeBindings. Any other id returns false.
        return onChangeDuration((LiveData<String>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeDuration(LiveData<String> Duration, int fieldId) {
    // Only fieldId 0 counts. It sets bit 0x1, and returning true lets the base class schedule a
    // rebind.
    if (fieldId == 0) {
      synchronized(this) {
          pendingFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
      // Only id 12 is accepted. A non-null value that is not an AudioCallViewModel would fail the
      // cast, and every other id returns false.
      if (12 == variableId) {
        setUserInfo((AudioCallViewModel) variable);
      }
    else {
      variableSet = false;
    }
    return variableSet;
  }

    @Override
    public void setUserInfo(@Nullable AudioCallViewModel UserInfo) {
      // Sets bit 0x2, notifies observers of property 12 and requests a rebind. The text changes
      // only when executeBindings runs.
      this.mUserInfo = UserInfo;
      synchronized(this) {
        pendingFlags |= 0x2L;
      }
      notifyPropertyChanged(12);
      super.requestRebind();
    }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Example: right after construction the flags read 0x4, so both the listener and the text
      // are set. A later setUserInfo gives 0x2, which passes the 0x7 test but not the 0x4 test, so
      // only the text is rebound.
      dirtyFlags = pendingFlags;
      pendingFlags = 0;
    }
        java.lang.String userInfoDurationGetValue = null;
        // localize variables for thread safety
        AudioCallViewModel userInfo = this.mUserInfo;
        LiveData<String> userInfoDuration = null;



        if ((dirtyFlags & 0x7L) != 0) {
                if (userInfo != null) {
                    userInfoDuration = userInfo.getButtonText();
                }
            // Re-registering slot 0 each time ensures that only the current view model's LiveData
            // is observed. When there is no view model, null is passed.
            updateLiveDataRegistration(0, userInfoDuration);


                if (userInfoDuration != null) {
                    userInfoDurationGetValue = userInfoDuration.getValue();
                }
        }
        if ((dirtyFlags & 0x4L) != 0) {
            this.nicknameText.setOnClickListener(mCallback);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // The value is null when there is no view model or when the LiveData holds no value
            // yet.
            TextViewBindingAdapter.setText(this.nicknameText, userInfoDurationGetValue);
        }
  }

  @Override
  public final void onItemClick(int clickType, View view) {
    // localize variables for thread safety
    AudioCallViewModel userInfo = this.mUserInfo;


    boolean userInfoJavaLangObjectNull = false;



    // Mirrors the null check in executeBindings, so a click with no view model does nothing.
    // clickType and view are ignored.
    userInfoJavaLangObjectNull = (userInfo) != (null);
    if (userInfoJavaLangObjectNull) {



    userInfo.postRefreshEvent();
    }
  }

  /* flag mapping
      flag 0 (0x1L): userInfo.getButtonText()
      flag 1 (0x2L): userInfo
      flag 2 (0x4L): null
    flag mapping end*/
}

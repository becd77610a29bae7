/*
 * Exposes the back icon and the PlayerView of the fragment_video_play layout as typed fields.
 * Static inflate and bind overloads route through inflateInternal or ViewDataBinding.bind with
 * that layout id, returning the subclass that fills these fields.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.ui.PlayerView;

/**
 * Abstract, so the concrete subclass supplies the binding cycle and keeps the root view.
 */
public abstract class FragmentVideoPlayBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backIcon;

  /**
   * The PlayerView is held as-is; nothing here sets a player on it.
   */
  @NonNull
  public final PlayerView videoView;

  /**
   * Takes backIcon before videoView, and the subclass must pass its slots in that order.
   */
  public FragmentVideoPlayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backIcon, PlayerView videoView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backIcon = backIcon;
    this.videoView = videoView;
  }

  @NonNull
  public static FragmentVideoPlayBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the (LayoutInflater, Object) overload, so the view is inflated with no parent.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentVideoPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component while letting the caller pick a parent and attach choice.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentVideoPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a non-null root and attachToRoot true, the inflated view is added to root.
    return (FragmentVideoPlayBinding)ViewDataBinding.inflateInternal(inflater, com.smallmike.weimai.R.layout.fragment_video_play, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentVideoPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so parent layout params are not applied.
    return (FragmentVideoPlayBinding)ViewDataBinding.inflateInternal(inflater, com.smallmike.weimai.R.layout.fragment_video_play, null, false, component);
  }

  public static FragmentVideoPlayBinding bind(@NonNull View view) {
    // Binds an already inflated view.
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentVideoPlayBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the generated class to build.
    return (FragmentVideoPlayBinding)ViewDataBinding.bind(component, view, com.smallmike.weimai.R.layout.fragment_video_play);
  }
}

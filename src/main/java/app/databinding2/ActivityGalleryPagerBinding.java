/*
 * Exposes the single ViewPager of the activity_gallery_pager layout through a binding that has no
 * bindable variables. The inflate overloads build a fresh view tree from that layout, and bind
 * wraps an existing one. The public shortcuts supply DataBindingUtil.getDefaultComponent() and
 * hand off to the deprecated overloads, which call ViewDataBinding.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

public abstract class ActivityGalleryPagerBinding extends ViewDataBinding {

  /**
   * Final and set once in the constructor from the view the subclass located.
   */
  @NonNull public final ViewPager pager;

  public ActivityGalleryPagerBinding(
      Object _bindingComponent,
      View _root,
      int _localFieldCount,
      ViewPager pager
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pager = pager;
  }

  @NonNull
  public static ActivityGalleryPagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards with DataBindingUtil.getDefaultComponent() as the component, through the same path the deprecated
    // overloads use.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityGalleryPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, the view tree gets root's layout parameters but is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGalleryPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, com.smallmike.weimai.R.layout.activity_gallery_pager, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityGalleryPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument overload with a null root and attachToRoot false.
    return ViewDataBinding.inflateInternal(inflater, com.smallmike.weimai.R.layout.activity_gallery_pager, null, false, component);
  }

  @Deprecated
  public static ActivityGalleryPagerBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on ViewDataBinding.bind having built a binding for activity_gallery_pager.
    return (ActivityGalleryPagerBinding)ViewDataBinding.bind(component, view, com.smallmike.weimai.R.layout.activity_gallery_pager);
  }

  public static ActivityGalleryPagerBinding bind(@NonNull View view) {
    // Forwards to the deprecated bind with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
}

/*
 * Typed holder for the activity_focus_list view tree that exposes one FrameLayout and offers
 * static factories to inflate the layout or attach to an inflated view; every overload ends in
 * inflateInternal or bind with R.layout.activity_focus_list.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welvidor.rongim.R;

public abstract class FocusListActivityBinding extends ViewDataBinding {
  /**
   * Despite the name, this is the FrameLayout from slot 1 of the mapped views, not the layout's
   * top-level view; the subclass keeps that one as root2.
   */
  @NonNull
  public final FrameLayout root;

  public FocusListActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout root) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
  }

  @NonNull
  public static FocusListActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FocusListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses root only as the source of layout params unless attachToRoot is true, and supplies the
    // default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FocusListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_focus_list, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FocusListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_focus_list, null, false, component);
  }

  public static FocusListActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FocusListActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from activity_focus_list.
    return (FocusListActivityBinding)ViewDataBinding.bind(component, view, R.layout.activity_focus_list);
  }
}

/*
 * Declares the binding for fragment_focus_list, which exposes one RecyclerView and a bindable
 * RelationViewModel item. The inflate overloads create the layout and bind wraps an existing view.
 * The overloads without a component delegate with DataBindingUtil.getDefaultComponent(). Storing
 * the item is left to the subclass's setItem.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.relation.RelationViewModel;

import com.welvidor.rongim.R;

public abstract class FocusListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView focusList;

  /**
   * Null until setItem runs. getItem returns whatever was stored, with no copy.
   */
  @Bindable
  public RelationViewModel mItem;

  public FocusListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView focusList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.focusList = focusList;
  }

  /**
   * The shown implementation only stores the item and schedules no rebind.
   */
  public abstract void setItem(@Nullable RelationViewModel item);

  @Nullable
  public RelationViewModel getItem() {
    return mItem;
  }

  @NonNull
  public static FocusListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FocusListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated view is added to root. Otherwise root only supplies
    // layout params, if it is non-null.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_focus_list, root, attachToRoot, component);
  }

  @NonNull
  public static FocusListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FocusListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached with no parent, so the caller must add binding.getRoot() to a container
    // itself.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_focus_list, null, false, component);
  }

  public static FocusListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FocusListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view belonging to fragment_focus_list.
    return (FocusListBinding)ViewDataBinding.bind(component, view, R.layout.fragment_focus_list);
  }
}

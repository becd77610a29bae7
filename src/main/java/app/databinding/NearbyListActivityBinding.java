/*
 * Typed holder for the activity_nearby_list view tree exposing an empty-state TextView and the
 * RecyclerView, plus a bindable NearbyViewModel that is set through the abstract setViewModel.
 * Static inflate and bind overloads all reach ViewDataBinding with R.layout.activity_nearby_list,
 * filling in DataBindingUtil's default component when none is given.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.nearby.NearbyViewModel;

import com.welvidor.rongim.R;

public abstract class NearbyListActivityBinding extends ViewDataBinding {
  /**
   * Meant to change only through setViewModel; writing it directly skips the dirty flag and rebind
   * that the subclass's setViewModel performs.
   */
  @Bindable
  public NearbyViewModel mViewModel;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final RecyclerView nearbyList;

  public NearbyListActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView emptyText, RecyclerView nearbyList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyText = emptyText;
    this.nearbyList = nearbyList;
  }

  public abstract void setViewModel(@Nullable NearbyViewModel vm);

  @Nullable
  public NearbyViewModel getViewModel() {
    // Null until a view model is set.
    return mViewModel;
  }

  @NonNull
  public static NearbyListActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static NearbyListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NearbyListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated view to root; false uses root only for layout params.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_nearby_list, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static NearbyListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_nearby_list, null, false, component);
  }

  public static NearbyListActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NearbyListActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from activity_nearby_list.
    return (NearbyListActivityBinding)ViewDataBinding.bind(component, view, R.layout.activity_nearby_list);
  }
}

/*
 * Abstract binding for the activity_audio_host_order_list layout, exposing a RecyclerView, a
 * TextView and one bindable view model slot. Instances come from the inflate and bind overloads,
 * which all reach ViewDataBinding with this layout id and fall back to
 * DataBindingUtil.getDefaultComponent(). getViewModel returns whatever is in mViewModel. Nothing
 * in this class assigns that field, so it reads null unless a subclass writes it.
 */
package app.databinding2;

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

import com.welvidor.natives.ivp.audio.matching.AudioHostOrderListViewModel;
import com.smallmike.weimai.R;

public abstract class ActivityAudioHostOrderListBinding extends ViewDataBinding {
  @Bindable
  public AudioHostOrderListViewModel mViewModel;

  @NonNull
  public final RecyclerView orderList;

  @NonNull
  public final TextView emptyText;

  /**
   * The subclass passes orderList before emptyText. Their types differ, so swapping them would not
   * compile.
   */
  public ActivityAudioHostOrderListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView orderList,
      TextView emptyText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.orderList = orderList;
    this.emptyText = emptyText;
  }

  /**
   * Left to the concrete subclass. The parameter is nullable, so a null view model is a valid
   * argument.
   */
  public abstract void setViewModel(@Nullable AudioHostOrderListViewModel viewModel);

  @Nullable
  public AudioHostOrderListViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityAudioHostOrderListBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the component overload, so the view is inflated without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAudioHostOrderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAudioHostOrderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_audio_host_order_list, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityAudioHostOrderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and false for attachment, so the caller must add the returned root view
    // itself.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_audio_host_order_list, null, false, component);
  }

  public static ActivityAudioHostOrderListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAudioHostOrderListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view is the root of the order list layout.
    return (ActivityAudioHostOrderListBinding)ViewDataBinding.bind(component, view, R.layout.activity_audio_host_order_list);
  }
}

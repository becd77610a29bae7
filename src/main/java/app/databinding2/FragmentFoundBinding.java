/*
 * Exposes eleven FindItemLayout entries, a Title bar and a divider from the fragment_found layout,
 * together with a FoundViewModel. The binding is built either by inflating that layout or by
 * attaching to an existing view. The model is a bindable field, mModel, read by getModel, while
 * setModel is left to a subclass. Each overload without a component passes
 * DataBindingUtil.getDefaultComponent() to a deprecated variant, so every creation path reaches
 * ViewDataBinding with the fragment_found layout id.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.found.FoundViewModel;

import com.welvidor.natives.ivp.common.widget.Title;
import com.welvidor.natives.ivp.mainpage.widget.FindItemLayout;
import com.smallmike.weimai.R;

public abstract class FragmentFoundBinding extends ViewDataBinding {
  /**
   * The constructor assigns the item fields in parameter order, so any caller must pass the eleven
   * items in that order.
   */
  @NonNull
  public final FindItemLayout findItemOne;

  @NonNull
  public final FindItemLayout findItemTwo;

  @NonNull
  public final FindItemLayout findItemThree;

  @NonNull
  public final FindItemLayout findItemFour;

  @NonNull
  public final FindItemLayout findItemFive;

  @NonNull
  public final FindItemLayout findItemSix;

  @NonNull
  public final FindItemLayout findItemSeven;

  @NonNull
  public final FindItemLayout findItemEight;

  @NonNull
  public final FindItemLayout findItemNine;

  @NonNull
  public final FindItemLayout findItemTen;

  @NonNull
  public final FindItemLayout findItemEleven;

  @NonNull
  public final Title titleBar;

  @NonNull
  public final View divider;

  /**
   * Null until a subclass's setModel stores a model here.
   */
  @Bindable
  public FoundViewModel mModel;

  /**
   * The thirteen views are stored as passed, and _localFieldCount goes to ViewDataBinding.
   */
  public FragmentFoundBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FindItemLayout findItemOne, FindItemLayout findItemTwo, FindItemLayout findItemThree,
      FindItemLayout findItemFour, FindItemLayout findItemFive, FindItemLayout findItemSix,
      FindItemLayout findItemSeven, FindItemLayout findItemEight, FindItemLayout findItemNine,
      FindItemLayout findItemTen, FindItemLayout findItemEleven, Title titleBar, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.findItemOne = findItemOne;
    this.findItemTwo = findItemTwo;
    this.findItemThree = findItemThree;
    this.findItemFour = findItemFour;
    this.findItemFive = findItemFive;
    this.findItemSix = findItemSix;
    this.findItemSeven = findItemSeven;
    this.findItemEight = findItemEight;
    this.findItemNine = findItemNine;
    this.findItemTen = findItemTen;
    this.findItemEleven = findItemEleven;
    this.titleBar = titleBar;
    this.divider = divider;
  }

  /**
   * Abstract; the concrete binding decides how the model is stored and when the views refresh.
   */
  public abstract void setModel(@Nullable FoundViewModel model);

  @Nullable
  public FoundViewModel getModel() {
    return mModel;
  }

  @Deprecated
  @NonNull
  public static FragmentFoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns the root detached.
    return ViewDataBinding.<FragmentFoundBinding>inflateInternal(inflater, R.layout.fragment_found, null, false, component);
  }

  @NonNull
  public static FragmentFoundBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated view is added to root.
    return ViewDataBinding.<FragmentFoundBinding>inflateInternal(inflater, R.layout.fragment_found, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFoundBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from fragment_found.
    return (FragmentFoundBinding)bind(component, view, R.layout.fragment_found);
  }

  public static FragmentFoundBinding bind(@NonNull View view) {
    // Uses the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
}

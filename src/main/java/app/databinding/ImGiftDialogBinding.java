/*
 * Typed holder for the dialog_im_gift view tree: two checkbox rows with their layouts and titles,
 * two tab labels, a count label and a ViewPager2, plus a bindable ImGiftViewModel. Views arrive
 * once through the constructor, while the view model is set later through the abstract
 * setViewModel. The static inflate and bind overloads all resolve to R.layout.dialog_im_gift
 * through ViewDataBinding, filling in DataBindingUtil's default component when none is given.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import app.gift3.ImGiftViewModel;

import com.welvidor.rongim.R;

public abstract class ImGiftDialogBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox checkBoxOne;

  @NonNull
  public final CheckBox checkBoxTwo;

  @NonNull
  public final ConstraintLayout layoutOne;

  @NonNull
  public final ConstraintLayout layoutTwo;

  @NonNull
  public final TextView titleOne;

  @NonNull
  public final TextView titleTwo;

  @NonNull
  public final TextView tabOne;

  @NonNull
  public final TextView tabTwo;

  @NonNull
  public final TextView countText;

  @NonNull
  public final ViewPager2 pager;

  /**
   * Meant to change through setViewModel; the field is public, and assigning it directly only
   * stores the reference without marking anything for rebinding.
   */
  @Bindable
  public ImGiftViewModel mViewModel;

  /**
   * Arguments are assigned by position, so callers must pass the views in the declared order; the
   * two CheckBoxes, two ConstraintLayouts and five TextViews share types, so a swapped argument
   * still compiles.
   */
  public ImGiftDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox checkBoxOne, CheckBox checkBoxTwo, ConstraintLayout layoutOne,
      ConstraintLayout layoutTwo, TextView titleOne, TextView titleTwo, TextView tabOne,
      TextView tabTwo, TextView countText, ViewPager2 pager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkBoxOne = checkBoxOne;
    this.checkBoxTwo = checkBoxTwo;
    this.layoutOne = layoutOne;
    this.layoutTwo = layoutTwo;
    this.titleOne = titleOne;
    this.titleTwo = titleTwo;
    this.tabOne = tabOne;
    this.tabTwo = tabTwo;
    this.countText = countText;
    this.pager = pager;
  }

  public abstract void setViewModel(@Nullable ImGiftViewModel vm);

  @Nullable
  public ImGiftViewModel getViewModel() {
    // Returns null until setViewModel has been called with a model.
    return mViewModel;
  }

  @NonNull
  public static ImGiftDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ImGiftDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ImGiftDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root; with false root only supplies
    // layout params.
    return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_im_gift, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ImGiftDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_im_gift, null, false, component);
  }

  public static ImGiftDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ImGiftDialogBinding bind(@NonNull View view, @Nullable Object component) {
    return (ImGiftDialogBinding)ViewDataBinding.bind(component, view, R.layout.dialog_im_gift);
  }
}

/*
 * Holds the views of the dialog_audio_gift layout, plus a bindable VelneRoViewModel in giftState,
 * with static inflate and bind helpers that resolve to that layout. getGift only reads giftState.
 * setGift is abstract, so storing the value and requesting a rebind fall to the concrete subclass.
 * The short inflate and bind forms supply DataBindingUtil.getDefaultComponent() and delegate to
 * the deprecated forms that take a component.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import app.velnero.VelneRoViewModel;
import com.smallmike.weimai.R;

public abstract class DialogVelneRoBinding extends ViewDataBinding {

    @NonNull
    public final View backgroundView;

    @NonNull
    public final ConstraintLayout dialogLayout;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView subtitleView;

    @NonNull
    public final TextView confirmButton;

    @NonNull
    public final carbon.widget.TextView closeButton;

    @NonNull
    public final ViewPager2 giftPager;

    @Bindable
    public VelneRoViewModel giftState;

    /**
     * confirmView and closeView are stored as confirmButton and closeButton; closeButton is a
     * carbon.widget.TextView, so the subclass must pass that type and not a plain TextView.
     */
    public DialogVelneRoBinding(Object _bindingComponent, View _root, int _localFieldCount, View backgroundView, ConstraintLayout dialogLayout, TextView titleView, TextView subtitleView, TextView confirmView, carbon.widget.TextView closeView, ViewPager2 giftPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backgroundView = backgroundView;
        this.dialogLayout = dialogLayout;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.confirmButton = confirmView;
        this.closeButton = closeView;
        this.giftPager = giftPager;
    }

    public abstract void setGift(@Nullable VelneRoViewModel gift);

    @Nullable
    public VelneRoViewModel getGift() {
        return giftState;
    }

    @NonNull
    public static DialogVelneRoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogVelneRoBinding inflateWithParent(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return inflateWithParentAndComponent(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogVelneRoBinding inflateWithParentAndComponent(@NonNull LayoutInflater from, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        // The layout resource is dialog_audio_gift, and the cast assumes the binding generated for
        // it extends this class.
        return (DialogVelneRoBinding) ViewDataBinding.inflateInternal(from, R.layout.dialog_audio_gift, parent, attachToParent, component);
    }

    @Deprecated
    @NonNull
    public static DialogVelneRoBinding inflateWithComponent(@NonNull LayoutInflater from, @Nullable Object component) {
        return (DialogVelneRoBinding) ViewDataBinding.inflateInternal(from, R.layout.dialog_audio_gift, null, false, component);
    }

    public static DialogVelneRoBinding bind(@NonNull View view) {
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogVelneRoBinding bindWithComponent(@NonNull View view, @Nullable Object component) {
        // Casting fails unless view's tree was inflated from dialog_audio_gift.
        return (DialogVelneRoBinding) ViewDataBinding.bind(component, view, R.layout.dialog_audio_gift);
    }
}

/*
 * Declares the typed binding for the fragment_user_conversation_list layout. It has two tabs,
 * focus and alias, and each tab has a RelativeLayout container, a TextView, an indicator image and
 * a point image. A ViewPager and the ConstraintLayout tab strip are also held as final fields. It
 * has no bindable variables. The static factories resolve the layout id through ViewDataBinding to
 * the concrete subclass, which locates and passes in the views.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import carbon.widget.ImageView;

import com.welvidor.rongim.R;

public abstract class UserConversationListBinding extends ViewDataBinding {
    @NonNull
    public final ViewPager conversationListPager;
    @NonNull
    public final TextView tabAlias;
    @NonNull
    public final RelativeLayout tabAliasContainer;
    /**
     * ImageView here is the imported carbon.widget class. The point fields below spell out
     * android.widget.ImageView to get the platform class instead.
     */
    @NonNull
    public final ImageView tabAliasIndicator;
    @NonNull
    public final android.widget.ImageView tabAliasPoint;
    @NonNull
    public final TextView tabFocus;
    @NonNull
    public final RelativeLayout tabFocusContainer;
    @NonNull
    public final ImageView tabFocusIndicator;
    @NonNull
    public final android.widget.ImageView tabFocusPoint;
    @NonNull
    public final ConstraintLayout tabLayout;

    /**
     * Views must be passed in this order. The subclass relies on it when casting its slots.
     */
    public UserConversationListBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ViewPager conversationListPager, TextView tabAlias, RelativeLayout tabAliasContainer,
        ImageView tabAliasIndicator, android.widget.ImageView tabAliasPoint, TextView tabFocus,
        RelativeLayout tabFocusContainer, ImageView tabFocusIndicator, android.widget.ImageView tabFocusPoint,
        ConstraintLayout tabLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.conversationListPager = conversationListPager;
        this.tabAlias = tabAlias;
        this.tabAliasContainer = tabAliasContainer;
        this.tabAliasIndicator = tabAliasIndicator;
        this.tabAliasPoint = tabAliasPoint;
        this.tabFocus = tabFocus;
        this.tabFocusContainer = tabFocusContainer;
        this.tabFocusIndicator = tabFocusIndicator;
        this.tabFocusPoint = tabFocusPoint;
        this.tabLayout = tabLayout;
    }

    @NonNull
    public static UserConversationListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component set through DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static UserConversationListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root supplies the layout params, and the view is attached to it only when attachToRoot
        // is true.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_user_conversation_list, root, attachToRoot, component);
    }

    @NonNull
    public static UserConversationListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static UserConversationListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates with no parent, so the view is neither attached nor given container layout
        // params.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_user_conversation_list, null, false, component);
    }

    public static UserConversationListBinding bind(@NonNull View view) {
        // Wraps a view already inflated from this layout rather than inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static UserConversationListBinding bind(@NonNull View view, @Nullable Object component) {
        return (UserConversationListBinding)ViewDataBinding.bind(component, view, R.layout.fragment_user_conversation_list);
    }
}

/*
 * Declares the typed binding for the fragment_live_conversation_list layout. As final fields it
 * holds a drag-down container, a tab strip of three text tabs each paired with a point ImageView,
 * a ViewPager and a PagerIndicator. It has no bindable variables. The static factories resolve the
 * layout id through ViewDataBinding to the concrete subclass, which supplies the views. The tab
 * texts use carbon.widget.TextView rather than the platform class, so the layout must declare that
 * widget type for the subclass casts to succeed.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import carbon.widget.TextView;

import com.welvidor.natives.ivp.common.widget.PagerIndicator;
import com.welvidor.natives.ivp.mobile.util.DragDownLayout;
import com.welvidor.rongim.R;

public abstract class LiveConversationListBinding extends ViewDataBinding {
    @NonNull
    public final DragDownLayout dragDownLayout;
    @NonNull
    public final PagerIndicator indicator;
    @NonNull
    public final ViewPager conversationListPager;
    @NonNull
    public final TextView tabAlias;
    @NonNull
    public final ImageView tabAliasPoint;
    @NonNull
    public final TextView tabFocus;
    @NonNull
    public final ImageView tabFocusPoint;
    @NonNull
    public final ConstraintLayout tabLayout;
    @NonNull
    public final TextView tabUnFocus;
    @NonNull
    public final ImageView tabUnFocusPoint;

    /**
     * The parameter order differs from the field order: the pager comes first and dragDownLayout
     * second. Subclasses must pass views in exactly this order.
     */
    public LiveConversationListBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ViewPager conversationListPager, DragDownLayout dragDownLayout, PagerIndicator indicator,
        TextView tabAlias, ImageView tabAliasPoint, TextView tabFocus, ImageView tabFocusPoint,
        ConstraintLayout tabLayout, TextView tabUnFocus, ImageView tabUnFocusPoint) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dragDownLayout = dragDownLayout;
        this.indicator = indicator;
        this.conversationListPager = conversationListPager;
        this.tabAlias = tabAlias;
        this.tabAliasPoint = tabAliasPoint;
        this.tabFocus = tabFocus;
        this.tabFocusPoint = tabFocusPoint;
        this.tabLayout = tabLayout;
        this.tabUnFocus = tabUnFocus;
        this.tabUnFocusPoint = tabUnFocusPoint;
    }

    @NonNull
    public static LiveConversationListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component set through DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LiveConversationListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root supplies the layout params, and the list is attached to it only when attachToRoot
        // is true.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_live_conversation_list, root, attachToRoot, component);
    }

    @NonNull
    public static LiveConversationListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LiveConversationListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates with no parent, so the view is not attached and gets no container layout
        // params.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_live_conversation_list, null, false, component);
    }

    public static LiveConversationListBinding bind(@NonNull View view) {
        // Binds to a view already inflated from this layout instead of creating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LiveConversationListBinding bind(@NonNull View view, @Nullable Object component) {
        return (LiveConversationListBinding)ViewDataBinding.bind(component, view, R.layout.fragment_live_conversation_list);
    }
}

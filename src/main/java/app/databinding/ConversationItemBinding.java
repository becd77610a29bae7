/*
 * Declares the typed binding for the item_conversation_list row. It holds the row's eight views as
 * final fields, plus a conversation variable and a click-view variable with plain getters. Every
 * static factory passes the layout id to ViewDataBinding, which builds the concrete binding, so
 * callers get ready views and setters without looking views up themselves. The subclass implements
 * the setters and all of the refresh logic.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.conversation2.ConversationInfo;

import com.welvidor.rongim.R;

public abstract class ConversationItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView avatarView;
    @NonNull
    public final ImageView onlineView;
    @NonNull
    public final ImageView stateView;
    @NonNull
    public final View divider;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView countText;
    @NonNull
    public final TextView timeText;
    @NonNull
    public final TextView contentText;
    /**
     * Holds the current row data. Only the subclass setter writes it, and getConversation returns
     * it as is, null included.
     */
    @Bindable
    public ConversationInfo mConversation;
    @Bindable
    public View mClickView;

    /**
     * Receives views the subclass has already located and stores them in this parameter order.
     * _localFieldCount tells the base class how many observable fields it must track.
     */
    public ConversationItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView avatarView, ImageView onlineView, ImageView stateView, View divider,
        TextView nameText, TextView countText, TextView timeText, TextView contentText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarView = avatarView;
        this.onlineView = onlineView;
        this.stateView = stateView;
        this.divider = divider;
        this.nameText = nameText;
        this.countText = countText;
        this.timeText = timeText;
        this.contentText = contentText;
    }

    /**
     * The subclass implements this and decides whether setting the value marks the row dirty and
     * queues a rebind.
     */
    public abstract void setConversation(@Nullable ConversationInfo conversation);

    @Nullable
    public ConversationInfo getConversation() {
        return mConversation;
    }

    public abstract void setClickView(@Nullable View clickView);

    @Nullable
    public View getClickView() {
        return mClickView;
    }

    @NonNull
    public static ConversationItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the default component set through DataBindingUtil, so callers that registered one
        // get it without naming it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ConversationItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root supplies the layout params, and the row is added to it only when attachToRoot is
        // true.
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_conversation_list, root, attachToRoot, component);
    }

    @NonNull
    public static ConversationItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ConversationItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // With no parent, the row gets no container layout params and is not attached anywhere.
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_conversation_list, null, false, component);
    }

    public static ConversationItemBinding bind(@NonNull View view) {
        // Wraps a view that was already inflated from this layout instead of inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ConversationItemBinding bind(@NonNull View view, @Nullable Object component) {
        return (ConversationItemBinding)ViewDataBinding.bind(component, view, R.layout.item_conversation_list);
    }
}

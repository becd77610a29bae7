/*
 * Declares the binding for the fragment_conversation_list layout. It holds the list's
 * RecyclerView, an empty-state TextView and a SmartRefreshLayout container, plus a bindable
 * ConversationListViewModel. The static inflate overloads build the layout through
 * ViewDataBinding.inflateInternal, and bind attaches to a view that is already inflated. Each
 * overload that takes no component passes DataBindingUtil.getDefaultComponent() to its deprecated
 * sibling. A concrete subclass supplies setConversation and the rebinding logic.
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

import app.conversation2.ConversationListViewModel;

import com.welvidor.rongim.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class ConversationListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView emptyHint;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Holds the last model handed to setConversation and is null until then. getConversation returns
   * it unchanged, and the subclass's rebinding pass reads it.
   */
  @Bindable
  public ConversationListViewModel mConversation;

  public ConversationListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, TextView emptyHint, SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.emptyHint = emptyHint;
    this.refreshLayout = refreshLayout;
  }

  /**
   * The shown implementation stores the model, raises a dirty bit, notifies property observers and
   * requests a rebind.
   */
  public abstract void setConversation(@Nullable ConversationListViewModel conversation);

  @Nullable
  public ConversationListViewModel getConversation() {
    return mConversation;
  }

  @NonNull
  public static ConversationListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ConversationListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The returned binding's root is the inflated layout. With attachToRoot true the view is also
    // added to root, as with LayoutInflater.inflate.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_conversation_list, root, attachToRoot, component);
  }

  @NonNull
  public static ConversationListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ConversationListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so no parent layout params are applied to the
    // root view.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_conversation_list, null, false, component);
  }

  public static ConversationListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ConversationListBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks the binding up by layout id, and the cast assumes the view was inflated from
    // fragment_conversation_list.
    return (ConversationListBinding)ViewDataBinding.bind(component, view, R.layout.fragment_conversation_list);
  }
}

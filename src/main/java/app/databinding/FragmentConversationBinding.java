/*
 * Declares the abstract data-binding holder for the conversation screen's
 * R.layout.fragment_conversation layout. It keeps a final reference to each view in that layout
 * and one bindable ChatViewModel. A concrete subclass supplies the constructor arguments and
 * implements setViewModel. Callers obtain an instance through the static inflate or bind methods,
 * and every one of those overloads funnels into ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with the same layout id. The included toolbar layout is held as its own
 * binding, and the navigation area is held as a stub proxy rather than as a view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.recyclerview.widget.RecyclerView;

import carbon.widget.LinearLayout;

import cn.dreamtobe.kpswitch.widget.KPSwitchPanelLinearLayout;
import cn.dreamtobe.kpswitch.widget.KPSwitchRootRelativeLayout;

import com.welvidor.natives.ivp.chatroom.ui.EmotionView;
import com.welvidor.rongim.R;
import com.welvidor.rongim.widget.IMInputView;

import app.conversation.ChatViewModel;

public abstract class FragmentConversationBinding extends ViewDataBinding {
  @NonNull
  public final CivilizedLayoutBinding includedBar;

  @NonNull
  public final ViewStubProxy includedNavigation;

  @NonNull
  public final EmotionView emotionView;

  @NonNull
  public final ImageView imageBack;

  @NonNull
  public final IMInputView inputView;

  @NonNull
  public final FrameLayout flChatList;

  @NonNull
  public final View viewDivider;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final FrameLayout flInputPanel;

  @NonNull
  public final FrameLayout flEmojiPanel;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final KPSwitchPanelLinearLayout panelLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final KPSwitchRootRelativeLayout rootLayout;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Holds the bound view model. It is written only through the subclass's setViewModel and read
   * back by getViewModel, so assigning the field directly skips whatever change notification that
   * setter performs.
   */
  @Bindable
  public ChatViewModel mViewModel;

  /**
   * The arguments arrive in a different order from the field declarations. A subclass must
   * therefore match views to parameters by name, not by position.
   */
  public FragmentConversationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CivilizedLayoutBinding includedBar, FrameLayout flChatList, FrameLayout flContainer,
      FrameLayout flInputPanel, EmotionView emotionView, FrameLayout flEmojiPanel, IMInputView inputView,
      KPSwitchPanelLinearLayout panelLayout, KPSwitchRootRelativeLayout rootLayout, View viewDivider,
      ImageView imageBack, LinearLayout llBottom, ViewStubProxy includedNavigation,
      RecyclerView recyclerView, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includedBar = includedBar;
    // Registers the included bar's binding as a child of this one, so that pending-binding passes
    // on this binding also reach the included layout.
    setContainedBinding(this.includedBar);
    // A ViewStubProxy wraps a ViewStub, so the navigation view it stands for does not exist until
    // the stub is inflated.
    this.includedNavigation = includedNavigation;
    this.emotionView = emotionView;
    this.imageBack = imageBack;
    this.inputView = inputView;
    this.flChatList = flChatList;
    this.viewDivider = viewDivider;
    this.flContainer = flContainer;
    this.flInputPanel = flInputPanel;
    this.flEmojiPanel = flEmojiPanel;
    this.llBottom = llBottom;
    this.panelLayout = panelLayout;
    this.recyclerView = recyclerView;
    this.rootLayout = rootLayout;
    this.toolbar = toolbar;
  }

  @NonNull
  public static FragmentConversationBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the process-wide default binding component and delegates to the two-argument overload.
    // That overload inflates with no parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentConversationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentConversationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast relies on inflateInternal returning the binding class registered for
    // R.layout.fragment_conversation.
    return (FragmentConversationBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_conversation, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentConversationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the layout is inflated detached, and the caller
    // must add its root view to a container.
    return (FragmentConversationBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_conversation, null, false, component);
  }

  /**
   * For a view hierarchy that was already inflated from this layout. This overload uses the
   * default component.
   */
  public static FragmentConversationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentConversationBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentConversationBinding) ViewDataBinding.bind(component, view, R.layout.fragment_conversation);
  }

  /**
   * Implemented by the concrete binding. It is expected to store the model in mViewModel and
   * schedule a rebind.
   */
  public abstract void setViewModel(@Nullable ChatViewModel viewModel);

  @Nullable
  public ChatViewModel getViewModel() {
    return mViewModel;
  }
}

/*
 * Typed access to the activity_conversation layout: every static inflate or bind entry point ends
 * in ViewDataBinding.inflateInternal or ViewDataBinding.bind with that layout id and casts the
 * result to this type. A concrete subclass passes the located views into the constructor, which
 * stores them in final fields, so they stay fixed for the life of the binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.welvidor.rongim.R;

/**
 * Binding for activity_conversation. It exposes the frame container and a androidx.databinding.ViewStubProxy built around the
 * guide ViewStub.
 */
public abstract class ActivityConversationBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final androidx.databinding.ViewStubProxy guideStub;

  /**
   * _localFieldCount goes straight to ViewDataBinding as the number of observed local fields; the
   * views must already be located by the caller.
   */
  public ActivityConversationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout rootLayout, androidx.databinding.ViewStubProxy guideStub) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.guideStub = guideStub;
  }

  @NonNull
  public static ActivityConversationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Overloads without a component pass androidx.databinding.DataBindingUtil.getDefaultComponent(). The deprecated overloads take the component
    // explicitly.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityConversationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityConversationBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_conversation, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityConversationBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false, so the layout's root comes back unattached and its layout_
    // attributes are not resolved against a parent.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityConversationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityConversationBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_conversation, null, false, component);
  }

  /**
   * Wraps a view already inflated from activity_conversation instead of inflating a new one.
   */
  public static ActivityConversationBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityConversationBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from activity_conversation.
    return (ActivityConversationBinding)ViewDataBinding.bind(component, view, R.layout.activity_conversation);
  }
}

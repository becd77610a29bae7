/*
 * Binds LiveBroadcastView's message text, horn icon and root layout through ButterKnife's Utils
 * lookups. Only the root view gets a click listener, which forwards taps to target.onViewClicked.
 * unbind nulls the three fields and the stored root, and it throws if called a second time.
 */
package com.welvidor.natives.ivp.chatroom.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.welvidor.natives.ivp.sdk.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LiveBroadcastView_ViewBinding implements Unbinder {
  public LiveBroadcastView target;

  public View viewRoot;

  @UiThread
  public LiveBroadcastView_ViewBinding(LiveBroadcastView target) {
    // The target view also acts as the root for the lookups.
    this(target, target);
  }

  @UiThread
  public LiveBroadcastView_ViewBinding(final LiveBroadcastView target, View source) {
    this.target = target;

    View view;
    target.mTvMessage = Utils.findRequiredViewAsType(source, R.id.tv_live_broadcast_message, "field 'mTvMessage'", TextView.class);
    target.mIvHorn = Utils.findRequiredViewAsType(source, R.id.iv_live_broadcast_horn, "field 'mIvHorn'", ImageView.class);
    // The root view is looked up as a plain View so it can get a listener and also be cast for the
    // field.
    view = Utils.findRequiredView(source, R.id.root_live_broadcast, "field 'mRootView' and method 'onViewClicked'");
    target.mRootView = Utils.castView(view, R.id.root_live_broadcast, "field 'mRootView'", ConstraintLayout.class);
    viewRoot = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveBroadcastView target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mTvMessage = null;
    target.mIvHorn = null;
    target.mRootView = null;

    // Removing the listener here releases the listener's reference to the unbound target.
    viewRoot.setOnClickListener(null);
    viewRoot = null;
  }
}

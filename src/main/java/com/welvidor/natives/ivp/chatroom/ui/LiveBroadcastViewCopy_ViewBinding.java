/*
 * Binds the seven child views of the broadcast bar into LiveBroadcastViewCopy's fields through
 * ButterKnife's Utils lookups. It also wires taps on the back label and on the root layout to
 * target.onViewClicked. Those two views are kept so that unbind can remove their listeners. unbind
 * nulls every bound field and works only once.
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

public class LiveBroadcastViewCopy_ViewBinding implements Unbinder {
  public LiveBroadcastViewCopy target;

  public View viewBack;

  public View viewRoot;

  @UiThread
  public LiveBroadcastViewCopy_ViewBinding(LiveBroadcastViewCopy target) {
    // The target view itself is used as the root for the view lookups.
    this(target, target);
  }

  @UiThread
  public LiveBroadcastViewCopy_ViewBinding(final LiveBroadcastViewCopy target, View source) {
    this.target = target;

    View view;
    // The lookup throws if the id is missing or the view has another type, and the error message
    // names the field.
    target.mTvMessage = Utils.findRequiredViewAsType(source, R.id.tv_live_broadcast_message, "field 'mTvMessage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_live_broadcast_back, "field 'mTvBack' and method 'onViewClicked'");
    target.mTvBack = Utils.castView(view, R.id.tv_live_broadcast_back, "field 'mTvBack'", TextView.class);
    // The view is kept so that unbind can remove its click listener later.
    viewBack = view;
    // Rapid repeat taps are filtered before onViewClicked is called.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mIvHorn = Utils.findRequiredViewAsType(source, R.id.iv_live_broadcast_horn, "field 'mIvHorn'", ImageView.class);
    target.mTvNick = Utils.findRequiredViewAsType(source, R.id.tv_live_broadcast_nick, "field 'mTvNick'", TextView.class);
    target.mTvColon = Utils.findRequiredViewAsType(source, R.id.tv_live_broadcast_colon, "field 'mTvColon'", TextView.class);
    target.mIvNav = Utils.findRequiredViewAsType(source, R.id.iv_live_broadcast_nav, "field 'mIvNav'", ImageView.class);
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
    LiveBroadcastViewCopy target = this.target;
    if (target == null) {
      // A second unbind fails here because target was already nulled.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mTvMessage = null;
    target.mTvBack = null;
    target.mIvHorn = null;
    target.mTvNick = null;
    target.mTvColon = null;
    target.mIvNav = null;
    target.mRootView = null;

    // Removing the listeners drops the click lambdas' reference to the old target.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewRoot.setOnClickListener(null);
    viewRoot = null;
  }
}

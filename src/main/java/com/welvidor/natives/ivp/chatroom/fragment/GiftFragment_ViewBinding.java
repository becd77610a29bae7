/*
 * Butter Knife binding that assigns GiftFragment's two view fields from the inflated layout and
 * sets them back to null on unbind. findRequiredViewAsType throws if a view id is missing or the
 * view has the wrong type.
 */
package com.welvidor.natives.ivp.chatroom.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.welvidor.natives.ivp.sdk.R;

import butterknife.internal.Utils;

public class GiftFragment_ViewBinding implements Unbinder {
  public GiftFragment target;

  @UiThread
  public GiftFragment_ViewBinding(GiftFragment target, View source) {
    this.target = target;

    target.mTvNoGiftTip = Utils.findRequiredViewAsType(source, R.id.tv_noGiftTip, "field 'mTvNoGiftTip'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_gift, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GiftFragment target = this.target;
    // Clearing target first makes a second unbind call throw instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvNoGiftTip = null;
    target.mRecyclerView = null;
  }
}

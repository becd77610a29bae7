/*
 * Binds LiveAudienceFragment's list and refresh layout from the inflated view, and clears those
 * references again on unbind.
 */
package com.welvidor.natives.ivp.chatroom.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.welvidor.natives.ivp.sdk.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import butterknife.internal.Utils;

public class LiveAudienceFragment_ViewBinding implements Unbinder {
  public LiveAudienceFragment target;

  @UiThread
  public LiveAudienceFragment_ViewBinding(LiveAudienceFragment target, View source) {
    this.target = target;

    // Required lookups fail when the id is missing from the layout; the field name in the text is
    // used in that failure message.
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_live_audience, "field 'mRecycler'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_live_audience, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveAudienceFragment target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
    target.mRefreshLayout = null;
  }
}

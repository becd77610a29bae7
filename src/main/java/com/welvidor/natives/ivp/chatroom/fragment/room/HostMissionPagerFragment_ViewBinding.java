/*
 * Looks up the pager page's recycler and guard description views in the inflated source view and
 * assigns them to the target. unbind sets both fields back to null. No click listeners are
 * attached, so unbind has nothing else to undo.
 */
package com.welvidor.natives.ivp.chatroom.fragment.room;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvidor.natives.ivp.sdk.R;

public class HostMissionPagerFragment_ViewBinding implements Unbinder {
  public HostMissionPagerFragment target;

  @UiThread
  public HostMissionPagerFragment_ViewBinding(HostMissionPagerFragment target, View source) {
    this.target = target;

    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_host_mission_pager, "field 'mRecycler'", RecyclerView.class);
    target.mTvGuardDesc = Utils.findRequiredViewAsType(source, R.id.tv_host_mission_guard_desc, "field 'mTvGuardDesc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HostMissionPagerFragment target = this.target;
    // A repeated unbind throws because the target reference is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
    target.mTvGuardDesc = null;
  }
}

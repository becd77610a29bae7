/*
 * Connects the two views of RollerCountFragment to its fields when constructed, and clears them
 * once in unbind.
 */
package com.welvidor.natives.ivp.game.roller;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvidor.natives.ivp.sdk.R;

public class RollerCountFragment_ViewBinding implements Unbinder {
  public RollerCountFragment host;

  @UiThread
  public RollerCountFragment_ViewBinding(RollerCountFragment host, View root) {
    this.host = host;
    // Looks up each view by id and type and assigns it to the host's fields.
    host.mTvNum = Utils.findRequiredViewAsType(root, R.id.tv_roller_count_num, "field 'mTvNum'", TextView.class);
    host.mRecycler = Utils.findRequiredViewAsType(root, R.id.recycler_roller_count, "field 'mRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RollerCountFragment host = this.host;
    // A second unbind throws, because host is cleared the first time.
    if (host == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.host = null;

    host.mTvNum = null;
    host.mRecycler = null;
  }
}

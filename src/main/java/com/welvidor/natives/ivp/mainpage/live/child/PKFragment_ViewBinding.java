/*
 * Looks up PKFragment's refresh layout, RecyclerView and empty-state TextView by resource id and
 * assigns them to its public fields. It throws if any id is missing or has another type, and
 * unbind releases all three.
 */
package com.welvidor.natives.ivp.mainpage.live.child;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvidor.natives.ivp.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PKFragment_ViewBinding implements Unbinder {
  public PKFragment target;

  @UiThread
  public PKFragment_ViewBinding(PKFragment target, View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_pk,
        "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_pk,
        "field 'mRecyclerView'", RecyclerView.class);
    target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_pk_empty,
        "field 'mTvEmpty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PKFragment target = this.target;
    // Clearing target first makes unbind single-use, so calling it again throws rather than doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.mTvEmpty = null;
  }
}

/*
 * Fills the two ButterKnife-bound fields of IvpRankMainFragment from the inflated view, and clears
 * them again on unbind.
 */
package com.welvidor.natives.ivp.mainpage.rank;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.welvidor.natives.ivp.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import butterknife.internal.Utils;

public class IvpRankMainFragment_ViewBinding implements Unbinder {
  public IvpRankMainFragment target;

  @UiThread
  public IvpRankMainFragment_ViewBinding(IvpRankMainFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or has another type, so a
    // layout change fails at bind time.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_home_rank, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IvpRankMainFragment target = this.target;
    // target is set to null on the first unbind, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.recyclerView = null;
  }
}

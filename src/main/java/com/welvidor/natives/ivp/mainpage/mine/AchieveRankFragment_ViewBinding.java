/*
 * Binds AchieveRankFragment's score, rank and list views by id from a source view, and clears them
 * in unbind. A second unbind call throws, because the target is nulled on the first.
 */
package com.welvidor.natives.ivp.mainpage.mine;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvidor.natives.ivp.R;

public class AchieveRankFragment_ViewBinding implements Unbinder {
  public AchieveRankFragment target;

  @UiThread
  public AchieveRankFragment_ViewBinding(AchieveRankFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type.
    target.mTvNum = Utils.findRequiredViewAsType(source, R.id.tv_achieve_rank_num, "field 'mTvNum'", TextView.class);
    target.mTvRank = Utils.findRequiredViewAsType(source, R.id.tv_achieve_rank_rank, "field 'mTvRank'", TextView.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_achieve_rank, "field 'mRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AchieveRankFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing the target before the fields marks the binding as spent, even for the rest of this
    // call.
    this.target = null;

    target.mTvNum = null;
    target.mTvRank = null;
    target.mRecycler = null;
  }
}

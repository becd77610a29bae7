/*
 * Binds LiveFansRankFragment's rank list, empty-state panel and empty-state text from the inflated
 * layout, and unbind sets all three fields back to null.
 */
package com.welvidor.natives.ivp.chatroom.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.welvidor.natives.ivp.sdk.R;

import butterknife.internal.Utils;

public class LiveFansRankFragment_ViewBinding implements Unbinder {
  public LiveFansRankFragment target;

  @UiThread
  public LiveFansRankFragment_ViewBinding(LiveFansRankFragment target, View source) {
    this.target = target;

    // Required lookups fail when the id is missing from the layout or the view has a different
    // type; the field name in the text goes into that failure message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_live_fans_rank, "field 'mRecyclerView'", RecyclerView.class);
    target.mEmpty = Utils.findRequiredViewAsType(source, R.id.root_empty, "field 'mEmpty'", ConstraintLayout.class);
    target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty_desc, "field 'mTvEmpty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveFansRankFragment target = this.target;
    // A second unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mEmpty = null;
    target.mTvEmpty = null;
  }
}

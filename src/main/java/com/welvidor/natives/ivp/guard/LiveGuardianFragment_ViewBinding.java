/*
 * Binds LiveGuardianFragment's list, empty panel and empty-text fields to its layout and routes
 * clicks on the join button to onViewClicked. Every lookup is required, so the layout must contain
 * all four ids. unbind nulls the fields, detaches the join listener and throws if called a second
 * time.
 */
package com.welvidor.natives.ivp.guard;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.welvidor.natives.ivp.sdk.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LiveGuardianFragment_ViewBinding implements Unbinder {
  public LiveGuardianFragment target;

  public View joinView;

  @UiThread
  public LiveGuardianFragment_ViewBinding(final LiveGuardianFragment target, View source) {
    this.target = target;

    View view;
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_live_guardian, "field 'mRecycler'", RecyclerView.class);
    target.mEmpty = Utils.findRequiredViewAsType(source, R.id.root_empty, "field 'mEmpty'", ConstraintLayout.class);
    target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty_desc, "field 'mTvEmpty'", TextView.class);
    // The join button has no field on the fragment, so joinView is the only reference kept for
    // removing its listener later.
    view = Utils.findRequiredView(source, R.id.iv_live_guardian_join, "method 'onViewClicked'");
    joinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveGuardianFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
    target.mEmpty = null;
    target.mTvEmpty = null;

    joinView.setOnClickListener(null);
    joinView = null;
  }
}

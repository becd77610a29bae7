/*
 * Looks up MissionTabLayout's views by resource id, stores them in its public fields and sends
 * clicks on the guard image to onViewClicked. A required lookup fails with the given description
 * when the view is absent. The click listener is debounced, so rapid repeated taps are dropped.
 * unbind clears every field and the listener and can run only once.
 */
package com.welvidor.natives.ivp.chatroom.ui;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvidor.natives.ivp.sdk.R;

public class MissionTabLayout_ViewBinding implements Unbinder {
  public MissionTabLayout mTarget;

  public View mGuardButton;

  @UiThread
  public MissionTabLayout_ViewBinding(MissionTabLayout target) {
    // Uses the layout itself as the root to search for views.
    this(target, target);
  }

  @UiThread
  public MissionTabLayout_ViewBinding(final MissionTabLayout target, View source) {
    mTarget = target;

    target.mBgTabStar = Utils.findRequiredView(source, R.id.bg_mission_tab_star, "field 'mBgTabStar'");
    target.mBgTabGuard = Utils.findRequiredView(source, R.id.bg_mission_tab_guard, "field 'mBgTabGuard'");
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.pb_mission_tab, "field 'mProgressBar'", ProgressBar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_mission_tab, "field 'mRecyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_mission_tab_guard, "method 'onViewClicked'");
    mGuardButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MissionTabLayout target = mTarget;
    // A second unbind throws because mTarget was already cleared.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    mTarget = null;

    target.mBgTabStar = null;
    target.mBgTabGuard = null;
    target.mProgressBar = null;
    target.mRecyclerView = null;

    // Detaches the listener so the button no longer calls into the released layout.
    mGuardButton.setOnClickListener(null);
    mGuardButton = null;
  }
}

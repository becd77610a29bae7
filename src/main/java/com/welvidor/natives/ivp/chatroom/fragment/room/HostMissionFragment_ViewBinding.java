/*
 * Looks up the title, tab, pager and count views of a HostMissionFragment in the inflated source
 * view and assigns them to the target. Debounced clicks on the count label are sent to
 * onViewClicked. unbind nulls those fields and removes the listener. Each required lookup throws
 * if the id is missing or the view is of the wrong type.
 */
package com.welvidor.natives.ivp.chatroom.fragment.room;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvidor.natives.ivp.chatroom.ui.MissionTabLayout;
import com.welvidor.natives.ivp.sdk.R;

public class HostMissionFragment_ViewBinding implements Unbinder {
  public HostMissionFragment target;

  /**
   * Kept so that unbind can remove the click listener after target.mTvCount has already been
   * cleared.
   */
  public View countView;

  @UiThread
  public HostMissionFragment_ViewBinding(final HostMissionFragment target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_host_mission_title, "field 'mTvTitle'", TextView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.missionTabLayout_host_mission, "field 'mTabLayout'", MissionTabLayout.class);
    target.mPager = Utils.findRequiredViewAsType(source, R.id.pager_host_mission, "field 'mPager'", ViewPager.class);
    // A single lookup supplies both the mTvCount field and the click source. The failure message
    // names both uses.
    view = Utils.findRequiredView(source, R.id.tv_host_mission_count, "field 'mTvCount' and method 'onViewClicked'");
    target.mTvCount = Utils.castView(view, R.id.tv_host_mission_count, "field 'mTvCount'", TextView.class);
    countView = view;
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
    HostMissionFragment target = this.target;
    // Calling unbind a second time throws, because this.target is already null after the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTabLayout = null;
    target.mPager = null;
    target.mTvCount = null;

    countView.setOnClickListener(null);
    countView = null;
  }
}

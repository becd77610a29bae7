/*
 * Binds the dialog's three view fields from the inflated layout and clears them on unbind. The
 * constructor looks up each view by id and required type and fails if one is missing or of another
 * class. unbind nulls the fields and the stored target, so a second unbind throws
 * IllegalStateException.
 */
package com.welvidor.natives.ivp.mission;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.welvidor.natives.ivp.common.widget.LoadingView;
import com.welvidor.natives.ivp.sdk.R;

import butterknife.internal.Utils;

public class RoomMissionDialog_ViewBinding implements Unbinder {
  public RoomMissionDialog target;

  @UiThread
  public RoomMissionDialog_ViewBinding(RoomMissionDialog target, View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.loading_mission, "field 'mLoadingView'", LoadingView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomMissionDialog target = this.target;
    // The target is nulled before the fields are cleared, which marks this binding as used up even
    // if a later step fails.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
    target.mLoadingView = null;
  }
}

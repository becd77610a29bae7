/*
 * Connects RollerDialogFragment's pager and tab layout to their views, and clears both once in
 * unbind.
 */
package com.welvidor.natives.ivp.game.roller;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.welvidor.natives.ivp.sdk.R;

public class RollerDialogFragment_ViewBinding implements Unbinder {
  public RollerDialogFragment host;

  @UiThread
  public RollerDialogFragment_ViewBinding(RollerDialogFragment host, View root) {
    this.host = host;
    // Each lookup checks both the id and the expected view type before assigning the field.
    host.mPager = Utils.findRequiredViewAsType(root, R.id.pager_roller, "field 'mPager'", ViewPager.class);
    host.mTabLayout = Utils.findRequiredViewAsType(root, R.id.tab_roller, "field 'mTabLayout'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RollerDialogFragment host = this.host;
    // Clearing host makes a second unbind fail instead of silently doing nothing.
    if (host == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.host = null;

    host.mPager = null;
    host.mTabLayout = null;
  }
}

/*
 * Binds LiveFansFragment's three tab labels, pager, description text and honor-show view from the
 * inflated layout. Each clickable view gets a debouncing click listener that forwards to
 * onViewClicked, which then tells the views apart by id. The view2182, view2183, view2184 and
 * view2129 fields keep those views so that unbind can detach their listeners after clearing the
 * fragment's fields. A second unbind throws, because target is set to null on the first call.
 */
package com.welvidor.natives.ivp.chatroom.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.welvidor.natives.ivp.sdk.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LiveFansFragment_ViewBinding implements Unbinder {
  public LiveFansFragment target;

  /**
   * Held only so unbind can remove the listener set on this view.
   */
  public View view2182;

  public View view2183;

  public View view2184;

  public View view2129;

  @UiThread
  public LiveFansFragment_ViewBinding(final LiveFansFragment target, View source) {
    this.target = target;

    View view;
    // The view is looked up once and used both for the field and for the click listener; the
    // lookup fails if the id is absent from the layout.
    view = Utils.findRequiredView(source, R.id.tv_live_fans_daily, "field 'mTvDaily' and method 'onViewClicked'");
    target.mTvDaily = Utils.castView(view, R.id.tv_live_fans_daily, "field 'mTvDaily'", TextView.class);
    view2182 = view;
    // The debouncing listener cuts down rapid repeat clicks before it forwards the click to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_live_fans_weekly, "field 'mTvWeekly' and method 'onViewClicked'");
    target.mTvWeekly = Utils.castView(view, R.id.tv_live_fans_weekly, "field 'mTvWeekly'", TextView.class);
    view2183 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_live_fans_monthly, "field 'mTvMonthly' and method 'onViewClicked'");
    target.mTvMonthly = Utils.castView(view, R.id.tv_live_fans_monthly, "field 'mTvMonthly'", TextView.class);
    view2184 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mPager = Utils.findRequiredViewAsType(source, R.id.pager_live_fans, "field 'mPager'", ViewPager.class);
    target.mTvShowDesc = Utils.findRequiredViewAsType(source, R.id.tv_honor_show_desc, "field 'mTvShowDesc'", TextView.class);
    // The honor-show view is bound only for its click; the fragment has no field for it.
    view = Utils.findRequiredView(source, R.id.tv_honor_show, "method 'onViewClicked'");
    view2129 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveFansFragment target = this.target;
    // Guards against a double unbind; target is cleared before the fields so a repeated call fails
    // at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvDaily = null;
    target.mTvWeekly = null;
    target.mTvMonthly = null;
    target.mPager = null;
    target.mTvShowDesc = null;

    // Removing the listeners stops the views from calling back into a fragment whose bindings are
    // gone.
    view2182.setOnClickListener(null);
    view2182 = null;
    view2183.setOnClickListener(null);
    view2183 = null;
    view2184.setOnClickListener(null);
    view2184 = null;
    view2129.setOnClickListener(null);
    view2129 = null;
  }
}

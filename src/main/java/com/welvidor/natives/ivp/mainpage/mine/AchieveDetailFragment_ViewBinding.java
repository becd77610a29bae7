/*
 * Binds AchieveDetailFragment's fields to views found by id under a source view. It routes clicks
 * on the three tab labels to the fragment's onViewClicked. It keeps its own references to those
 * three views, so unbind can detach their listeners after clearing the fragment's fields. unbind
 * may run only once.
 */
package com.welvidor.natives.ivp.mainpage.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvidor.natives.ivp.R;

public class AchieveDetailFragment_ViewBinding implements Unbinder {
  public AchieveDetailFragment target;

  /**
   * These three references outlive the fragment's fields, which are nulled first in unbind, so the
   * listeners can still be removed afterwards.
   */
  public View tabDailyView;

  public View tabGiftView;

  public View tabGameView;

  @UiThread
  public AchieveDetailFragment_ViewBinding(final AchieveDetailFragment target, View source) {
    this.target = target;

    View view;
    // The findRequired lookups throw if an id is missing from the layout, so the layout must
    // contain every bound id.
    target.mLlTab = Utils.findRequiredViewAsType(source, R.id.ll_achieve_detail_tab, "field 'mLlTab'", LinearLayout.class);
    // One lookup serves both the mTabDaily field and the click binding. castView then checks that
    // the view is a TextView.
    view = Utils.findRequiredView(source, R.id.tv_achieve_detail_tab_daily, "field 'mTabDaily' and method 'onViewClicked'");
    target.mTabDaily = Utils.castView(view, R.id.tv_achieve_detail_tab_daily, "field 'mTabDaily'", TextView.class);
    tabDailyView = view;
    // The debouncing listener drops rapid repeat taps before they reach onViewClicked. The view
    // itself is passed on, so the fragment can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_achieve_detail_tab_gift, "field 'mTabGift' and method 'onViewClicked'");
    target.mTabGift = Utils.castView(view, R.id.tv_achieve_detail_tab_gift, "field 'mTabGift'", TextView.class);
    tabGiftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_achieve_detail_tab_game, "field 'mTabGame' and method 'onViewClicked'");
    target.mTabGame = Utils.castView(view, R.id.tv_achieve_detail_tab_game, "field 'mTabGame'", TextView.class);
    tabGameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The pager is bound last. No listener here touches it, so its place in the order does not
    // matter.
    target.mVp = Utils.findRequiredViewAsType(source, R.id.vp_achieve_detail, "field 'mVp'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local and then cleared, so a second unbind call sees null and
    // throws.
    AchieveDetailFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mLlTab = null;
    target.mTabDaily = null;
    target.mTabGift = null;
    target.mTabGame = null;
    target.mVp = null;

    // The anonymous listeners capture the fragment. Clearing them stops the views from keeping the
    // fragment reachable.
    tabDailyView.setOnClickListener(null);
    tabDailyView = null;
    tabGiftView.setOnClickListener(null);
    tabGiftView = null;
    tabGameView.setOnClickListener(null);
    tabGameView = null;
  }
}

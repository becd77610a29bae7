/*
 * Connects LiveRankActivity to its layout by finding the three tab labels, the pager and the back
 * button under a root view and storing them in the activity's fields. It routes clicks on the four
 * clickable views to onViewClicked through debouncing listeners. Its own references to those four
 * views exist so unbind can detach their listeners later. unbind can run only once per binding.
 */
package com.welvidor.natives.ivp;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvidor.natives.ivp.sdk.R;

public class LiveRankActivity_ViewBinding implements Unbinder {
  public LiveRankActivity target;

  public View fansTabView;

  public View guardianTabView;

  public View audienceTabView;

  public View backView;

  @UiThread
  public LiveRankActivity_ViewBinding(LiveRankActivity target) {
    // Uses the window's decor view as the root, so the activity's content must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveRankActivity_ViewBinding(final LiveRankActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is not in the layout; the description string names the field and method so
    // that error says what was being bound.
    view = Utils.findRequiredView(source, R.id.tv_live_rank_tab_fans, "field 'mTvTabFans' and method 'onViewClicked'");
    target.mTvTabFans = Utils.castView(view, R.id.tv_live_rank_tab_fans, "field 'mTvTabFans'", TextView.class);
    // Kept so unbind can remove the listener after the activity's fields are nulled.
    fansTabView = view;
    // The debouncing listener filters rapid repeat clicks before they reach onViewClicked, so a
    // double tap does not act twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_live_rank_tab_guardian, "field 'mTvTabGuardian' and method 'onViewClicked'");
    target.mTvTabGuardian = Utils.castView(view, R.id.tv_live_rank_tab_guardian, "field 'mTvTabGuardian'", TextView.class);
    guardianTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_live_rank_tab_audience, "field 'mTvTabAudience' and method 'onViewClicked'");
    target.mTvTabAudience = Utils.castView(view, R.id.tv_live_rank_tab_audience, "field 'mTvTabAudience'", TextView.class);
    audienceTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The pager has no click handler, so it is only typed and stored, with no reference kept here.
    target.mPager = Utils.findRequiredViewAsType(source, R.id.pager_live_rank, "field 'mPager'", ViewPager.class);
    // The back button has a listener but no field in the activity, so this reference is the only
    // one unbind can use.
    view = Utils.findRequiredView(source, R.id.iv_live_rank_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveRankActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing views twice.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mTvTabFans = null;
    target.mTvTabGuardian = null;
    target.mTvTabAudience = null;
    target.mPager = null;

    // Listeners are detached so the views no longer call into the released activity.
    fansTabView.setOnClickListener(null);
    fansTabView = null;
    guardianTabView.setOnClickListener(null);
    guardianTabView = null;
    audienceTabView.setOnClickListener(null);
    audienceTabView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}

/*
 * Binds AchieveSummaryFragment's twelve view fields by id from a source view, and routes taps on
 * the claim button to onViewClicked. It keeps the button in takeRewardView, so unbind can remove
 * the listener after nulling the fragment's fields. Every lookup is required, so each id must
 * exist in the layout with the expected view type. unbind works once; a second call throws.
 */
package com.welvidor.natives.ivp.mainpage.mine;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvidor.natives.ivp.R;

public class AchieveSummaryFragment_ViewBinding implements Unbinder {
  public AchieveSummaryFragment target;

  /**
   * Kept separately because target.mBtnTake is nulled before the listener is removed in unbind.
   */
  public View takeRewardView;

  @UiThread
  public AchieveSummaryFragment_ViewBinding(final AchieveSummaryFragment target, View source) {
    this.target = target;

    View view;
    target.mIvLevel = Utils.findRequiredViewAsType(source, R.id.iv_achieve_level, "field 'mIvLevel'", ImageView.class);
    target.mTvLevel = Utils.findRequiredViewAsType(source, R.id.tv_achieve_level, "field 'mTvLevel'", TextView.class);
    target.mPbTotal = Utils.findRequiredViewAsType(source, R.id.pb_total, "field 'mPbTotal'", ProgressBar.class);
    target.mTvProgressCurrent = Utils.findRequiredViewAsType(source, R.id.tv_progress_current, "field 'mTvProgressCurrent'", TextView.class);
    target.mTvProgressTotal = Utils.findRequiredViewAsType(source, R.id.tv_progress_total, "field 'mTvProgressTotal'", TextView.class);
    target.mTvTopLevel = Utils.findRequiredViewAsType(source, R.id.tv_top_level, "field 'mTvTopLevel'", TextView.class);
    target.mTvRewardDesc = Utils.findRequiredViewAsType(source, R.id.tv_achieve_skill, "field 'mTvRewardDesc'", TextView.class);
    target.mLlTakeReward = Utils.findRequiredViewAsType(source, R.id.ll_take_reward, "field 'mLlTakeReward'", LinearLayout.class);
    target.mLlReward = Utils.findRequiredViewAsType(source, R.id.ll_reward, "field 'mLlReward'", LinearLayout.class);
    target.mTvRewardNum = Utils.findRequiredViewAsType(source, R.id.tv_achieve_reward_num, "field 'mTvRewardNum'", TextView.class);
    // One lookup backs both the mBtnTake field and the click binding. castView then checks that it
    // is a Button.
    view = Utils.findRequiredView(source, R.id.btn_take_reward, "field 'mBtnTake' and method 'onViewClicked'");
    target.mBtnTake = Utils.castView(view, R.id.btn_take_reward, "field 'mBtnTake'", Button.class);
    takeRewardView = view;
    // The debounced listener ignores rapid repeat taps, which limits duplicate claim requests from
    // double taps. It calls the no-argument onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.mRvRecent = Utils.findRequiredViewAsType(source, R.id.recycler_achieve_summary, "field 'mRvRecent'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is nulled before the fields are cleared, so calling unbind again throws instead
    // of clearing twice.
    AchieveSummaryFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mIvLevel = null;
    target.mTvLevel = null;
    target.mPbTotal = null;
    target.mTvProgressCurrent = null;
    target.mTvProgressTotal = null;
    target.mTvTopLevel = null;
    target.mTvRewardDesc = null;
    target.mLlTakeReward = null;
    target.mLlReward = null;
    target.mTvRewardNum = null;
    target.mBtnTake = null;
    target.mRvRecent = null;

    // The listener captures the fragment. Removing it drops that reference from the button.
    takeRewardView.setOnClickListener(null);
    takeRewardView = null;
  }
}

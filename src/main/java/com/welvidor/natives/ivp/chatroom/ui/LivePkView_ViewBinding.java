/*
 * Wires a LivePkView to the widgets of its inflated layout: the constructor looks up each required
 * view by ID, casts it to the field's type and stores it on the target. For the winning-streak row
 * and the two navigation buttons it also installs a click listener that forwards to
 * target.onClick. Those three clickable views are kept in this object's own fields so that unbind
 * can detach their listeners after clearing every view field on the target. The layout must
 * already exist under source when the constructor runs, and unbind may run only once.
 */
package com.welvidor.natives.ivp.chatroom.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.welvidor.natives.ivp.sdk.R;

public class LivePkView_ViewBinding implements Unbinder {
    /**
     * Held until unbind; a null value afterwards marks the binding as cleared, which is how a
     * second unbind call is detected.
     */
    public LivePkView target;

    /**
     * Kept only so unbind can remove the click listener installed here, after the target's own
     * view fields have been cleared.
     */
    public View viewWinningStreak;
    public View viewNavLeft;
    public View viewNavRight;

    @UiThread
    public LivePkView_ViewBinding(LivePkView target) {
        // Uses the target itself as the root to search, for when LivePkView holds its inflated
        // layout as its own children.
        this(target, target);
    }

    @UiThread
    public LivePkView_ViewBinding(final LivePkView target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws an IllegalStateException carrying this description when the ID
        // is absent, so a layout lacking any of these views stops binding instead of leaving a
        // null field.
        view = Utils.findRequiredView(source, R.id.ll_live_pk_winning_streak, "field 'mLlWinningStreak' and method 'onClick'");
        // castView checks the found view against LinearLayout and reports a mismatch with the same
        // description rather than a bare ClassCastException.
        target.mLlWinningStreak = Utils.castView(view, R.id.ll_live_pk_winning_streak, "field 'mLlWinningStreak'", LinearLayout.class);
        viewWinningStreak = view;
        // DebouncingOnClickListener ignores further clicks until the main thread has handled the
        // current one, so a rapid double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Views without a click handler are found and cast in a single step.
        target.mIvWinningStreak = Utils.findRequiredViewAsType(source, R.id.iv_live_pk_winning_streak, "field 'mIvWinningStreak'", ImageView.class);
        target.mTvWinningStreak = Utils.findRequiredViewAsType(source, R.id.tv_live_pk_winning_streak, "field 'mTvWinningStreak'", TextView.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.pb_live_pk, "field 'mProgressBar'", ProgressBar.class);
        target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_live_pk_time, "field 'mTvTime'", TextView.class);
        target.mTvScoreLeft = Utils.findRequiredViewAsType(source, R.id.tv_live_pk_score_a, "field 'mTvScoreLeft'", TextView.class);
        target.mTvScoreRight = Utils.findRequiredViewAsType(source, R.id.tv_live_pk_score_b, "field 'mTvScoreRight'", TextView.class);
        target.mFlLuckyLeft = Utils.findRequiredViewAsType(source, R.id.fl_live_pk_lucky_a, "field 'mFlLuckyLeft'", FrameLayout.class);
        target.mFlLuckyRight = Utils.findRequiredViewAsType(source, R.id.fl_live_pk_lucky_b, "field 'mFlLuckyRight'", FrameLayout.class);
        target.mIvResult = Utils.findRequiredViewAsType(source, R.id.iv_live_pk_result, "field 'mIvResult'", ImageView.class);
        target.mClFan = Utils.findRequiredViewAsType(source, R.id.cl_live_pk_fan, "field 'mClFan'", ConstraintLayout.class);
        target.mIvFanAvatar = Utils.findRequiredViewAsType(source, R.id.iv_live_pk_fan_avatar, "field 'mIvFanAvatar'", ImageView.class);
        target.mTvFanNick = Utils.findRequiredViewAsType(source, R.id.tv_live_pk_fan_nick, "field 'mTvFanNick'", TextView.class);
        target.mIvLoading = Utils.findRequiredViewAsType(source, R.id.iv_live_pk_loading, "field 'mIvLoading'", ImageView.class);
        target.mTvPkType = Utils.findRequiredViewAsType(source, R.id.tv_live_pk_type, "field 'mTvPkType'", TextView.class);
        target.mIvAvatarLeft = Utils.findRequiredViewAsType(source, R.id.iv_live_pk_avatar_a, "field 'mIvAvatarLeft'", ImageView.class);
        target.mIvAvatarRight = Utils.findRequiredViewAsType(source, R.id.iv_live_pk_avatar_b, "field 'mIvAvatarRight'", ImageView.class);
        target.mTvNickLeft = Utils.findRequiredViewAsType(source, R.id.tv_live_pk_nick_a, "field 'mTvNickLeft'", TextView.class);
        target.mTvNickRight = Utils.findRequiredViewAsType(source, R.id.tv_live_pk_nick_b, "field 'mTvNickRight'", TextView.class);
        // Both navigation buttons and the winning-streak row share the target's single onClick,
        // which must tell them apart by view ID.
        view = Utils.findRequiredView(source, R.id.btn_live_pk_nav_left, "field 'mBtnNavLeft' and method 'onClick'");
        target.mBtnNavLeft = Utils.castView(view, R.id.btn_live_pk_nav_left, "field 'mBtnNavLeft'", MaterialButton.class);
        viewNavLeft = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_live_pk_nav_right, "field 'mBtnNavRight' and method 'onClick'");
        target.mBtnNavRight = Utils.castView(view, R.id.btn_live_pk_nav_right, "field 'mBtnNavRight'", MaterialButton.class);
        viewNavRight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local so the fields below can still be cleared after this.target is set to
        // null.
        LivePkView target = this.target;
        // Calling unbind a second time throws here, because the first call already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLlWinningStreak = null;
        target.mIvWinningStreak = null;
        target.mTvWinningStreak = null;
        target.mProgressBar = null;
        target.mTvTime = null;
        target.mTvScoreLeft = null;
        target.mTvScoreRight = null;
        target.mFlLuckyLeft = null;
        target.mFlLuckyRight = null;
        target.mIvResult = null;
        target.mClFan = null;
        target.mIvFanAvatar = null;
        target.mTvFanNick = null;
        target.mIvLoading = null;
        target.mTvPkType = null;
        target.mIvAvatarLeft = null;
        target.mIvAvatarRight = null;
        target.mTvNickLeft = null;
        target.mTvNickRight = null;
        target.mBtnNavLeft = null;
        target.mBtnNavRight = null;

        // Listeners are removed through the saved references, so the views no longer hold the
        // anonymous listeners that capture the target.
        viewWinningStreak.setOnClickListener(null);
        viewWinningStreak = null;
        viewNavLeft.setOnClickListener(null);
        viewNavLeft = null;
        viewNavRight.setOnClickListener(null);
        viewNavRight = null;
    }
}

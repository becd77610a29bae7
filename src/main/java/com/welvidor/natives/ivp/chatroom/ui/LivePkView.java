/*
 * Shows a two-sided PK contest: avatars, nicknames, scores with a 0–1000 progress bar, a
 * countdown, the PK type and winning-streak row, and the result with the top fan. bindData fills
 * everything from a PkInfoResponse and must run first, because it sets reversed, which every
 * side-dependent method reads to decide whether this user's data goes on the left or the right.
 * onPkUpdate then refreshes scores from PkBean messages, fades in a lucky icon on one side and
 * starts the countdown if none is running. The CountDownTimer is cancelled by hide and by
 * onDestroy, which is annotated for the ON_DESTROY lifecycle event.
 */
package com.welvidor.natives.ivp.chatroom.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.button.MaterialButton;
import com.welvidor.natives.ivp.chatroom.entity.message.PkBean;
import com.welvidor.natives.ivp.common.bean.PkInfoResponse;
import com.welvidor.natives.ivp.sdk.R;
import com.welvidor.natives.ivp.sdk.R2;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;
import java.util.TimeZone;

import app.dalnelin.BitmapHelper;

import app.core.Logger2;
import app.core.ScreenUtil;

import app.gift.GiftLifecycleObserver;

import app.util2.AppConfig;

public class LivePkView extends FrameLayout implements GiftLifecycleObserver {
    public Context context;

    /**
     * One timer at a time: setDuration cancels the previous one before replacing it.
     */
    public CountDownTimer countDownTimer;

    @BindView(R2.id.iv_live_pk_loading)
    public ImageView mIvLoading;
    @BindView(R2.id.iv_live_pk_avatar_left)
    public ImageView mIvAvatarLeft;
    @BindView(R2.id.iv_live_pk_avatar_right)
    public ImageView mIvAvatarRight;
    @BindView(R2.id.iv_live_pk_result)
    public ImageView mIvResult;
    @BindView(R2.id.cl_live_pk_fan)
    public ConstraintLayout mClFan;
    @BindView(R2.id.iv_live_pk_fan_avatar)
    public ImageView mIvFanAvatar;
    @BindView(R2.id.tv_live_pk_fan_nick)
    public TextView mTvFanNick;
    @BindView(R2.id.pb_live_pk)
    public ProgressBar mProgressBar;
    @BindView(R2.id.tv_live_pk_nick_left)
    public TextView mTvNickLeft;
    @BindView(R2.id.tv_live_pk_nick_right)
    public TextView mTvNickRight;
    @BindView(R2.id.tv_live_pk_score_left)
    public TextView mTvScoreLeft;
    @BindView(R2.id.tv_live_pk_score_right)
    public TextView mTvScoreRight;
    @BindView(R2.id.tv_live_pk_time)
    public TextView mTvTime;
    @BindView(6343)
    public TextView mTvPkType;
    @BindView(R2.id.tv_live_pk_winning_streak)
    public TextView mTvWinningStreak;
    @BindView(R2.id.ll_live_pk_winning_streak)
    public LinearLayout mLlWinningStreak;
    @BindView(R2.id.iv_live_pk_winning_streak)
    public ImageView mIvWinningStreak;
    @BindView(R2.id.btn_live_pk_nav_left)
    public MaterialButton mBtnNavLeft;
    @BindView(R2.id.btn_live_pk_nav_right)
    public MaterialButton mBtnNavRight;
    @BindView(R2.id.fl_pk_lucky_left)
    public FrameLayout mFlLuckyLeft;
    @BindView(R2.id.fl_pk_lucky_right)
    public FrameLayout mFlLuckyRight;

    /**
     * Whether the two sides of the response are swapped on screen.
     */
    public boolean reversed;
    /**
     * Set by setDuration; onPkUpdate starts a countdown only while this is false.
     */
    public boolean timerRunning;

    public PkViewListener detailListener;

    public interface PkViewListener {
        void onNavClick();

        void onWinningStreakClick();
    }

    public LivePkView(Context context) {
        this(context, null);
    }

    public LivePkView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LivePkView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        Logger2.info("LivePkView onDestroy");
        cancelTimer();
    }

    private void cancelTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    private void initView() {
        // Inflates the layout into this FrameLayout and binds the annotated fields; no view field
        // is usable before this.
        ButterKnife.bind(this, LayoutInflater.from(context).inflate(R.layout.layout_live_pk, this));

        // Progress is counted in thousandths of the bar; see updateScores.
        mProgressBar.setMax(1000);
    }

    private void loadAvatars(String ourAvatar, String otherAvatar) {
        // When reversed, the opponent's data goes on the left and ours on the right; setNicknames
        // and updateScores use the same swap.
        String leftAvatar = reversed ? otherAvatar : ourAvatar;
        String rightAvatar = !reversed ? otherAvatar : ourAvatar;

        BitmapHelper.loadUrlSafe(context, mIvAvatarLeft, leftAvatar);
        BitmapHelper.loadUrlSafe(context, mIvAvatarRight, rightAvatar);
    }

    private void setNicknames(String ourNick, String otherNick) {
        String leftNick = reversed ? otherNick : ourNick;
        String rightNick = !reversed ? otherNick : ourNick;

        mTvNickLeft.setText(leftNick);
        mTvNickRight.setText(rightNick);
    }

    private void updateScores(int ourScore, int otherScore) {
        int leftScore = reversed ? otherScore : ourScore;
        int rightScore = !reversed ? otherScore : ourScore;

        // The side labels swap with the data, so each label stays with the score it belongs to.
        String ourScorePrefix = reversed ? "对方" : "我方";
        String otherScorePrefix = reversed ? "我方" : "对方";

        mTvScoreLeft.setText(String.format(Locale.getDefault(), "%s%d", ourScorePrefix, leftScore));
        mTvScoreRight.setText(String.format(Locale.getDefault(), "%d%s", rightScore, otherScorePrefix));

        // Two zero scores would divide by zero, so the bar is centred at 500 instead.
        if (leftScore == 0 && rightScore == 0) {
            mProgressBar.setProgress(500);
        } else {
            // Left share of the total, scaled to 1000 and truncated. Example: left 30, right 70
            // gives 0.3 and progress 300.
            float percent = ((float) leftScore) / (leftScore + rightScore);
            mProgressBar.setProgress((int) (1000 * percent));
        }
    }

    /**
     * Adds a new icon at a random horizontal offset inside parent, fades it in over two seconds,
     * then removes it, so repeated calls do not pile up views.
     */
    private void showLuckyIcon(final ViewGroup parent) {
        ImageView ivLucky = new ImageView(context);
        ivLucky.setImageResource(R.drawable.icon_live_pk_lucky);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        Random random = new Random();
        int distance = ScreenUtil.getViewWidth(parent) - ScreenUtil.getViewWidth(ivLucky);
        // Random.nextInt needs a positive bound, so when the width difference is zero or negative
        // the range falls back to 200 pixels.
        int m = distance > 0 ? distance : 200;
        layoutParams.setMargins(random.nextInt(m), 0, 0, 0);
        ivLucky.setLayoutParams(layoutParams);
        parent.addView(ivLucky);
        ObjectAnimator animator = ObjectAnimator.ofFloat(ivLucky, "alpha", 0.0f, 1.0f);
        animator.setDuration(2000);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                parent.removeView(ivLucky);
            }
        });
        animator.start();
    }

    private void setViewByRandomStatus(PkInfoResponse response) {
        // An isRandom value of 1 selects the ranked label and the streak display; any other value
        // is the free mode with the streak row hidden.
        boolean random = response.getIsRandom() == 1;
        String pkType = random ? "PK排位" : "PK自由";
        mTvPkType.setText(pkType);
        // The streak row also needs AppConfig.getPkFlag() to equal 1.
        mLlWinningStreak.setVisibility(random && AppConfig.getPkFlag() == 1 ? View.VISIBLE : View.GONE);
        if (random) {
            int victoryType = response.getVictoryType();
            if (victoryType == 3) {
                mIvWinningStreak.setImageResource(R.drawable.live_pk_ic_winning_streak_small);
            } else {
                mIvWinningStreak.setImageResource(R.drawable.live_pk_ic_winning_streak_big);
            }
            // Shows the current streak over the next target, for example 2/5.
            String text = String.format(
                    Locale.getDefault(), "%1$d/%2$d", response.getCvictory(), response.getNextVictory());
            mTvWinningStreak.setText(text);
        }
    }

    public void hideLoading() {
        mIvLoading.setVisibility(View.GONE);
    }

    public void bindData(PkInfoResponse response, int userId, String anchorNick) {
        String pkId = response.getPkId();
        // pkId must be two integers joined by a hyphen; a non-numeric part throws
        // NumberFormatException and a missing part throws ArrayIndexOutOfBoundsException. The
        // sides swap only when getMixOne() is 1 and the first id is not this user; with a null
        // pkId, reversed keeps its previous value.
        if (pkId != null) {
            String[] parts = pkId.split("-");
            int idA = Integer.parseInt(parts[0]);
            Integer.parseInt(parts[1]);
            reversed = (response.getMixOne() == 1 && idA != userId);
        }
        // reversed is settled above before these calls, since each of them reads it.
        updateScores(response.getScore(), response.getOtherScore());
        loadAvatars(response.getAvatar(), response.getOtherAvatar());
        setNicknames(anchorNick, response.getOtherName());
        setViewByRandomStatus(response);
        setDuration(response.getTime());
        // The fan panel is hidden on every bind; showResult shows it again only when there is fan
        // data.
        mClFan.setVisibility(View.GONE);
        // Stage 2 shows the result; winUserId must parse as an int.
        if (response.getStage() == 2) {
            showResult(userId, Integer.parseInt(response.getWinUserId()), response.getFansAvatar(), response.getFansName());
        } else {
            mIvResult.setVisibility(View.GONE);
        }
        setVisibility(View.VISIBLE);
    }

    public void hide() {
        setVisibility(View.GONE);
        cancelTimer();
    }

    /**
     * The streak row goes to onWinningStreakClick; both nav buttons share onNavClick.
     */
    @OnClick({
            R2.id.ll_live_pk_winning_streak, R2.id.btn_live_pk_nav_left, R2.id.btn_live_pk_nav_right
    })
    public void onClick(View v) {
        if (v.getId() == R.id.ll_live_pk_winning_streak) {
            if (detailListener != null) {
                detailListener.onWinningStreakClick();
            }
        } else {
            if (detailListener != null) {
                detailListener.onNavClick();
            }
        }
    }

    public void show() {
        setVisibility(View.VISIBLE);
    }

    /**
     * Result displayed after PK ends
     *
     * @param userId
     *         Current user ID
     * @param winId
     *         Winner ID
     * @param fanAvatar
     *         Fan avatar
     * @param fanNick
     *         Fan nickname
     */
    public void showResult(int userId, int winId, String fanAvatar, String fanNick) {
        // The outcome flips when reversed. Example: userId 5 with winId 5 is a win normally but a
        // loss when reversed, and winId 8 is the opposite.
        boolean userWin = reversed ? (userId != winId) : (userId == winId);
        mIvResult.setImageResource(userWin ? R.drawable.live_pk_ic_win : R.drawable.live_pk_ic_lose);
        mIvResult.setVisibility(View.VISIBLE);
        if (AppConfig.getPkFlag() == 1) {
            // The fan panel appears if either the avatar or the nick is non-empty; the avatar load
            // is given a default image.
            if (!TextUtils.isEmpty(fanAvatar) || !TextUtils.isEmpty(fanNick)) {
                mClFan.setVisibility(View.VISIBLE);
            }
            BitmapHelper.loadUrlSizedSafe(context, mIvFanAvatar, fanAvatar, R.drawable.ivp_common_default_avatar_80);
            mTvFanNick.setText(fanNick);
        }
    }

    public void setNavVisible(boolean visible) {
        // Shows the button on the opponent's side, the right one normally and the left one when
        // reversed; the other button is left as it is.
        if (reversed) {
            mBtnNavLeft.setVisibility(visible ? View.VISIBLE : View.GONE);
        } else {
            mBtnNavRight.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * The argument is multiplied by 1000, so it counts seconds. Example: 90 shows 01:30 and then
     * ticks down once a second.
     */
    public void setDuration(int millis) {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        final Date date = new Date();
        final SimpleDateFormat dateFormat = new SimpleDateFormat("mm:ss", Locale.getDefault());
        // Formatting in UTC makes the time since the epoch read as a plain duration with no local
        // zone shift; the mm:ss pattern covers durations under an hour.
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        date.setTime(millis * 1000L);
        mTvTime.setText(dateFormat.format(date));
        timerRunning = true;
        // Started after the first text is set, so the label is filled before the first tick.
        countDownTimer = new CountDownTimer(millis * 1000, 1000) {
            @Override
            public void onFinish() {
                mTvTime.setText(R.string.pk_finish_time);
            }

            @Override
            public void onTick(long millisUntilFinished) {
                date.setTime(millisUntilFinished);
                String dateText = dateFormat.format(date);
                mTvTime.setText(dateText);
            }
        };
        countDownTimer.start();
    }

    public void setOnPkViewDetailListener(PkViewListener listener) {
        this.detailListener = listener;
    }

    public void onPkUpdate(PkBean pkBean, int userId, String fanAvatar, String fanNick) {
        updateScores(pkBean.getScore(), pkBean.getOtherScore());
        if (pkBean.getLucky() == 1) {
            // The icon goes on the right only when reversed and getTi() equals userId; every other
            // case uses the left side.
            if (reversed && pkBean.getTi() == userId) {
                showLuckyIcon(mFlLuckyRight);
            } else {
                showLuckyIcon(mFlLuckyLeft);
            }
        }
        // Lets a PK message start the countdown when bindData has not started one yet.
        if (!timerRunning) {
            setDuration(pkBean.getTime());
        }
        setVisibility(View.VISIBLE);
    }
}

/*
 * Shows one gift notice: avatar, nickname, description, gift icon and the gift count drawn as a
 * row of digit images. setGift fills the card and starts a countdown that removes the card from
 * its parent after DISPLAY_DURATION, 2000 ms. Each setGift call cancels the earlier countdown, so
 * a new gift keeps the card up for another full period. cancelTimer stops the automatic removal.
 * The count pops in with a scale and fade animation only when soundEnabled is false.
 */
package com.welvidor.natives.ivp.chatroom.ui;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvidor.natives.ivp.chatroom.entity.LiveGiftBean;
import com.welvidor.natives.ivp.sdk.R;
import com.welvidor.natives.ivp.sdk.R2;

import base.CommonData;

import app.dalnelin.BitmapHelper;

import app.core.Logger2;

import api2.UrlBuilder;

import app.util2.FileUtils;

public class LiveGiftItem extends FrameLayout {

    public static final long DISPLAY_DURATION = 2000;

    @BindView(R2.id.iv_live_gift_bg) public ImageView mIvBg;
    @BindView(R2.id.iv_live_gift_avatar) public ImageView mIvAvatar;
    @BindView(R2.id.iv_live_gift_icon) public ImageView mIvIcon;
    @BindView(R2.id.tv_live_gift_nick) public TextView mTvNick;
    @BindView(R2.id.tv_live_gift_desc) public TextView mTvDesc;
    @BindView(R2.id.ll_live_gift_num) public LinearLayout mLlNum;

    public final Context context;
    public LiveGiftBean gift;
    /**
     * This is the only countdown that may be running; it is replaced on each setGift and nulled on
     * cancel.
     */
    public CountDownTimer timer;

    public LiveGiftItem(Context context) {
        this(context, null);
    }

    public LiveGiftItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveGiftItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.item_live_gift, this);
        ButterKnife.bind(this, view);
    }

    private void startTimer() {
        // Cancelling the old countdown first keeps an earlier one from removing the card while it
        // shows a newer gift.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        // Ticks arrive each second but do nothing. Only onFinish acts, after 2000 ms.
        timer = new CountDownTimer(DISPLAY_DURATION, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                removeFromParent();
            }
        }.start();
    }

    public void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    public void setGift(LiveGiftBean gift, boolean soundEnabled) {
        this.gift = gift;
        BitmapHelper.loadUrl(context, mIvAvatar, gift.getAvatar());
        mTvNick.setText(gift.getNickname());
        mTvDesc.setText(gift.getDesc());
        // A cached GIF is used only when the suffix does not end in "png" and gifDir holds
        // "<giftId>.gif". Every other case loads the PNG from the gift URL.
        if (!gift.getSuffix().endsWith("png") && FileUtils.isFileExistsAt(CommonData.gifDir, gift.getGiftId() + ".gif")) {
            String icon = CommonData.gifDir + gift.getGiftId() + ".gif";
            Logger2.log(icon);
            BitmapHelper.loadUrlArgb(context, mIvIcon, icon);
        } else {
            String icon = UrlBuilder.getGiftPngUrl(gift.getGiftId());
            BitmapHelper.loadUrlSafe(context, mIvIcon, icon);
            Logger2.log(icon);
        }
        showNumber(String.valueOf(gift.getNum()), soundEnabled);
        startTimer();
    }

    private void showNumber(String numStr, boolean soundEnabled) {
        // Digit images from an earlier gift are removed before the new count is drawn.
        mLlNum.removeAllViews();
        int digit;
        for (int i = 0; i < numStr.length(); i++) {
            // Each character becomes one image. For example, a count of 23 gives "2" then "3",
            // which adds digit_2 followed by digit_3.
            switch (Integer.parseInt(numStr.substring(i, i + 1))) {
                case 0:
                    digit = R.drawable.ivp_common_yellow_digit_0;
                    break;
                case 1:
                    digit = R.drawable.ivp_common_yellow_digit_1;
                    break;
                case 2:
                    digit = R.drawable.ivp_common_yellow_digit_2;
                    break;
                case 3:
                    digit = R.drawable.ivp_common_yellow_digit_3;
                    break;
                case 4:
                    digit = R.drawable.ivp_common_yellow_digit_4;
                    break;
                case 5:
                    digit = R.drawable.ivp_common_yellow_digit_5;
                    break;
                case 6:
                    digit = R.drawable.ivp_common_yellow_digit_6;
                    break;
                case 7:
                    digit = R.drawable.ivp_common_yellow_digit_7;
                    break;
                case 8:
                    digit = R.drawable.ivp_common_yellow_digit_8;
                    break;
                case 9:
                    digit = R.drawable.ivp_common_yellow_digit_9;
                    break;
                default:
                    digit = 0;
                    break;
            }
            ImageView iv = new ImageView(context);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER_VERTICAL;
            iv.setLayoutParams(params);
            iv.setImageResource(digit);
            mLlNum.addView(iv);
        }
        // With sound enabled, the digits appear without the pop animation.
        if (!soundEnabled) {
            playNumberAnimation();
        }

    }

    public void removeFromParent() {
        // If the card is already detached, this does nothing.
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            parent.removeView(this);
        }
    }

    /**
     * 数字渐大渐小
     */
    public void playNumberAnimation() {
        mLlNum.setVisibility(View.VISIBLE);
        View parent = (View) mLlNum.getParent();
        // The parent is laid out and redrawn again so that the row, now made visible, is measured
        // and painted.
        parent.requestLayout();
        parent.invalidate();
        // This moves the row to the top of its parent's drawing order so it draws over sibling
        // views.
        mLlNum.bringToFront();

        AnimatorSet scaleAnimatorSet = new AnimatorSet();
        // Both scale axes go 2.2, 0.6, 1.2 and then 1.0 over 400 ms while the alpha rises from 0.2
        // to 1. The result is a shrink, a small bounce and a settle at full size.
        ObjectAnimator a1 = ObjectAnimator.ofFloat(mLlNum, "scaleX", 2.2f, 0.6f, 1.2f, 1.0f);
        ObjectAnimator a2 = ObjectAnimator.ofFloat(mLlNum, "scaleY", 2.2f, 0.6f, 1.2f, 1.0f);
        ObjectAnimator a3 = ObjectAnimator.ofFloat(mLlNum, "alpha", 0.2f, 0.8f, 1.0f, 1.0f);

        scaleAnimatorSet.playTogether(a1, a2, a3);
        scaleAnimatorSet.setDuration(400);
        scaleAnimatorSet.setInterpolator(new DecelerateInterpolator());
        scaleAnimatorSet.start();
    }

    public LiveGiftBean getCurrentBean() {
        // This is the gift from the last setGift call, or null if none has been set yet.
        return gift;
    }
}

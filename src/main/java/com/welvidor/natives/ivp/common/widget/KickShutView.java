/*
 * Shows a one-shot notice after a member is kicked out or muted. show picks the icon and a styled
 * message for the action, makes the view visible and starts the icon's frame animation. When the
 * animation's total frame time has passed, the animation stops and the text appears;
 * DISMISS_DELAY_MS later the view hides and drops pending callbacks. While a notice is up,
 * isShowing makes further show calls return without effect rather than queue them.
 */
package com.welvidor.natives.ivp.common.widget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.IntDef;

import com.welvidor.natives.ivp.common.util.SpanUtils;
import com.welvidor.natives.ivp.sdk.R;

import androidx.core.content.ContextCompat;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 踢出成员，禁言成功提示
 */
public class KickShutView extends RelativeLayout {
    /**
     * Milliseconds the text stays on screen after the animation stops.
     */
    public static final int DISMISS_DELAY_MS = 2000;

    public static final int ACTION_KICK_OUT = 1;
    public static final int ACTION_SHUT_UP = 2;

    @IntDef({ACTION_KICK_OUT, ACTION_SHUT_UP})
    @Retention(RetentionPolicy.SOURCE)
    public @interface ACTION {}


    /**
     * Created with no looper argument, so it posts to the looper of the thread that constructs the
     * view.
     */
    public Handler handler = new Handler();
    public Context context;

    public ImageView skillIcon;
    public TextView skillText;
    public AnimationDrawable skillAnimation;

    public int nickColor;
    public boolean isShowing;

    public KickShutView(Context context) {
        this(context, null);
    }

    public KickShutView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KickShutView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.ivp_common_room_kick_shut, this);
        skillIcon = view.findViewById(R.id.iv_skill);
        skillText = view.findViewById(R.id.tv_skill);
        nickColor = ContextCompat.getColor(context, R.color.imi_achieve_kick_shut_nick);
    }

    private SpannableStringBuilder buildKickMessage(String sendNick, String receiveNick) {
        SpanUtils spanUtils = new SpanUtils();
        // Each nickname passes 10 as the limit to appendLimited and gets nickColor; the kick text
        // breaks onto a second line after the sender's part.
        spanUtils.appendLimited(sendNick, 10)
                .setForegroundColor(nickColor)
                .append("\u4f7f\u7528\u65e0\u5f71\u811a\uff0c")
                .appendLine()
                .append("\u5c06")
                .appendLimited(receiveNick, 10)
                .setForegroundColor(nickColor)
                .append("\u91cd\u91cd\u5730\u8e39\u51fa\u4e86\u623f\u95f4\u3002");
        return spanUtils.create();
    }

    private SpannableStringBuilder buildShutMessage(String sendNick, String receiveNick) {
        SpanUtils spanUtils = new SpanUtils();
        spanUtils.appendLimited(sendNick, 10)
                .setForegroundColor(nickColor)
                .append("\u4f7f\u7528\u5c01\u53e3\u8d39\uff0c")
                .appendLimited(receiveNick, 10)
                .setForegroundColor(nickColor)
                .append("5\u5206\u949f\u5185\u65e0\u6cd5\u53d1\u8a00\uff0c\u54c8\u54c8\uff0c\u597d\u723d\uff01");
        return spanUtils.create();
    }

    private void setAction(@ACTION int action, String sendNick, String receiveNick) {
        switch (action) {
            case ACTION_KICK_OUT:
                skillIcon.setImageResource(R.drawable.ivp_achieve_kick_out);
                skillText.setText(buildKickMessage(sendNick, receiveNick));
                break;
            case ACTION_SHUT_UP:
                skillIcon.setImageResource(R.drawable.ivp_achieve_shut_up);
                skillText.setText(buildShutMessage(sendNick, receiveNick));
                break;
        }
        // Both icon resources must be animation-list drawables, since the drawable is cast to
        // AnimationDrawable. An action other than the two constants leaves the previous icon and
        // text in place.
        skillAnimation = (AnimationDrawable) skillIcon.getDrawable();
    }

    /**
     * Sums the per-frame durations; for example, 12 frames of 80 ms give 960 ms, the delay before
     * the text is revealed.
     */
    private int getAnimationDuration() {
        int duration = 0;
        for (int i = 0; i < skillAnimation.getNumberOfFrames(); i++) {
            duration += skillAnimation.getDuration(i);
        }
        return duration;
    }

    private void startShow() {
        skillAnimation.start();
        isShowing = true;
        scheduleHide();
    }

    private void scheduleHide() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                skillAnimation.stop();
                // The text shows only after the animation; hideView sets it back to INVISIBLE for
                // the next notice.
                skillText.setVisibility(View.VISIBLE);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        hideView();
                        // Cleared only after hiding, so a show arriving during the 2000 ms text
                        // phase is still ignored.
                        isShowing = false;
                    }
                }, DISMISS_DELAY_MS);
            }
        }, getAnimationDuration());
    }

    private void hideView() {
        skillText.setVisibility(View.INVISIBLE);
        setVisibility(GONE);
        // Removes any callbacks still posted on this handler.
        handler.removeCallbacksAndMessages(null);
    }

    public void show(@ACTION int action, String sendNick, String receiveNick) {
        if (isShowing) {
            return;
        }
        setAction(action, sendNick, receiveNick);
        setVisibility(VISIBLE);
        startShow();
    }
}

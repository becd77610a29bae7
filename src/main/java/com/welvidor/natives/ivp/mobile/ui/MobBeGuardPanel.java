/*
 * Slide-in panel showing a host's avatar, level-decorated nickname and introduction together with
 * month and year guard buttons. Construction inflates the layout and wires both buttons to this
 * panel, which forwards their clicks to the listener given in setOffsetAndListener. That call also
 * builds the slide animations from the offset and makes the panel consume touches that reach it,
 * so it must come before show or hide. setData fills the content from a MobHostBean.
 */
package com.welvidor.natives.ivp.mobile.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.dalnelin.BitmapHelper;
import app.util.UserSession;
import app.util2.DensityUtil;
import app.util2.LevelFormatter;

import com.welvidor.natives.ivp.mobile.bean.MobHostBean;
import com.welvidor.natives.ivp.sdk.R;

public class MobBeGuardPanel extends FrameLayout implements View.OnClickListener {
    public Context context;

    public ImageView ivAvatar;
    public TextView tvNick;
    public TextView tvDesc;

    /**
     * Filled from UserSession.getUidOrDefault when the panel is built.
     */
    public int userRank;
    public View.OnClickListener clickListener;
    public TranslateAnimation showAnimation, hideAnimation;
    /**
     * Vertical translation in pixels between the resting and the slid-out position. It stays 0
     * until setOffsetAndListener sets it, and the animations capture its value when they are
     * built.
     */
    public float slideDistance = 0;

    public MobBeGuardPanel(Context context) {
        this(context, null);
    }

    public MobBeGuardPanel(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MobBeGuardPanel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }


    private void initView(Context context) {
        this.context = context;
        userRank = UserSession.getUidOrDefault();

        // Inflated without a parent and then added. This must happen before bindViews, because the
        // buttons are looked up through this panel rather than through rootView.
        View rootView = LayoutInflater.from(this.context).inflate(R.layout.ivp_mob_become_guard, null);
        addView(rootView);
        bindViews(rootView);
    }

    private void initAnimations() {
        // Slides up from slideDistance to 0 over 500 ms at constant speed and makes the panel
        // visible as it starts. The hide animation runs the same path in reverse and sets GONE
        // only when it ends, so the panel stays visible while sliding out.
        showAnimation = new TranslateAnimation(0, 0, slideDistance, 0);
        showAnimation.setInterpolator(new LinearInterpolator());
        showAnimation.setDuration(500);
        showAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                setVisibility(VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        hideAnimation = new TranslateAnimation(0, 0, 0, slideDistance);
        hideAnimation.setInterpolator(new LinearInterpolator());
        hideAnimation.setDuration(500);
        hideAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                setVisibility(GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    private void bindViews(View rootView) {
        ivAvatar = (ImageView) rootView.findViewById(R.id.iv_mob_host_avatar);
        tvNick = (TextView) rootView.findViewById(R.id.tv_mob_host_nick);
        tvDesc = (TextView) rootView.findViewById(R.id.tv_mob_host_desc);

        View btnBeGuardMonth = findViewById(R.id.btn_be_guard_month);
        View btnBeGuardYear = findViewById(R.id.btn_be_guard_year);

        btnBeGuardMonth.setOnClickListener(this);
        btnBeGuardYear.setOnClickListener(this);
    }

    /**
     * Rebuilds both animations on every call, so a new offset takes effect only through this
     * method; an offset of 600, for example, makes show start 600 px below the resting position.
     */
    public void setOffsetAndListener(int offset, View.OnClickListener clickListener) {
        this.slideDistance = offset;
        this.clickListener = clickListener;
        initAnimations();
        setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true; // 让touch事件不能继续传递, 以免触发背后的控件
            }
        });
    }

    public void hide() {
        startAnimation(hideAnimation);
    }

    public void hideNow() {
        setVisibility(GONE);
    }

    public void show() {
        startAnimation(showAnimation);
    }

    @Override
    public void onClick(View v) {
        if (clickListener != null) {
            clickListener.onClick(v);
        }
    }

    public void setData(MobHostBean data) {

        BitmapHelper.loadUrl(context, ivAvatar, data.getUserAvatarUrl());
        tvNick.setText(data.getUserNickname());

        int levelDrawableId = LevelFormatter.levelIconRes(data.getLevel());
        // setCompoundDrawables uses the drawable's own bounds, so the level icon is first sized to
        // a 15 dp square, then placed left of the nickname with 6 dp padding.
        Drawable levelDrawable = getResources().getDrawable(levelDrawableId);
        int imageWidth = DensityUtil.dp2px(context, 15f);
        levelDrawable.setBounds(0, 0, imageWidth, imageWidth);
        tvNick.setCompoundDrawables(levelDrawable, null, null, null);
        tvNick.setCompoundDrawablePadding(DensityUtil.dp2px(context, 6f));


        String intoduce = data.getIntroduce();
        // An empty introduction falls back to the welcome string resource.
        if (intoduce.isEmpty()) {
            tvDesc.setText(R.string.imi_mob_guard_welcome);
        } else {
            tvDesc.setText(intoduce);
        }
    }
}

/*
 * Pull-to-refresh header for SmartRefreshLayout that shows a centered loading image and plays a
 * frame animation on it while a refresh runs. onStartAnimator loads the animation drawable, sets
 * it as the image's background and starts it, and onFinish stops it. Pull, release and move
 * callbacks leave the view unchanged.
 */
package com.welvidor.natives.ivp.common.widget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.welvidor.natives.ivp.sdk.R;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

public class ImRefreshHeader extends LinearLayout implements RefreshHeader {
    public final Context context;
    public AnimationDrawable loadingAnimation;
    public ImageView loadingImage;

    public ImRefreshHeader(Context context) {
        this(context,null);
    }

    public ImRefreshHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(context);
    }



    private void initView(Context mContext) {
        // Centers the inflated loading image within this header.
        this.setGravity(Gravity.CENTER);
        LayoutInflater.from(mContext).inflate(R.layout.ivp_common_xlistview_header, this);
        loadingImage = findViewById(R.id.iv_loading);
    }


    private void startLoadingAnimation() {
        // Looked up anew on each start, so loadingAnimation refers to the drawable most recently
        // set as the background.
        loadingAnimation = (AnimationDrawable) getResources().getDrawable(R.drawable.ivp_loading_refresh);
        loadingImage.setBackground(loadingAnimation);
        loadingAnimation.start();
    }

    private void stopLoadingAnimation() {
        // onFinish can arrive before any start, which leaves loadingAnimation null.
        if (loadingAnimation != null) {
            loadingAnimation.stop();
        }
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {

    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int extendHeight) {
        startLoadingAnimation();
    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        stopLoadingAnimation();
        // Returning 0 asks the layout for no extra time after finishing.
        return 0;
    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int extendHeight) {
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        // Horizontal drag is not reported to this header.
        return false;
    }

    @Override
    public void onPulling(float percent, int offset, int height) {
    }

    @Override
    public void onReleased(@NonNull RefreshLayout refreshLayout, int height, int extendHeight) {
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int extendHeight) {
    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        // TRANSLATE moves the header along with the content as it is pulled.
        return SpinnerStyle.TRANSLATE;
    }

    @Override
    public void setPrimaryColors(int... colors) {
    }

    @Override
    @NonNull
    public View getView() {
        // The layout adds this view itself as the header.
        return this;
    }
}

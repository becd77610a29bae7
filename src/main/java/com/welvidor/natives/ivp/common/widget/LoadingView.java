/*
 * Shows a looping frame animation inside a frame layout and, when loading ends, hides itself and
 * reveals a separate content view. The constructor inflates the image, sets the animation as its
 * background, applies an optional scale from XML and starts the animation. setCoordinator hides
 * the content view until hideLoading swaps the two visibilities and stops the animation.
 */
package com.welvidor.natives.ivp.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.welvidor.natives.ivp.sdk.R;

import app.core.ScreenUtil;

public class LoadingView extends FrameLayout {

    public ImageView imageView;
    public final AnimationDrawable animation;
    public View coordinator;

    public LoadingView(@NonNull Context context) {
        this(context, null);
    }

    public LoadingView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        imageView = (ImageView) LayoutInflater.from(context).inflate(R.layout.view_loading, this)
                .findViewById(R.id.iv_loading);

        // The cast assumes the drawable resource is a frame animation. A null result only skips
        // the start call below.
        animation = (AnimationDrawable) ContextCompat.getDrawable(context, R.drawable.ivp_loading_refresh);
        imageView.setBackground(animation);

        // support scale
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.LoadingView);
        // The scale factor defaults to 1, meaning no resize; for example, 1.5 turns a 40 px image
        // into 60 px.
        float factor = array.getFloat(R.styleable.LoadingView_scale_factor, 1f);
        if (factor != 1f) {
            applyScale(factor);
        }
        array.recycle();

        if (animation != null) {
            animation.start();
        }
    }

    private void applyScale(float factor) {
        // Width and height both take the same scaled value, truncated toward zero, so the image
        // becomes a square.
        int size = (int) (ScreenUtil.getViewSize(imageView) * factor);
        imageView.setLayoutParams(new LayoutParams(size, size));
    }

    public void hideLoading() {
        setVisibility(GONE);
        if (coordinator != null) {
            coordinator.setVisibility(VISIBLE);
        }
        if (animation.isRunning()) {
            animation.stop();
        }
    }

    /**
     * The content view is hidden at once so only the loader shows; hideLoading makes it visible
     * again.
     */
    public void setCoordinator(View coordinator) {
        this.coordinator = coordinator;
        coordinator.setVisibility(GONE);
    }
}

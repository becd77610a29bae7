/*
 * Draws two dots that sweep across the view's horizontal midline in opposite directions. The first
 * onDraw sets the dot radius from the width and starts a shared ValueAnimator. startAnimation then
 * restarts the animator once per duration through postDelayed until stop() sets the flag.
 * Meanwhile onDraw maps the animated value to dot positions and keeps invalidating while the
 * animator runs.
 */
package com.welvidor.natives.ivp.audio.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * 语音加载动画
 */

public class AudioLoading extends View {

    /**
     * Created by the first startAnimation and reused afterwards; that first call comes from onDraw
     * before the value is read, so it is set by the time drawing needs it.
     */
    public ValueAnimator animator;
    public boolean sizeInitialized = false;
    public boolean stopped = false;
    public int dotRadius = 0;

    public Paint firstPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint secondPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public AudioLoading(Context context, AttributeSet attrs) {
        super(context, attrs);
        firstPaint.setColor(Color.WHITE);
        secondPaint.setColor(Color.WHITE);
    }

    private ValueAnimator getValueAnimator() {
        // Linear sweep from -1 to 1 over 1500 ms; the sign tells onDraw which half-cycle it is in.
        ValueAnimator va = ValueAnimator.ofFloat(-1.0f, 1.0f);
        va.setDuration(1500);
        va.setInterpolator(new LinearInterpolator());
        va.start();
        return va;
    }

    /**
     * 启动动画，未停止时每个周期结束后重新启动
     */
    public void startAnimation() {
        if (animator == null) {
            animator = getValueAnimator();
        } else {
            animator.start();
        }

        // stop() only prevents the next reschedule, so the cycle in progress still plays out.
        if (!stopped) {
            // 持续性的动画，利用postDelayed不断刷新
            postDelayed(() -> {
                startAnimation();
                invalidate();
            }, animator.getDuration());
        }
    }

    public void stop() {
        stopped = true;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (!sizeInitialized) {
            // 首次绘制时根据宽度确定圆点半径并启动动画
            sizeInitialized = true;
            // Example: a width of 160 gives a radius of 20, so dot centres travel between x 20 and
            // x 140.
            dotRadius = getWidth() / 8;
            startAnimation();
        }

        float progress = (float) animator.getAnimatedValue();
        // temp is how far |progress| is from 0.8, and the moving dot shrinks by temp*5: at
        // |progress| 0.8 it has full radius, at 0 it is 4 pixels smaller, and at 1 it is 1 pixel
        // smaller.
        double temp = Math.abs(Math.abs(progress) - 0.8);

        if (progress < 0) {
            // Example with width 160: dotRadius is 20 and the span is 120, so at progress -0.25
            // this dot sits at x 110 and the other at x 50.
            canvas.drawCircle(dotRadius + (getWidth() - dotRadius * 2) * (1 - Math.abs(progress)),
                    getHeight() / 2.f, dotRadius - 5, secondPaint);

            canvas.drawCircle(dotRadius + (getWidth() - dotRadius * 2) * Math.abs(progress),
                    getHeight() / 2.f, dotRadius - (float) temp * 5, firstPaint);

        } else {
            // 后半周期交换两个画笔
            canvas.drawCircle(dotRadius + (getWidth() - dotRadius * 2) * (1 - Math.abs(progress - 1)),
                    getHeight() / 2.f, dotRadius - 5, firstPaint);

            canvas.drawCircle(dotRadius + (getWidth() - dotRadius * 2) * Math.abs(progress - 1),
                    getHeight() / 2.f, dotRadius - (float) temp * 5, secondPaint);
        }

        // 动画运行中持续重绘
        if (animator.isRunning()) {
            invalidate();
        }
    }
}

/*
 * Animates floating hearts over a RelativeLayout. Each addHeart call shows one ImageView that
 * first grows and fades in from the bottom centre for 500 ms. It then travels for 3000 ms from a
 * point near the bottom to a random x at the top while fading out, with path values computed by
 * PointFEvaluator from two random control points. Finished views go into recycledViews and later
 * calls reuse them, so a new child is only added when no finished view is waiting.
 */
package me.ixrelia.library;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.Queue;
import java.util.Random;
import java.util.concurrent.LinkedBlockingDeque;

import evaluator.PointFEvaluator;

/**
 * 直播间点赞动画布局
 */
public class PeriscopeLayout extends RelativeLayout {

    public static final String TAG = "PeriscopeLayout";
    /**
     * Seven resource ids, so valid indexes run from 0 to 6, the same range getRandomDrawableIndex
     * returns.
     */
    public int[] heartDrawables;
    public Random random = new Random();
    public int viewWidth;
    public int viewHeight;
    public int drawableWidth;
    public int drawableHeight;
    /**
     * One LayoutParams instance is shared by every heart, so all hearts take the size of pl_red
     * whatever colour they show.
     */
    public RelativeLayout.LayoutParams imageParams;

    //random end point
    public int endX, endY;
    //view缓存
    public Queue<ImageView> recycledViews = new LinkedBlockingDeque<>();


    public PeriscopeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initHearts();
    }

    public PeriscopeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initHearts();
    }

    public PeriscopeLayout(Context context) {
        super(context);
        initHearts();
    }

    private void initHearts() {
        heartDrawables = new int[7];
        //用于获取图片宽高
        Drawable drawable = getResources().getDrawable(R.drawable.pl_red);
        heartDrawables[0] = R.drawable.pl_ivp_live_room_heart_purple;
        heartDrawables[1] = R.drawable.pl_ivp_live_room_heart_blue;
        heartDrawables[2] = R.drawable.pl_ivp_live_room_heart_green;
        heartDrawables[3] = R.drawable.pl_ivp_live_room_heart_orange;
        heartDrawables[4] = R.drawable.pl_ivp_live_room_heart_red;
        heartDrawables[5] = R.drawable.pl_ivp_live_room_heart_pink;
        heartDrawables[6] = R.drawable.pl_ivp_live_room_heart_yellow;

        drawableHeight = drawable.getIntrinsicHeight();
        drawableWidth = drawable.getIntrinsicWidth();
        imageParams = new LayoutParams(drawableWidth, drawableHeight);
        // New hearts start centred at the bottom before the animators move them.
        imageParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        imageParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
    }

    public void addHeart(int drawableIndex) {
        // poll returns null on an empty queue, and only then is a new view created and attached.
        // Pooled views are never removed from the layout, so a reused view only gets a new image
        // and reset params.
        ImageView imageView = recycledViews.poll();
        if (imageView == null) {
            Log.d(TAG, "new imageview");
            imageView = new ImageView(getContext());
            imageView.setImageResource(heartDrawables[drawableIndex]);
            imageView.setLayoutParams(imageParams);
            addView(imageView);
        } else {
            Log.d(TAG, "reused-------");
            imageView.setImageResource(heartDrawables[drawableIndex]);
            imageView.setLayoutParams(imageParams);
        }
        Animator set = createAnimator(imageView);
        // The listener returns the view to the pool when the whole sequence ends.
        set.addListener(new RecycleListener(imageView));
        set.start();
    }

    public int getHeartDrawable(int drawableIndex) {
        return heartDrawables[drawableIndex];
    }

    public int getRandomDrawableIndex() {
        return random.nextInt(7);
    }

    private Animator createAnimator(View target) {
        // The fade-scale part must be built first, because it writes the shared endX and endY
        // fields that the path animator reads as its start point.
        AnimatorSet setScale = createFadeScaleAnimator(target);
        ValueAnimator pathAnimator = createPathAnimator(target);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playSequentially(setScale, pathAnimator);
        animatorSet.setInterpolator(new LinearInterpolator());
        animatorSet.setTarget(target);
        return animatorSet;
    }

    private ValueAnimator createPathAnimator(View target) {
        // random.nextInt(getWidth()) needs a positive width, so hearts can only be added after the
        // layout has a size.
        ValueAnimator pathAnimator = ValueAnimator.ofObject(new PointFEvaluator(createRandomPoint(2), createRandomPoint(1)),
                new PointF(endX, endY), new PointF(random.nextInt(getWidth()), 0));
        pathAnimator.addUpdateListener(new PositionUpdateListener(target));
        pathAnimator.setTarget(target);
        pathAnimator.setInterpolator(new LinearInterpolator());
        pathAnimator.setDuration(3000);
        return pathAnimator;
    }

    private AnimatorSet createFadeScaleAnimator(View target) {
        Random random = new Random();
        // endX is the centre plus an offset in [-100, 99]; with viewWidth 720 it lands in
        // 260..459. endY sits drawableHeight plus 100 px above the bottom, for example 1000 - 60 -
        // 100 = 840.
        endX = viewWidth / 2 + random.nextInt(200) - 100;
        endY = viewHeight - drawableHeight - 100;
        ObjectAnimator alpha = ObjectAnimator.ofFloat(target, View.ALPHA, 0.2f, 1f);
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(target, View.SCALE_X, 0f, 1f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(target, View.SCALE_Y, 0f, 1f);

        // View.X and View.Y set absolute positions, so while these run they move the heart away
        // from its bottom-centre layout spot; the start y is 50 px above the bottom edge.
        ObjectAnimator translationX = ObjectAnimator.ofFloat(target, View.X, viewWidth / 2, endX);
        ObjectAnimator translationY = ObjectAnimator.ofFloat(target, View.Y, viewHeight - 50, endY);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(500);
        animatorSet.setInterpolator(new LinearInterpolator());

        animatorSet.playTogether(alpha, scaleX, scaleY, translationX, translationY);
        animatorSet.setTarget(target);
        return animatorSet;
    }


    /**
     * 生成贝塞尔曲线控制点
     *
     * @param yOffset y方向的除数
     * @return 控制点坐标
     */
    private PointF createRandomPoint(int yOffset) {
        PointF pointF = new PointF();
        //贝塞尔曲线没有控制点在屏幕外部的情况
        pointF.x = random.nextInt(viewWidth - 100);
        pointF.y = random.nextInt(viewHeight - 100) / yOffset;
        return pointF;
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Cached for the animators, which read these fields instead of calling getWidth or
        // getHeight, except for the path's end x.
        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();

    }

    /**
     * 回收view的监听器
     */
    public class RecycleListener extends AnimatorListenerAdapter {
        public View view;

        public RecycleListener(View view) {
            this.view = view;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
            recycledViews.offer((ImageView) view);
        }
    }

    /**
     * 根据动画播放时间位置更新view的位置和透明度
     */
    public class PositionUpdateListener implements ValueAnimator.AnimatorUpdateListener {

        public View view;

        public PositionUpdateListener(View view) {
            this.view = view;
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {

            PointF pointF = (PointF) animation.getAnimatedValue();
            view.setX(pointF.x);
            view.setY(pointF.y);
            // Alpha falls linearly from 1 to 0 over the 3000 ms path, so the heart is fully
            // transparent by the time it is recycled.
            view.setAlpha(1 - animation.getAnimatedFraction());
        }
    }
}

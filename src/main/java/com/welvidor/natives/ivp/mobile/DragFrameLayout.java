/*
 * Lets the user drag one child, the view with id ivp_live_fl_clean, sideways between left 0 and
 * the screen width through a ViewDragHelper, and switches the CleanSenseUtil singleton between
 * LIVING and LIVING_CLEAN when the child reaches either end. onInterceptTouchEvent only takes the
 * gesture when the summed horizontal movement beats the vertical by more than 10 px, the live
 * state is LIVING or LIVING_CLEAN, the shared "isShowedTouchTip" flag is set and the touch lies
 * below the live header. The child's position is kept in currentLeft and reapplied in onLayout. On
 * release, a target is chosen from velocity or from the dragged distance, and computeScroll runs
 * the settle animation.
 */
package com.welvidor.natives.ivp.mobile;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.customview.widget.ViewDragHelper;

import com.welvidor.natives.ivp.mobile.util.CleanSenseUtil;
import com.welvidor.natives.ivp.sdk.R;

import app.core.Logger2;
import app.core.ScreenUtil;
import app.core.SharedPrefs;

public class DragFrameLayout extends FrameLayout {

    public static final String TAG = "DragFrameLayout";

    public float lastX;
    public float lastY;

    public float totalDx;
    public float totalDy;

    public ViewDragHelper dragHelper;

    public Context context;

    /**
     * Written by onViewPositionChanged and read by onLayout and clampViewPositionHorizontal; once
     * it goes negative, the clamp pins every later position to 0.
     */
    public int currentLeft;//当前的view的左边距，子view的坐标是相对于他父容器的

    /**
     * Sum of dx since the child last reached 0 or the screen width; used only when the release has
     * zero horizontal velocity.
     */
    public float offsetX;

    /**
     * Not reset per gesture, so a release that matches no branch settles at the previous target.
     */
    public int releaseTarget;

    public float touchY; // 手指按到清除View的y坐标大小

    public View cleanView; // 清除View

    public DragFrameLayout(final Context context, AttributeSet attrs) {
        super(context, attrs);
        releaseTarget = 0;
        this.context = context;
        dragHelper = ViewDragHelper.create(DragFrameLayout.this, 1f, new ViewDragHelper.Callback() {

            @Override
            public boolean tryCaptureView(View child, int pointerId) {
                dragHelper.captureChildView(cleanView, pointerId);
                return (child == cleanView);
            }


            @Override
            public int clampViewPositionHorizontal(View child, int left, int dx) {
                /**
                 * 该方法决定child的横向滑动，
                 left决定横向滑动*/
                if (cleanView == cleanView) {
                    // While LIVING, moves past the left edge are blocked, e.g. left -30 returns 0,
                    // so the child can only be pushed right.
                    if (CleanSenseUtil.getInstance().isLiving() && left < 0) {
                        return 0;
                    }
                    if (currentLeft < 0) {
                        return 0;
                    }
                    return left;
                }
                return 0;
            }

            @Override
            public int getViewHorizontalDragRange(View child) {
                //设置child支持横向滑动时child可以移动的范围
                return getMeasuredWidth();
            }

            @Override
            public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
                // The state changes only at exact end positions, and offsetX restarts there, so
                // later drags are measured from that end.
                if (left == 0) {
                    if (CleanSenseUtil.getInstance().isLivingClean()) {
                        //记录需要偏移的距离
                        offsetX = 0;
                        CleanSenseUtil.getInstance().setLiveState(CleanSenseUtil.LIVE_STATE.LIVING);
                    }

                } else if (left == ScreenUtil.getScreenWidth(context)) {
                    if (CleanSenseUtil.getInstance().isLiving()) {
                        //记录需要偏移的距离
                        offsetX = 0;
                        CleanSenseUtil.getInstance().setLiveState(CleanSenseUtil.LIVE_STATE.LIVING_CLEAN);

                    }
                }
                offsetX += dx;
                currentLeft = left;
                super.onViewPositionChanged(changedView, left, top, dx, dy);
                // Makes onLayout place the child at currentLeft, so a layout pass keeps the
                // dragged position.
                requestLayout();
            }

            @Override
            public void onViewReleased(View releasedChild, float xvel, float yvel) {
                //判断释放后需要达到的位置

                Logger2.debug(TAG, "onViewReleased() xvel:" + xvel + " yvel:" + yvel + "distanceX:" + offsetX);
                // Distance threshold for slow releases, in pixels.
                int cleanTagMaxX = context.getResources().getDimensionPixelOffset(R.dimen.imi_live_clear_view_touch_minx);
                if (xvel > 0) {
                    // A fling counts only when xvel is at least yvel, e.g. xvel 800 and yvel 200
                    // sends the child to the screen width, while xvel 300 and yvel 900 keeps the
                    // old target.
                    if (xvel >= yvel) {
                        releaseTarget = ScreenUtil.getScreenWidth(context);
                    }
                } else if (xvel < 0) {
                    if (xvel <= yvel) {
                        releaseTarget = 0;
                    }
                } else {
                    // With zero velocity and a threshold of 100, offsetX 150 goes right, -150 goes
                    // to 0, and anything in between keeps the old target.
                    if (offsetX > cleanTagMaxX) {
                        releaseTarget = ScreenUtil.getScreenWidth(context);
                    } else if (offsetX < -cleanTagMaxX) {
                        releaseTarget = 0;
                    }
                }

                dragHelper.settleCapturedViewAt(releaseTarget, 0);
                DragFrameLayout.this.postInvalidate();
            }
        });
        dragHelper.setEdgeTrackingEnabled(ViewDragHelper.EDGE_RIGHT);

    }

    @Override
    public void computeScroll() {
        // Moves the settle animation one step; invalidate calls computeScroll again until the
        // helper reports it is done.
        if (dragHelper.continueSettling(true)) {
            invalidate();
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Looked up once the children exist; onLayout and the drag callbacks use it without a null
        // check.
        cleanView = findViewById(R.id.ivp_live_fl_clean);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchY = event.getY();
                totalDx = 0;
                totalDy = 0;
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                touchY = event.getY();
                float x = event.getX();
                float y = event.getY();
                float disX = Math.abs(x - lastX);
                float disY = Math.abs(y - lastY);
                totalDx += disX;
                totalDy += disY;
                lastX = x;
                lastY = y;
                // Needs the horizontal total to be more than 10 px above the vertical, e.g. dx 25
                // and dy 12 passes, but dx 20 and dy 12 returns false.
                if (totalDx <= totalDy + 10) {
                    return false;
                } else {
                    shouldHandleTouch(event);
                }
                break;
        }
        // Also decides ACTION_DOWN and other actions, so the helper sees the gesture start.
        return shouldHandleTouch(event);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        cleanView.layout(currentLeft, 0, currentLeft + cleanView.getMeasuredWidth(),
                cleanView.getMeasuredHeight());

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Every event goes to the helper, and returning true keeps the rest of the gesture coming
        // here.
        dragHelper.processTouchEvent(event);
        return true;
    }

    private boolean shouldHandleTouch(MotionEvent event) {
        Logger2.debug(TAG, "checkIsCleaning():" + CleanSenseUtil.getInstance().isLivingClean());
        Logger2.debug(TAG, "checkIsLiving():" + CleanSenseUtil.getInstance().isLiving());
        if ((CleanSenseUtil.getInstance().isLiving() || CleanSenseUtil.getInstance().isLivingClean())
                && SharedPrefs.getDefault().getBoolean("isShowedTouchTip")
                && (touchY > CleanSenseUtil.getInstance().getLiveHeaderHeight())) {
            return dragHelper.shouldInterceptTouchEvent(event);
        }
        return false;
    }
}

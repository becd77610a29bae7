/*
 * Draws a horizontal score bar for two sides: a left and a right filled region meet at a slanted
 * divider placed by the left score's share of the total, and each score is printed in white near
 * its own end. setScore stores the scores and requests a redraw, onMeasure records the offered
 * width and fixes the height, and onDraw uses both. When the bar is wide enough, the divider is
 * clamped so each side keeps at least minEdge pixels.
 */
package com.welvidor.natives.ivp.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import app.core.ScreenUtil;

/**
 * pk score
 */
public class PkScoreView extends AppCompatImageView {

    public static final String TAG = "PkScoreView";

    public int viewWidth;
    public int viewHeight;
    public int dividerWidth; // 分界线宽度
    public int minEdge; // 最小边宽度
    public int leftScore;
    public int rightScore;

    /**
     * Sum used by onDraw's ratio; only setScore updates it.
     */
    public int totalScore;

    public Paint paint;

    public Path leftPath;
    public Path rightPath;

    public int textSize;
    public int textPadding;

    public PkScoreView(Context context) {
        this(context, null);
    }

    public PkScoreView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PkScoreView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        Log.d(TAG, "init: ");
        // All sizes are converted from dp once here; the bar's height comes from viewHeight, not
        // from attributes or layout.
        textPadding = ScreenUtil.dpToPx(context, 32);
        minEdge = ScreenUtil.dpToPx(context, 42);
        dividerWidth = ScreenUtil.dpToPx(context, 6);
        viewHeight = ScreenUtil.dpToPx(context, 14);
        textSize = ScreenUtil.dpToPx(context, 9);
        paint = new Paint();
        paint.setAntiAlias(true);
        leftPath = new Path();
        rightPath = new Path();
    }

    public void setScore(int leftScore, int rightScore) {
        Log.d(TAG, "setScore: leftScore " + leftScore + ", rightScore: " + rightScore);
        this.leftScore = leftScore;
        this.rightScore = rightScore;

        totalScore = leftScore + rightScore;

        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int leftWidth;
        // Both scores at zero would divide by zero in the ratio below, so the bar is split evenly
        // instead.
        if (leftScore == 0 && rightScore == 0) {
            leftWidth = viewWidth / 2;
        } else {
            // Example at viewWidth 300 with minEdge 42 px: scores 10 and 90 give 0.1 × 300 = 30,
            // raised to 42; scores 95 and 5 give 285, lowered to 258; scores 1 and 1 give 150,
            // unchanged.
            leftWidth = (int) (leftScore * 1f / totalScore * viewWidth);
            Log.d(TAG, "onDraw: " + leftWidth + ", " + minEdge);
            if (leftWidth < minEdge) {
                leftWidth = minEdge;
            } else if (leftWidth > viewWidth - minEdge) {
                leftWidth = viewWidth - minEdge;
            }
        }

        // 分界线
        int topRight = (leftWidth + dividerWidth / 2);
        // With leftWidth 150 and a 6 px divider, the diagonal runs from x 153 at the top to x 147
        // at the bottom, and both paths share that edge so the two colors meet without a gap.
        int bottomLeft = leftWidth - dividerWidth / 2;
        // After reset the path starts at the origin, so the top-left corner needs no moveTo.
        leftPath.reset();
        leftPath.lineTo(topRight, 0);
        leftPath.lineTo(bottomLeft, viewHeight);
        leftPath.lineTo(0, viewHeight);
        leftPath.close();
        Log.d(TAG, "onDraw: topRight: " + topRight);
        paint.setColor(Color.parseColor("#477ef2"));
        canvas.drawPath(leftPath, paint);


        rightPath.reset();
        rightPath.moveTo(topRight, 0);
        rightPath.lineTo(viewWidth, 0);
        rightPath.lineTo(viewWidth, viewHeight);
        rightPath.lineTo(bottomLeft, viewHeight);
        rightPath.close();
        paint.setColor(Color.parseColor("#fc45a9"));
        canvas.drawPath(rightPath, paint);

        paint.setColor(Color.WHITE);
        paint.setTextSize(textSize);
        paint.setTextAlign(Paint.Align.LEFT);
        // Baselines sit at 80% of the bar's height; each score is inset by textPadding from its
        // own end, left-aligned on the left and right-aligned on the right.
        canvas.drawText(leftScore + "", textPadding, viewHeight * 0.8f, paint);

        paint.setTextAlign(Paint.Align.RIGHT);
        canvas.drawText(rightScore + "", viewWidth - textPadding, viewHeight * 0.8f, paint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height spec is ignored: the measured height is always the fixed 14dp viewHeight, and
        // only the offered width is kept for onDraw.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int measureWidth = MeasureSpec.getSize(widthMeasureSpec);
        int measureHeight = MeasureSpec.getSize(heightMeasureSpec);
        Log.d(TAG, "onMeasure: " + measureWidth + ", " + measureHeight);

        viewWidth = measureWidth;
        setMeasuredDimension(measureWidth, viewHeight);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        Log.d(TAG, "onSizeChanged: w: " + w + ", oldw: " + oldw);
    }
}

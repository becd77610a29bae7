/*
 * Draws a round progress indicator: a faint full ring, a coloured arc from the top that sweeps
 * clockwise in proportion to progress/max, and the whole percentage written in its centre. setMax
 * and setProgress keep progress within 0..max and ask for a redraw. onDraw fits the largest square
 * into the padded area, centres it, and insets it by half the stroke so the stroke stays inside
 * the view.
 */
package com.welvidor.natives.ivp.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Round progress indicator: an arc that fills clockwise from the top as progress goes from 0 to
 * max, with the percentage written in its middle.
 */
public class NumberCircleProgressBar extends View {

    /**
     * Stays above zero because setMax ignores values of 0 or less, so onDraw never divides by
     * zero.
     */
    private int max = 100;
    private int progress;
    private final Paint backPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcRect = new RectF();

    public NumberCircleProgressBar(Context context) {
        this(context, null);
    }

    public NumberCircleProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NumberCircleProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Stroke and text sizes are given in dp and turned into pixels: 2 dp lines, 9 dp text.
        float density = getResources().getDisplayMetrics().density;
        backPaint.setStyle(Paint.Style.STROKE);
        backPaint.setStrokeWidth(2 * density);
        backPaint.setColor(Color.parseColor("#66FFFFFF"));
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(2 * density);
        arcPaint.setColor(Color.parseColor("#FFFFC107"));
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(9 * density);
    }

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        if (max > 0) {
            this.max = max;
            // Lowering max pulls progress down with it: progress 80 with setMax(50) becomes 50.
            this.progress = Math.min(progress, max);
            invalidate();
        }
    }

    public int getProgress() {
        return progress;
    }

    /** Values outside 0..max are held at the nearest end. */
    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(progress, max));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float stroke = arcPaint.getStrokeWidth();
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom());
        // Nothing is drawn when the square is no wider than the stroke, since the inset ring would
        // have no size.
        if (size <= stroke) {
            return;
        }
        // Example: 200 by 120 with no padding gives size 120, left 40, top 0; with a 6 px stroke
        // the ring's rectangle is 43,3 to 157,117.
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - size) / 2f;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2f;
        arcRect.set(left + stroke / 2, top + stroke / 2, left + size - stroke / 2, top + size - stroke / 2);
        canvas.drawOval(arcRect, backPaint);
        // Starts at -90 degrees, the top. Progress 25 of max 200 sweeps 45 degrees.
        canvas.drawArc(arcRect, -90, 360f * progress / max, false, arcPaint);
        // Integer division rounds down: 2 of 3 shows 66%.
        String text = (progress * 100 / max) + "%";
        // Ascent is negative and descent positive, so taking half their sum off the centre puts
        // the middle of the glyphs on the ring's centre line.
        float baseline = arcRect.centerY() - (textPaint.descent() + textPaint.ascent()) / 2;
        canvas.drawText(text, arcRect.centerX(), baseline, textPaint);
    }
}

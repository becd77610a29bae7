/*
 * Draws a progress ring: a faint full-circle track with a rounded purple arc over it, both with
 * the same stroke. setProgress clamps the percentage and invalidates, so the next onDraw sweeps
 * the arc to the new value.
 */
package com.welvidor.natives.ivp.audio.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/** A ring that fills clockwise from the top with the progress, given in percent (0..100). */
public class ArcProgress extends View {

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private float progress;

    public ArcProgress(Context context) {
        this(context, null);
    }

    public ArcProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ArcProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 3 dp in pixels; both paints share it, so the arc covers the track exactly.
        float stroke = 3 * getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(stroke);
        trackPaint.setColor(Color.parseColor("#33FFFFFF"));
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(stroke);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        arcPaint.setColor(Color.parseColor("#FF7A4CF5"));
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        // Out-of-range values are clamped: 130 becomes 100 (a full ring) and -5 becomes 0.
        this.progress = Math.max(0f, Math.min(100f, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Insetting by half the stroke keeps the stroke inside the padded bounds rather than
        // clipped at the edges.
        float half = arcPaint.getStrokeWidth() / 2;
        oval.set(getPaddingLeft() + half, getPaddingTop() + half,
                getWidth() - getPaddingRight() - half, getHeight() - getPaddingBottom() - half);
        canvas.drawArc(oval, 0, 360, false, trackPaint);
        // -90 degrees is the top; 25 percent sweeps 25 * 3.6 = 90 degrees, a quarter turn
        // clockwise.
        canvas.drawArc(oval, -90, progress * 3.6f, false, arcPaint);
    }
}

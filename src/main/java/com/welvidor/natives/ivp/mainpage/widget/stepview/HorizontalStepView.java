/*
 * Draws steps side by side in equal-width slots across the padded width, each with a circle, a
 * centred title and a line to the next step. setSteps copies the caller's list, then asks for a
 * new measure and a redraw; onMeasure keeps the offered width and a fixed height; onDraw reads
 * each step's status to pick colours and styles. The three paints are shared by every step and
 * reset before each use, so each draw call depends on the setters just before it.
 */
package com.welvidor.natives.ivp.mainpage.widget.stepview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import app.state.StatusHolder;

/**
 * A row of numbered steps joined by a line, each with its title underneath. A step's status says
 * how it is drawn: 1 passed (filled), 0 current (filled, highlighted title), -1 not yet reached
 * (hollow, grey).
 */
public class HorizontalStepView extends View {

    private static final int COLOR_DONE = Color.parseColor("#FF4F7A");
    private static final int COLOR_TODO = Color.parseColor("#CCCCCC");
    private static final int COLOR_TEXT = Color.parseColor("#333333");

    private final List<StatusHolder> steps = new ArrayList<>();
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;

    public HorizontalStepView(Context context) {
        this(context, null);
    }

    public HorizontalStepView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Sizes in this view are given in dp and turned into pixels with this factor.
        density = context.getResources().getDisplayMetrics().density;
        linePaint.setStrokeWidth(2 * density);
        textPaint.setTextSize(12 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    /** Replaces the steps and redraws. */
    public void setSteps(List<StatusHolder> newSteps) {
        steps.clear();
        // The list is copied, so later changes to the caller's list do not show until setSteps is
        // called again; a null list just clears the steps.
        if (newSteps != null) steps.addAll(newSteps);
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Height is 56dp of content plus vertical padding; resolveSize lets an exact parent size
        // win and caps it under an at-most limit.
        int height = (int) (56 * density) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = steps.size();
        if (count == 0) return;
        float radius = 8 * density;
        float cy = getPaddingTop() + radius + 4 * density;
        // Example: 300px of inner width and 3 steps give 100px slots with centres at 50, 150 and
        // 250.
        float slot = (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) count;
        for (int i = 0; i < count; i++) {
            float cx = getPaddingLeft() + slot * i + slot / 2;
            StatusHolder step = steps.get(i);
            // Any status of 0 or more counts as reached; only a negative one is drawn hollow and
            // grey.
            boolean reached = step.getStatus() >= 0;
            if (i < count - 1) {
                // The segment takes the next step's colour, so it turns pink once the step it
                // leads to is reached; it stops one radius short of both centres.
                boolean nextReached = steps.get(i + 1).getStatus() >= 0;
                linePaint.setColor(nextReached ? COLOR_DONE : COLOR_TODO);
                canvas.drawLine(cx + radius, cy, cx + slot - radius, cy, linePaint);
            }
            circlePaint.setColor(reached ? COLOR_DONE : COLOR_TODO);
            circlePaint.setStyle(reached ? Paint.Style.FILL : Paint.Style.STROKE);
            circlePaint.setStrokeWidth(2 * density);
            canvas.drawCircle(cx, cy, radius, circlePaint);
            // The current step gets a pink bold title, other reached steps get dark text, and
            // unreached steps get grey.
            textPaint.setColor(step.getStatus() == 0 ? COLOR_DONE : (reached ? COLOR_TEXT : COLOR_TODO));
            textPaint.setFakeBoldText(step.getStatus() == 0);
            String title = step.getMessage() == null ? "" : step.getMessage();
            canvas.drawText(title, cx, cy + radius + 18 * density, textPaint);
        }
    }
}

// Stand-in for AudioRecordView (com.github.Armen101:AudioRecordView, not served): a scrolling amplitude bar chart.
package com.visualizer.amplitude;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws the recent recording amplitudes as vertical bars, newest on the right; older bars scroll
 * out to the left.
 */
public class AudioRecordView extends View {

    private static final float MAX_AMPLITUDE = 32767f;

    private final List<Integer> amplitudes = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float barWidth;
    private final float barSpace;

    public AudioRecordView(Context context) {
        this(context, null);
    }

    public AudioRecordView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The attrs are not read here, so bar colour, width and spacing are fixed, unlike the library,
     * which takes them from XML attributes.
     */
    public AudioRecordView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        barWidth = 2 * density;
        barSpace = 1 * density;
        paint.setColor(Color.RED);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(barWidth);
    }

    /**
     * Adds one amplitude sample (0 to 32767, as MediaRecorder.getMaxAmplitude gives).
     */
    public void update(int amplitude) {
        amplitudes.add(Math.max(0, amplitude));
        int max = (int) (getWidth() / (barWidth + barSpace)) + 1;
        while (max > 1 && amplitudes.size() > max) {
            amplitudes.remove(0);
        }
        invalidate();
    }

    /**
     * Clears the chart.
     */
    public void recreate() {
        amplitudes.clear();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerY = getHeight() / 2f;
        float x = getWidth() - barWidth / 2f;
        for (int i = amplitudes.size() - 1; i >= 0 && x >= 0; i--) {
            float half = Math.max(barWidth / 2f, Math.min(1f, amplitudes.get(i) / MAX_AMPLITUDE) * centerY);
            canvas.drawLine(x, centerY - half, x, centerY + half, paint);
            x -= barWidth + barSpace;
        }
    }
}

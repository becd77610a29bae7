// Stands for the AudioRecordView visualizer (com.github.Armen101:AudioRecordView, not served): a strip of amplitude bars that scrolls as samples arrive.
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
 * Draws the recorded amplitudes as vertical bars from right to left; the oldest bars drop off the
 * left edge once the strip is full.
 */
public class AudioRecordView extends View {
    private static final float MAX_AMPLITUDE = 32767f;
    private static final float BAR_WIDTH = 4f;
    private static final float BAR_GAP = 3f;

    private final List<Integer> amplitudes = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public AudioRecordView(Context context) {
        this(context, null);
    }

    public AudioRecordView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AudioRecordView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(BAR_WIDTH);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    /** Adds one amplitude sample (0 to 32767, as MediaRecorder reports it) and redraws. */
    public void update(int amplitude) {
        amplitudes.add(amplitude);
        int capacity = (int) (getWidth() / (BAR_WIDTH + BAR_GAP)) + 1;
        while (capacity > 1 && amplitudes.size() > capacity) {
            amplitudes.remove(0);
        }
        invalidate();
    }

    /** Clears the drawn samples, ready for a new recording. */
    public void recreate() {
        amplitudes.clear();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerY = getHeight() / 2f;
        float x = getWidth() - BAR_WIDTH / 2f;
        for (int i = amplitudes.size() - 1; i >= 0 && x >= 0; i--) {
            float half = Math.max(BAR_WIDTH / 2f, Math.min(1f, amplitudes.get(i) / MAX_AMPLITUDE) * centerY);
            canvas.drawLine(x, centerY - half, x, centerY + half, paint);
            x -= BAR_WIDTH + BAR_GAP;
        }
    }
}

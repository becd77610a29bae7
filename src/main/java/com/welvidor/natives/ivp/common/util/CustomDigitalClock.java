package com.welvidor.natives.ivp.common.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.Locale;

/**
 * Countdown text: shows the time left as HH:mm:ss (days counted into the hours), ticks once a
 * second while attached to a window, and tells its listener once when the time is up.
 */
public class CustomDigitalClock extends AppCompatTextView {

    public interface OnClockListener {
        void onTimeUp();
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private long endTime;
    private boolean running;
    private OnClockListener clockListener;

    private final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            if (!running) {
                return;
            }
            long left = endTime - SystemClock.elapsedRealtime();
            if (left <= 0) {
                running = false;
                setText(format(0));
                if (clockListener != null) {
                    clockListener.onTimeUp();
                }
                return;
            }
            setText(format(left));
            // The next tick falls on the next whole second left.
            long delay = left % 1000;
            handler.postDelayed(this, delay == 0 ? 1000 : delay);
        }
    };

    public CustomDigitalClock(Context context) {
        super(context);
    }

    public CustomDigitalClock(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomDigitalClock(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Starts the countdown from the given time left, in milliseconds. */
    public void setRemainTime(long remainMillis) {
        endTime = SystemClock.elapsedRealtime() + remainMillis;
        running = true;
        handler.removeCallbacks(ticker);
        if (isAttachedToWindow()) {
            ticker.run();
        } else {
            setText(format(Math.max(remainMillis, 0)));
        }
    }

    public void setClockListener(OnClockListener listener) {
        clockListener = listener;
    }

    private static String format(long millis) {
        long seconds = (millis + 999) / 1000;
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (running) {
            handler.removeCallbacks(ticker);
            ticker.run();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(ticker);
        super.onDetachedFromWindow();
    }
}

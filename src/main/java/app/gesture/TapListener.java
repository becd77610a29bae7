package app.gesture;

import android.view.MotionEvent;

/**
 * Receives single taps; returns whether the tap was used.
 */
public interface TapListener {

    boolean onSingleTapUp(MotionEvent event);
}

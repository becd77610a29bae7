package app.gesture;

import android.content.Context;
import android.graphics.PointF;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.BinderThread;
import androidx.annotation.Nullable;

/**
 * 轨道旋转手势
 *
 * Orbit rotate gesture listener
 *
 */
public class OrbitGestureListener extends GestureDetector.SimpleOnGestureListener
        implements View.OnTouchListener, OrientationListener {
    /**
     * Upper and lower bound for offset.y, so the pitch offset always stays within [-45, 45].
     */
    public static final float maxPitch = 45f; // maximum degrees of orbit pitch
    public final PointF lastTouch = new PointF();
    public final PointF offset = new PointF();
    public final OrbitListener orbitListener;
    public final GestureDetector gestureDetector;
    /**
     * Divides every movement, so larger values slow the orbit. Must be non-zero.
     */
    public final float sensitivity;

    @Nullable
    public TapListener tapListener;

    /**
     * Current orientation angle in radians
     */
    public volatile float angle;

    public OrbitGestureListener(Context context, OrbitListener orbitListener, float sensitivity) {
        this.orbitListener = orbitListener;
        this.sensitivity = sensitivity;
        this.gestureDetector = new GestureDetector(context, this);
        // Starts at pi until the first orientation update arrives.
        angle = (float) Math.PI;
    }

    /**
     * Sets the orientation angle. Called off the UI thread.
     *
     * @param matrix rotation matrix (unused)
     * @param azimuth heading angle in radians
     */
    @Override
    @BinderThread
    public void setAngle(float[] matrix, float azimuth) {
        // Written on a binder thread and read in onScroll on the UI thread, hence volatile.
        angle = -azimuth; // Reverse the angle.
    }

    public void setTapListener(@Nullable TapListener tapListener) {
        this.tapListener = tapListener;
    }

    @Override
    public boolean onDown(MotionEvent event) {
        // Resets the reference point so the first scroll of a gesture measures from the touch-down
        // position, not from where the previous gesture ended.
        lastTouch.set(event.getX(), event.getY());
        // Returning true on down lets the detector go on to report scroll and tap events for this
        // gesture.
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {

        // Finger movement since the last event, scaled by the sensitivity.
        final float deltaX = (e2.getX() - lastTouch.x) / sensitivity;
        final float deltaY = (e2.getY() - lastTouch.y) / sensitivity;

        // Remember the current position for the next scroll event.
        lastTouch.set(e2.getX(), e2.getY());

        // Rotate the movement by the current orientation angle
        final double adjustAngle = angle;
        // Reads angle once so cos and sin use the same value even if setAngle runs meanwhile. At
        // the initial angle of pi this flips both axes: a 10px drag right with sensitivity 2 gives
        // deltaX 5, rotatedDeltaX -5, so offset.x grows by 5.
        final float rotatedDeltaX = deltaX * (float) Math.cos(adjustAngle) -
                deltaY * (float) Math.sin(adjustAngle);
        final float rotatedDeltaY = deltaX * (float) Math.sin(adjustAngle) +
                deltaY * (float) Math.cos(adjustAngle);

        offset.x -= rotatedDeltaX;
        offset.y = Math.max(-maxPitch, Math.min(maxPitch, offset.y + rotatedDeltaY));

        // The same offset instance is passed every time and changed afterwards. Copy it to keep a
        // value.
        orbitListener.onOrbit(offset);
        return true;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent event) {
        if (tapListener != null) {
            return tapListener.onSingleTapUp(event);
        }
        // No tap listener means the tap is not consumed.
        return false;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }

    /**
     * Observer for orbit rotate events
     */
    public interface OrbitListener {
        void onOrbit(PointF offset);
    }
}

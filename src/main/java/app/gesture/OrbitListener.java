package app.gesture;

/**
 * Receives the orbit offset (yaw in x, pitch in y, degrees) after each drag step.
 */
public interface OrbitListener {

    void onOrbit(android.graphics.PointF offset);
}

package app.gesture;

/**
 * Receives the device orientation: its rotation matrix and azimuth (radians).
 */
public interface OrientationListener {

    void setAngle(float[] matrix, float azimuth);
}

// Stand-in for the RTMP stream pusher SDK (not served): keeps the camera and stream settings and
// reports the stream's states to the listener, but encodes and sends nothing.
package app.live.msg;

import android.hardware.Camera;
import android.view.SurfaceView;

import stream.StreamEvents;

/**
 * Host-side stream pusher. Without the pusher engine no stream leaves the device: start3 tells the
 * listener it is connecting and then that the stream stopped.
 */
public class StreamPublisher {

    private StreamEvents.StatusListener statusListener;
    private SurfaceView preview;
    private int previewWidth;
    private int previewHeight;
    private int encoderWidth;
    private int encoderHeight;
    private int cameraId = Camera.CameraInfo.CAMERA_FACING_FRONT;
    private boolean cameraOpen;
    private boolean flashEnabled;
    private String url;

    public void setPreviewSize(int width, int height) {
        previewWidth = width;
        previewHeight = height;
    }

    public void setEncoderParams(int width, int height) {
        encoderWidth = width;
        encoderHeight = height;
    }

    public void attachPreview(SurfaceView surfaceView) {
        preview = surfaceView;
    }

    public void setStatusListener(StreamEvents.StatusListener listener) {
        statusListener = listener;
    }

    public void openCamera() {
        cameraOpen = true;
    }

    public void closeCamera() {
        cameraOpen = false;
    }

    public int getCameraId() {
        return cameraId;
    }

    public int getCameraCount() {
        return Camera.getNumberOfCameras();
    }

    public void switchCamera(int id) {
        cameraId = id;
    }

    public void setFlashEnabled(boolean enabled) {
        flashEnabled = enabled;
    }

    public void start3(String mediaUrl) {
        url = mediaUrl;
        if (statusListener != null) {
            statusListener.onRtmpConnecting(mediaUrl);
            statusListener.onRtmpStopped(mediaUrl);
        }
    }

    public void release() {
        cameraOpen = false;
        preview = null;
        statusListener = null;
    }
}

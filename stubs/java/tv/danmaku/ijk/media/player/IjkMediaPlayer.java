// Stand-in for ijkplayer's native player (tv.danmaku.ijk, not served): keeps the player's state and calls its listeners, but decodes and draws nothing (video size 0 x 0).
package tv.danmaku.ijk.media.player;

import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import java.io.IOException;

public class IjkMediaPlayer implements IMediaPlayer {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnPreparedListener onPreparedListener;
    private OnCompletionListener onCompletionListener;
    private OnErrorListener onErrorListener;
    private OnInfoListener onInfoListener;
    private OnVideoSizeChangedListener onVideoSizeChangedListener;
    private String dataSource;
    private Surface surface;
    private boolean playing;
    private boolean released;
    private boolean receiveVideo = true;
    private float leftVolume = 1f;
    private float rightVolume = 1f;

    /**
     * Options are ignored here, whereas ijkplayer hands each one to its native player.
     */
    public void setOption(int category, String name, long value) {
    }

    public void setOption(int category, String name, String value) {
    }

    public void setKeepInBackground(boolean keep) {
    }

    public void setScreenOnWhilePlaying(boolean screenOn) {
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    public void setOnErrorListener(OnErrorListener listener) {
        onErrorListener = listener;
    }

    public void setOnInfoListener(OnInfoListener listener) {
        onInfoListener = listener;
    }

    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
        onVideoSizeChangedListener = listener;
    }

    public void setDataSource(String path) throws IOException {
        if (path == null) {
            throw new IOException("no data source");
        }
        dataSource = path;
    }

    public void setSurface(Surface surface) {
        this.surface = surface;
    }

    /** Reports prepared on the main thread, as the real player does once the stream is opened. */
    public void prepareAsync() {
        // Prepared is posted even without a data source or surface, and the error, info, size and
        // completion listeners are never called, unlike ijkplayer, which opens the stream first
        // and reports failures through onError.
        mainHandler.post(() -> {
            if (!released && onPreparedListener != null) {
                onPreparedListener.onPrepared(IjkMediaPlayer.this);
            }
        });
    }

    /** The app's player build switches the video track on (1) or off (0). */
    public void native_receive_video(int receive) {
        receiveVideo = receive != 0;
    }

    public void start() {
        playing = true;
    }

    public void pause() {
        playing = false;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setVolume(float left, float right) {
        leftVolume = left;
        rightVolume = right;
    }

    @Override
    public int getVideoWidth() {
        return 0;
    }

    @Override
    public int getVideoHeight() {
        return 0;
    }

    public void reset() {
        playing = false;
        dataSource = null;
    }

    public void release() {
        playing = false;
        released = true;
        mainHandler.removeCallbacksAndMessages(null);
        surface = null;
    }
}

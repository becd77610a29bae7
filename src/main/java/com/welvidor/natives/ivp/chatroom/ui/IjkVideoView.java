/*
 * Plays a stream URL through an IjkMediaPlayer that draws onto a TextureView, which this view adds
 * to itself. openVideo needs both the URL from setVideoUrl and the texture's SurfaceTexture, and
 * returns quietly until both exist. It is called from startPlayback and from the first
 * onSurfaceTextureAvailable. Player callbacks drive currentState: openVideo sets PREPARING, the
 * size callback sets PREPARED, and onPrepared calls resume, which starts the player only once the
 * state has left PREPARING. release frees the player, the Surface and the SurfaceTexture, in that
 * order.
 */
package com.welvidor.natives.ivp.chatroom.ui;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Surface;
import android.view.TextureView;
import android.widget.FrameLayout;

import java.io.IOException;

import app.core.Logger3;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * Plays a live video stream with ijkplayer, rendered onto a TextureView.
 */
public class IjkVideoView extends FrameLayout implements TextureView.SurfaceTextureListener {

    public static final String TAG = "IjkVideoView";

    // all possible internal states

    public Context context;

    /**
     * isInPlaybackState rejects only ERROR, IDLE and PREPARING, so PAUSED and COMPLETED still let
     * resume start the player.
     */
    public static final int STATE_ERROR = -1;

    public static final int STATE_IDLE = 0;

    public static final int STATE_PREPARING = 1;

    public static final int STATE_PREPARED = 2;

    public static final int STATE_PLAYING = 3;

    public static final int STATE_PAUSED = 4;

    public static final int STATE_COMPLETED = 5;

    /**
     * Null until setVideoUrl is called; openVideo does nothing while it is null.
     */
    public String videoUrl;

    public int currentState = STATE_IDLE;

    /**
     * Read from the player in onPrepared and onVideoSizeChanged; this class only stores and logs
     * the size and does not resize the texture with it.
     */
    public int videoWidth;

    public int videoHeight;

    public TextureView textureView;

    public IjkMediaPlayer mediaPlayer;

    /**
     * Kept from the first availability callback and handed back to the TextureView on later ones,
     * so the same texture survives a detach and reattach.
     */
    public SurfaceTexture surfaceTexture;

    /**
     * Created once from surfaceTexture and reused by every player that openVideo creates, until
     * release frees it.
     */
    public Surface surface;

    public RenderingStartListener renderingStartListener;

    public IjkVideoView(Context context) {
        this(context, null);
    }

    public IjkVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IjkVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = context;
        init();
    }

    private void init() {
        createTextureView();

        currentState = STATE_IDLE;
    }

    private void createTextureView() {
        textureView = new TextureView(context);
        // Registered before the texture view is added, so the first availability callback reaches
        // this class.
        textureView.setSurfaceTextureListener(this);
        addView(textureView);
    }

    /**
     * Opens a mediaPlayer with specified path.
     */
    private void openVideo() {
        if (videoUrl == null) {
            Log.d(TAG, "openMediaPlayer: not ready for playback just yet, video url not set");
            return;
        }

        if (surfaceTexture == null) {
            Log.d(TAG, "openMediaPlayer: not ready for playback just yet, surface texture not available");
            return;
        }

        // Any earlier player is reset and released first, so a repeat call replaces the old player
        // rather than running two at once.
        releaseMediaPlayer();
        requestAudioFocus();
        try {
            mediaPlayer = new IjkMediaPlayer();

            // Options are set before setDataSource and prepareAsync, so they apply when the stream
            // is opened.
            mediaPlayer.setOption(4, "packet-buffering", 0);
            mediaPlayer.setOption(1, "probesize", 256000);
            mediaPlayer.setOption(4, "framedrop", 1);
            mediaPlayer.setOption(4, "reconnect", 3);

            mediaPlayer.setKeepInBackground(false);
            mediaPlayer.setScreenOnWhilePlaying(true);

            mediaPlayer.setOnInfoListener(onInfoListener);
            mediaPlayer.setOnVideoSizeChangedListener(onVideoSizeChangedListener);
            mediaPlayer.setOnPreparedListener(onPreparedListener);
            mediaPlayer.setOnCompletionListener(onCompletionListener);
            mediaPlayer.setOnErrorListener(onErrorListener);

            Log.d(TAG, "openMediaPlayer: " + videoUrl);
            mediaPlayer.setDataSource(videoUrl);

            // The same Surface is reused when a new player is opened; only release frees it.
            if (surface == null) {
                surface = new Surface(surfaceTexture);
            }
            mediaPlayer.setSurface(surface);

            mediaPlayer.prepareAsync();

            // mediaPlayer prepare is an async task, when it succeeds, an onPrepared() callback
            // will be called, and we further invoke mediaPlayer.start() in that callback

            // new state
            currentState = STATE_PREPARING;
        } catch (IOException e) {
            // Only the IOException declared by setDataSource is caught. mediaPlayer stays assigned
            // but unprepared, and the ERROR state keeps resume and pause from using it.
            e.printStackTrace();

            // error state
            currentState = STATE_ERROR;
        }
    }

    public void startPlayback() {
        // Audio focus is requested here even when openVideo returned early because the URL or the
        // texture was missing.
        openVideo();
        requestAudioFocus();
    }

    public void setVideoUrl(String url) {
        Log.d(TAG, "setVideoUrl: " + url);
        // Only stores the URL. Playback starts on the next startPlayback call, or on the first
        // texture availability if that comes later.
        this.videoUrl = url;
    }

    /**
     * Runs when prepareAsync completes. The resume call starts the player only if
     * onVideoSizeChanged has already moved the state to PREPARED, because isInPlaybackState
     * rejects PREPARING.
     */
    public IMediaPlayer.OnPreparedListener onPreparedListener = new IMediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(IMediaPlayer mp) {
            videoWidth = mp.getVideoWidth();
            videoHeight = mp.getVideoHeight();
            Log.d(TAG, "OnPrepared: " + videoWidth + ", " + videoHeight);

            // new state
            resume();
        }
    };

    /**
     * Setting PREPARED here is what lets resume start the player. A size change later in playback
     * also sets PREPARED, replacing PLAYING or PAUSED.
     */
    public IMediaPlayer.OnVideoSizeChangedListener onVideoSizeChangedListener = new IMediaPlayer.OnVideoSizeChangedListener() {
        @Override
        public void onVideoSizeChanged(IMediaPlayer mp, int width, int height, int sarNum, int sarDen) {
            Log.d(TAG, "OnVideoSizeChanged: " + width + ", " + height + ", " + sarNum + ", " + sarDen);

            // new state
            currentState = STATE_PREPARED;
            videoWidth = mp.getVideoWidth();
            videoHeight = mp.getVideoHeight();
        }
    };

    /**
     * Only rendering start has an effect: it notifies renderingStartListener when the first video
     * frame is drawn. Every other code is only logged, and returning true marks the info as
     * handled.
     */
    public IMediaPlayer.OnInfoListener onInfoListener = new IMediaPlayer.OnInfoListener() {
        @Override
        public boolean onInfo(IMediaPlayer mp, int arg1, int arg2) {
            switch (arg1) {
                case IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                    if (renderingStartListener != null) {
                        renderingStartListener.onRenderingStart();
                    }
                    Log.d(TAG, "MEDIA_INFO_VIDEO_RENDERING_START:");
                    break;
                case IMediaPlayer.MEDIA_INFO_VIDEO_ROTATION_CHANGED:
                    Log.d(TAG, "MEDIA_INFO_VIDEO_ROTATION_CHANGED: " + arg2);
                    break;
                case IMediaPlayer.MEDIA_INFO_AUDIO_RENDERING_START:
                    Log.d(TAG, "MEDIA_INFO_AUDIO_RENDERING_START:");
                    break;
                case IMediaPlayer.MEDIA_INFO_VIDEO_TRACK_LAGGING:
                    Log.d(TAG, "MEDIA_INFO_VIDEO_TRACK_LAGGING:");
                    break;
                case IMediaPlayer.MEDIA_INFO_BUFFERING_START:
                    Log.d(TAG, "MEDIA_INFO_BUFFERING_START:");
                    break;
                case IMediaPlayer.MEDIA_INFO_BUFFERING_END:
                    Log.d(TAG, "MEDIA_INFO_BUFFERING_END:");
                    break;
                case IMediaPlayer.MEDIA_INFO_NETWORK_BANDWIDTH:
                    Log.d(TAG, "MEDIA_INFO_NETWORK_BANDWIDTH: " + arg2);
                    break;
                case IMediaPlayer.MEDIA_INFO_BAD_INTERLEAVING:
                    Log.d(TAG, "MEDIA_INFO_BAD_INTERLEAVING:");
                    break;
                case IMediaPlayer.MEDIA_INFO_NOT_SEEKABLE:
                    Log.d(TAG, "MEDIA_INFO_NOT_SEEKABLE:");
                    break;
                case IMediaPlayer.MEDIA_INFO_METADATA_UPDATE:
                    Log.d(TAG, "MEDIA_INFO_METADATA_UPDATE:");
                    break;
                case IMediaPlayer.MEDIA_INFO_UNSUPPORTED_SUBTITLE:
                    Log.d(TAG, "MEDIA_INFO_UNSUPPORTED_SUBTITLE:");
                    break;
                case IMediaPlayer.MEDIA_INFO_SUBTITLE_TIMED_OUT:
                    Log.d(TAG, "MEDIA_INFO_SUBTITLE_TIMED_OUT:");
                    break;
            }
            return true;
        }
    };

    public IMediaPlayer.OnCompletionListener onCompletionListener = new IMediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(IMediaPlayer mp) {
            Log.d(TAG, "OnCompletion: ");

            // New State
            currentState = STATE_COMPLETED;
        }
    };

    /**
     * Returning true tells the player the error is handled, so the player does not go on to call
     * onCompletion; the state stays ERROR.
     */
    public IMediaPlayer.OnErrorListener onErrorListener = new IMediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(IMediaPlayer mp, int what, int extra) {
            Log.d(TAG, "onError: " + what + ", " + extra);

            // New State
            currentState = STATE_ERROR;

            return true;
        }
    };

    /**
     * On first availability the texture is kept and playback is attempted. On later ones the kept
     * texture replaces the new one, so frames keep going to the texture the player's Surface was
     * built from.
     */
    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        Log.d(TAG, "onSurfaceTextureAvailable: " + width + ", " + height);
        if (surfaceTexture == null) {
            surfaceTexture = surface;
            openVideo();
        } else {
            textureView.setSurfaceTexture(surfaceTexture);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        Log.d(TAG, "onSurfaceTextureSizeChanged: " + width + ", " + height);
    }

    /**
     * Returns false while a texture is kept, which tells the TextureView not to free it; release
     * frees it instead, and after that this returns true.
     */
    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        Log.d(TAG, "onSurfaceTextureDestroyed: mSurfaceTexture = null " + (surfaceTexture == null));
        return surfaceTexture == null;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }

    /**
     * True only for a live player in PREPARED, PLAYING, PAUSED or COMPLETED.
     */
    private boolean isInPlaybackState() {
        return (mediaPlayer != null
                && currentState != STATE_ERROR
                && currentState != STATE_IDLE
                && currentState != STATE_PREPARING);
    }

    /**
     * Passes the argument unchanged to the player's native_receive_video; with no player it only
     * logs an error.
     */
    public void receiveVideo(int i) {
        if (mediaPlayer == null) {
            Log.e("ijkVideoView", "==> receiveVideo mMediaPlayer == null");
            return;
        }

        Log.d("ijkVideoView", "receiveVideo mMediaPlayer != null: " + i);

        mediaPlayer.native_receive_video(i);
    }

    /**
     * Acts only when the player is playable and actually playing. Audio focus is given up together
     * with the pause, and resume does not request it again.
     */
    public void pause() {
        if (isInPlaybackState()) {
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                // new state
                mediaPlayer.pause();
                abandonAudioFocus();
                currentState = STATE_PAUSED;
            }
        }
    }

    /**
     * From PAUSED or COMPLETED this starts the player again as well, not only from PREPARED.
     */
    public void resume() {
        if (isInPlaybackState()) {
            // new state
            mediaPlayer.start();
            currentState = STATE_PLAYING;
        }
    }

    /**
     * Applies to the current player only; a player created later by openVideo does not carry the
     * mute over.
     */
    public void mute() {
        if (mediaPlayer != null) {
            mediaPlayer.setVolume(0.f, 0.f);
        }
    }

    /**
     * Sets the player to full volume. The stream volume read from AudioManager is only logged and
     * does not affect the level set.
     */
    public void restoreVolume() {
        AudioManager am = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        if (am != null) {
            int volume = am.getStreamVolume(AudioManager.STREAM_MUSIC);
            Logger3.i("volume: " + volume);
            if (mediaPlayer != null) {
                mediaPlayer.setVolume(1.0f, 1.0f);
            }
        }
    }

    /**
     * Requests lasting focus for the music stream with no change listener, so later focus losses
     * are not reported to this view.
     */
    public void requestAudioFocus() {
        AudioManager am = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        if (am != null) {
            am.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        }
    }

    /**
     * Passes the same null listener that requestAudioFocus used, so it gives up the focus
     * requested there.
     */
    public void abandonAudioFocus() {
        AudioManager am = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        if (am != null) {
            am.abandonAudioFocus(null);
        }
    }

    public void setRenderingStartListener(RenderingStartListener l) {
        renderingStartListener = l;
    }


    /**
     * Just reset mediaPlayer
     */
    public void resetMediaPlayer() {
        // Resets without releasing, so the same player object can take a new data source; the
        // Surface and the texture are kept.
        if (mediaPlayer != null) {
            mediaPlayer.reset();
            currentState = STATE_IDLE;
        }
    }

    /**
     * release mediaPlayer;
     */
    public void releaseMediaPlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;

            // new state
            currentState = STATE_IDLE;
        }

        // Runs even when there was no player, so calling this also gives up any focus that
        // startPlayback requested.
        abandonAudioFocus();
    }

    /**
     * Self-release, completely cease, immediately.
     */
    public void release() {
        // The player is released before the Surface it draws into, and the Surface before its
        // SurfaceTexture. Afterwards surfaceTexture is null, so a later availability callback
        // starts over as on first use.
        releaseMediaPlayer();

        if (surface != null) {
            surface.release();
            surface = null;
        }

        if (surfaceTexture != null) {
            surfaceTexture.release();
            surfaceTexture = null;
        }
    }

    /**
     * Called from the player's rendering-start info event, which means the first video frame has
     * been drawn.
     */
    public interface RenderingStartListener {

        void onRenderingStart();

    }


}

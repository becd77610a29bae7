// Stand-in for the Zego Express SDK (RTC engine): no audio; rooms and streams succeed locally and report back to the handler.
package im.zego.zegoexpress;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import im.zego.zegoexpress.callback.IZegoDestroyCompletionCallback;
import im.zego.zegoexpress.callback.IZegoEventHandler;
import im.zego.zegoexpress.callback.IZegoPublisherUpdateCdnUrlCallback;
import im.zego.zegoexpress.constants.ZegoPlayerState;
import im.zego.zegoexpress.constants.ZegoPublisherState;
import im.zego.zegoexpress.constants.ZegoRoomState;
import im.zego.zegoexpress.constants.ZegoScenario;
import im.zego.zegoexpress.entity.ZegoRoomConfig;
import im.zego.zegoexpress.entity.ZegoUser;

import java.util.LinkedHashSet;
import java.util.Set;

import org.json.JSONObject;

/**
 * One engine per process. Every call answers at once; the handler hears the outcome on the main
 * thread, as from the real engine: a login connects the room, a publish goes through requesting
 * to publishing, a play reaches playing.
 */
public final class ZegoExpressEngine {

    private static ZegoExpressEngine engine;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private IZegoEventHandler eventHandler;
    private final Set<String> rooms = new LinkedHashSet<>();
    private final Set<String> publishing = new LinkedHashSet<>();
    private final Set<String> playing = new LinkedHashSet<>();
    private boolean speakerOn = true;

    ZegoExpressEngine() {
    }

    /** Returns the existing engine when there is one, whatever the arguments. */
    public static synchronized ZegoExpressEngine createEngine(long appID, String appSign, boolean isTestEnv,
            ZegoScenario scenario, Application application, IZegoEventHandler eventHandler) {
        if (engine == null) {
            engine = new ZegoExpressEngine();
            engine.eventHandler = eventHandler;
        }
        return engine;
    }

    public static ZegoExpressEngine getEngine() {
        return engine;
    }

    public static void destroyEngine(final IZegoDestroyCompletionCallback callback) {
        ZegoExpressEngine old;
        synchronized (ZegoExpressEngine.class) {
            old = engine;
            engine = null;
        }
        if (old != null) {
            old.eventHandler = null;
            old.rooms.clear();
            old.publishing.clear();
            old.playing.clear();
            old.mainHandler.removeCallbacksAndMessages(null);
        }
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callback.onDestroyCompletion();
                }
            });
        }
    }

    /** One handler at a time; null clears it. */
    public void setEventHandler(IZegoEventHandler handler) {
        this.eventHandler = handler;
    }

    /**
     * No server is contacted, so the handler always hears CONNECTING then CONNECTED with error
     * code 0, while the real engine reports the result of connecting to the Zego service, which
     * can fail.
     */
    public void loginRoom(final String roomID, ZegoUser user, ZegoRoomConfig config) {
        rooms.add(roomID);
        post(new Event() {
            @Override
            void deliver(IZegoEventHandler h) {
                h.onRoomStateUpdate(roomID, ZegoRoomState.CONNECTING, 0, new JSONObject());
                h.onRoomStateUpdate(roomID, ZegoRoomState.CONNECTED, 0, new JSONObject());
            }
        });
    }

    /** Leaving a room also stops what was published and played in it. */
    public void logoutRoom(final String roomID) {
        if (!rooms.remove(roomID)) {
            return;
        }
        publishing.clear();
        playing.clear();
        post(new Event() {
            @Override
            void deliver(IZegoEventHandler h) {
                h.onRoomStateUpdate(roomID, ZegoRoomState.DISCONNECTED, 0, new JSONObject());
            }
        });
    }

    /**
     * Nothing is captured or sent; the handler always hears PUBLISH_REQUESTING then PUBLISHING
     * with code 0, while the real engine can report a failed publish.
     */
    public void startPublishingStream(final String streamID) {
        publishing.add(streamID);
        post(new Event() {
            @Override
            void deliver(IZegoEventHandler h) {
                h.onPublisherStateUpdate(streamID, ZegoPublisherState.PUBLISH_REQUESTING, 0, new JSONObject());
                h.onPublisherStateUpdate(streamID, ZegoPublisherState.PUBLISHING, 0, new JSONObject());
            }
        });
    }

    public void stopPublishingStream() {
        for (final String streamID : publishing) {
            post(new Event() {
                @Override
                void deliver(IZegoEventHandler h) {
                    h.onPublisherStateUpdate(streamID, ZegoPublisherState.NO_PUBLISH, 0, new JSONObject());
                }
            });
        }
        publishing.clear();
    }

    /**
     * No stream is fetched or played; PLAY_REQUESTING then PLAYING with code 0 follow for any
     * stream id, even one that nobody publishes.
     */
    public void startPlayingStream(final String streamID) {
        playing.add(streamID);
        post(new Event() {
            @Override
            void deliver(IZegoEventHandler h) {
                h.onPlayerStateUpdate(streamID, ZegoPlayerState.PLAY_REQUESTING, 0, new JSONObject());
                h.onPlayerStateUpdate(streamID, ZegoPlayerState.PLAYING, 0, new JSONObject());
            }
        });
    }

    public void stopPlayingStream(final String streamID) {
        if (playing.remove(streamID)) {
            post(new Event() {
                @Override
                void deliver(IZegoEventHandler h) {
                    h.onPlayerStateUpdate(streamID, ZegoPlayerState.NO_PLAY, 0, new JSONObject());
                }
            });
        }
    }

    /** Succeeds (code 0) for a stream being published, else fails with 1003001 (not published). */
    public void addPublishCdnUrl(String streamID, String targetURL, final IZegoPublisherUpdateCdnUrlCallback callback) {
        // The result is decided only from the local set of published streams and no relay is set
        // up, while the real engine asks the Zego service.
        final int code = publishing.contains(streamID) && targetURL != null ? 0 : 1003001;
        if (callback != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onPublisherUpdateCdnUrlResult(code);
                }
            });
        }
    }

    /**
     * Only the flag is stored; no audio route changes, since this stub plays no audio.
     */
    public void setAudioRouteToSpeaker(boolean defaultToSpeaker) {
        this.speakerOn = defaultToSpeaker;
    }

    public boolean isSpeakerOn() {
        return speakerOn;
    }

    private void post(final Event event) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                IZegoEventHandler h = eventHandler;
                if (h != null && engine == ZegoExpressEngine.this) {
                    event.deliver(h);
                }
            }
        });
    }

    private abstract static class Event {
        abstract void deliver(IZegoEventHandler h);
    }
}

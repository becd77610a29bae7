/*
 * Links Java player objects to a native player engine that identifies each player by an integer
 * index. createMediaPlayer gets an index from native code and stores it, with empty handler slots,
 * in a static map keyed by the Java player. Every wrapper method looks the player up and does
 * nothing, or returns a default, if it is not registered. Native code calls the static on...
 * methods with an index. Each one scans the map for that index and either calls the handler on the
 * calling thread (audio and video frames) or posts it to the main looper (load, network, progress,
 * state, seek).
 */
package im.zego.zegoexpress;

import android.os.Handler;
import android.os.Looper;

import im.zego.zegoexpress.callback.IZegoMediaPlayerAudioHandler;
import im.zego.zegoexpress.callback.IZegoMediaPlayerEventHandler;
import im.zego.zegoexpress.callback.IZegoMediaPlayerLoadResourceCallback;
import im.zego.zegoexpress.callback.IZegoMediaPlayerSeekToCallback;
import im.zego.zegoexpress.constants.ZegoAudioChannel;
import im.zego.zegoexpress.constants.ZegoAudioSampleRate;
import im.zego.zegoexpress.constants.ZegoMediaPlayerNetworkEvent;
import im.zego.zegoexpress.constants.ZegoMediaPlayerState;
import im.zego.zegoexpress.constants.ZegoVideoFrameFormat;
import im.zego.zegoexpress.entity.ZegoAudioFrameParam;
import im.zego.zegoexpress.entity.ZegoCanvas;
import im.zego.zegoexpress.entity.ZegoVideoFrameParam;
import im.zego.zegoexpress.utils.ZegoCallbackHelpers;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class ZegoMediaPlayerJni {

    /**
     * The wrappers below ignore the int results of these native calls; only createMediaPlayerJni
     * and seekToJni have their results used.
     */
    public static native int enableAuxJni(int index, boolean enable);

    public static native int enableRepeatJni(int index, boolean enable);

    public static native long getCurrentProgressJni(int index);

    public static native int getCurrentStateJni(int index);

    public static native long getTotalDurationJni(int index);

    public static native int getVolumeJni(int index);

    public static native int loadResourceJni(int index, String resourcePath);

    public static native int muteLocalJni(int index, boolean mute);

    public static native int pauseJni(int index);

    public static native int resumeJni(int index);

    public static native int seekToJni(int index, long millisecond);

    public static native int setProgressIntervalJni(int index, long interval);

    public static native int setVolumeJni(int index, int volume);

    public static native int startJni(int index);

    public static native int stopJni(int index);

    public static native int createMediaPlayerJni();

    public static native int destroyMediaPlayerJni(int index);

    public static native int setPlayerCanvasJni(int index, Object view, int viewMode, int backgroundColor);

    /**
     * Argument order differs from the other native methods: the format and flag come first and the
     * player index comes last.
     */
    public static native int enableVideoDataJni(int format, boolean enable, int index);

    public static native int enableAudioDataJni(boolean enable, int index);

    /**
     * Holds one native player index and that player's handler slots. The slots stay null until a
     * setter fills them, and destroy sets them back to null.
     */
    public static class IdxAndHandler {

        public IdxAndHandler(int idx) {
            // The native index never changes after construction; each native callback finds its
            // player by matching this value.
            this.kMediaPlayerIdx = idx;
        }

        /**
         * The initial 0 is always overwritten by the constructor.
         */
        public int kMediaPlayerIdx = 0;
        /**
         * Typed as Object because frames reach it through
         * ZegoCallbackHelpers.callMediaVideoFrameMethod, not through a direct interface call.
         */
        public Object videoHandler = null;
        public IZegoMediaPlayerAudioHandler audioHandler = null;
        public IZegoMediaPlayerEventHandler eventHandler = null;
        /**
         * Only one load callback is kept per player; a new loadResource call replaces it.
         */
        public IZegoMediaPlayerLoadResourceCallback loadResourceCallback = null;
        /**
         * Keyed by the sequence id that seekToJni returns. createMediaPlayer fills it in and
         * destroy sets it back to null.
         */
        public HashMap<Integer, IZegoMediaPlayerSeekToCallback> seekToTimeCallbackHashMap = null;
    }

    /**
     * Key is the Java player and value is its native state. HashMap has no locking of its own, so
     * inserts, removals and the callback scans hold the class lock.
     */
    public static HashMap<ZegoMediaPlayer, IdxAndHandler> mediaplayerToIdxAndEventhandler = new HashMap<ZegoMediaPlayer, IdxAndHandler>();

    public static ZegoMediaPlayer createMediaPlayer() {
        // A negative index means native creation failed. In that case nothing is registered and
        // the caller gets null.
        int index = createMediaPlayerJni();
        if (index >= 0) {
            ZegoMediaPlayer player = new ZegoMediaPlayer();
            IdxAndHandler idxAndHandler = new IdxAndHandler(index);
            // Created before the entry is published because seekTo and onSeekToTimeCallback use
            // this table without a null check.
            idxAndHandler.seekToTimeCallbackHashMap = new HashMap<Integer, IZegoMediaPlayerSeekToCallback>();
            synchronized (ZegoMediaPlayerJni.class) {
                // The player becomes visible to native callbacks only from this point.
                mediaplayerToIdxAndEventhandler.put(player, idxAndHandler);
            }
            return player;
        }
        return null;
    }

    /**
     * Holds the class lock for the whole sweep, so no native callback scan can see an entry that
     * is only partly cleared. Afterwards the map is empty and every native index has been
     * released.
     */
    public static void destroyAllMediaPlayer() {
        synchronized (ZegoMediaPlayerJni.class) {
            Iterator<Map.Entry<ZegoMediaPlayer, IdxAndHandler>> it = mediaplayerToIdxAndEventhandler.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<ZegoMediaPlayer, IdxAndHandler> entry = it.next();
                entry.getValue().videoHandler = null;
                entry.getValue().audioHandler = null;
                entry.getValue().eventHandler = null;
                entry.getValue().loadResourceCallback = null;
                {
                    // Entries are removed one by one before the table reference is dropped. A seek
                    // Runnable that was already posted checks for the null table before it removes
                    // its entry.
                    Iterator<Map.Entry<Integer, IZegoMediaPlayerSeekToCallback>> seekToCallbacks = entry.getValue().seekToTimeCallbackHashMap.entrySet().iterator();
                    while (seekToCallbacks.hasNext()) {
                        seekToCallbacks.next();
                        seekToCallbacks.remove();
                    }
                    entry.getValue().seekToTimeCallbackHashMap = null;
                }

                // Native release happens after the handler slots are cleared, still under the
                // lock. Iterator remove then drops the entry without a
                // ConcurrentModificationException.
                destroyMediaPlayerJni(entry.getValue().kMediaPlayerIdx);
                it.remove();
            }
        }
    }

    public static void destroyMediaPlayer(ZegoMediaPlayer player) {
        synchronized (ZegoMediaPlayerJni.class) {
            Iterator<Map.Entry<ZegoMediaPlayer, IdxAndHandler>> it = mediaplayerToIdxAndEventhandler.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry entry = it.next();
                // The key is compared by identity, so only the exact registered instance matches.
                // The loop still scans the remaining entries after a match.
                if (entry.getKey() == player) {
                    ((IdxAndHandler) entry.getValue()).videoHandler = null;
                    ((IdxAndHandler) entry.getValue()).audioHandler = null;
                    ((IdxAndHandler) entry.getValue()).eventHandler = null;
                    ((IdxAndHandler) entry.getValue()).loadResourceCallback = null;
                    {
                        Iterator<Map.Entry<Integer, IZegoMediaPlayerSeekToCallback>> seekToCallbacks = ((IdxAndHandler) entry.getValue()).seekToTimeCallbackHashMap.entrySet().iterator();
                        while (seekToCallbacks.hasNext()) {
                            seekToCallbacks.next();
                            seekToCallbacks.remove();
                        }
                        ((IdxAndHandler) entry.getValue()).seekToTimeCallbackHashMap = null;
                    }
                    // Same order as in destroyAllMediaPlayer: clear the slots, release the native
                    // index, then remove the entry through the iterator.
                    destroyMediaPlayerJni(((IdxAndHandler) entry.getValue()).kMediaPlayerIdx);
                    it.remove();
                }
            }
        }
    }

    /**
     * An unregistered player gives 0, the same result as a registered player whose native index is
     * 0, because createMediaPlayer accepts any index of 0 or more.
     */
    public static int getIndex(ZegoMediaPlayer player) {
        IdxAndHandler idxAndHandler = mediaplayerToIdxAndEventhandler.get(player);
        if (idxAndHandler != null) {
            return idxAndHandler.kMediaPlayerIdx;
        }
        return 0;
    }

    /**
     * Storing the handler and switching native audio delivery go together. A non-null handler
     * turns frame delivery on and null turns it off, so frames arrive only while a handler is set.
     */
    public static void setAudioHandler(ZegoMediaPlayer player, IZegoMediaPlayerAudioHandler handler) {
        IdxAndHandler idxAndHandler = mediaplayerToIdxAndEventhandler.get(player);
        if (idxAndHandler != null) {
            idxAndHandler.audioHandler = handler;
            if (handler == null) {
                enableAudioDataJni(false, idxAndHandler.kMediaPlayerIdx);
            } else {
                enableAudioDataJni(true, idxAndHandler.kMediaPlayerIdx);
            }
        }
    }


    /**
     * Like most wrappers below, this one looks the player up without taking the class lock and
     * returns quietly for an unregistered player.
     */
    public static void enableAux(ZegoMediaPlayer player, boolean enable) {
        IdxAndHandler idxAndHandler = mediaplayerToIdxAndEventhandler.get(player);
        if (idxAndHandler != null) {
            enableAuxJni(idxAndHandler.kMediaPlayerIdx, enable);
        }
    }

    public static void enableRepeat(ZegoMediaPlayer player, boolean enable) {
        IdxAndHandler idxAndHandler = mediaplayerToIdxAndEventhandler.get(player);
        if (idxAndHandler != null) {
            enableRepeatJni(idxAndHandler.kMediaPlayerIdx, enable);
        }
    }

    /**
     * Returns -1 for an unregistered player; otherwise passes the native value through unchanged.
     */
    public static long getCurrentProgress(ZegoMediaPlayer player) {
        IdxAndHandler idxAndHandler = mediaplayerToIdxAndEventhandler.get(player);
        if (idxAndHandler != null) {
            return getCurrentProgressJni(idxAndHandler.kMediaPlayerIdx);
        }
        return -1;
    }

    /**
     * Converts the native int by comparing it with each constant's value(). An unknown number and
     * an unregistered player both become NO_PLAY; for example, a value matching none of the four
     * constants falls through to the final else.
     */
    public static ZegoMediaPlayerState getCurrentState(ZegoMediaPlayer player) {
        IdxAndHandler idxAndHandler = mediaplayerToIdxAndEventhandler.get(player);
        if (idxAndHandler != null) {
            int index_state = getCurrentStateJni(idxAndHandler.kMediaPlayerIdx);
            if (index_state == ZegoMediaPlayerState.NO_PLAY.value()) {
                return ZegoMediaPlayerState.NO_PLAY;
            } else if (index_state == ZegoMediaPlayerState.PLAYING.value()) {
                return ZegoMediaPlayerState.PLAYING;
            } else if (index_state == ZegoMediaPlayerState.PAUSING.value()) {
                return ZegoMediaPlayerState.PAUSING;
            } else if (index_state == ZegoMediaPlayerState.PLAY_ENDED.value()) {
                return ZegoMediaPlayerState.PLAY_ENDED;
            } else {
                return ZegoMediaPlayerState.NO_PLAY;
            }
        }
        return ZegoMediaPlayerState.NO_PLAY;
    }

    /**
     * Bound to the main looper when the class is initialised. Every Runnable posted through it
     * therefore runs on the Android main thread, in posting order.
     */
    public static Handler mUIHandler = new Handler(Looper.getMainLooper());

    public static long getTotalDuration(ZegoMediaPlayer player) {
        IdxAndHandler idxAndHandler = mediaplayerToIdxAndEventhandler.get(player);
        if (idxAndHandler != null) {
            return getTotalDurationJni(idxAndHandler.kMediaPlayerIdx);
        }
        return -1;
    }

    /**
     * Returns -1 when the player is not registered.
     */
    public static int getVolume(ZegoMediaPlayer player) {
        IdxAndHandler idxAndHandler = mediaplayerToIdxAndEventhandler.get(player);
        if (idxAndHandler != null) {
            return getVolumeJni(idxAndHandler.kMediaPlayerIdx);
        }
        return -1;
    }

    /**
     * The native load is started before the callback is stored. onLoadResourceCallback reads
     * whatever is in the slot when it runs, and the slot keeps its value after firing.
     */
    public static void loadResource(ZegoMediaPlayer player, String resourcePath, IZegoMediaPlayerLoadResourceCallback handler) {
        IdxAndHandler idxAndHandler = mediaplayerToIdxAndEventhandler.get(player);
        if (idxAndHandler != null) {
            loadResourceJni(idxAndHandler.kMediaPlayerIdx, resourcePath);
            idxAndHandler.loadResourceCallback = handler;
        }
    }

    public static void muteLocal(ZegoMediaPlayer player, boolean mute) {
        IdxAndHandler idxAndHandler = mediaplayerToIdxAndEventhandler.get(player);
        if (idxAndHandler != null) {
            muteLocalJni(idxAndHandler.kMediaPlayerIdx, mute);
        }
    }

    public static void pause(ZegoMediaPlayer player) {
        IdxAndHandler idxAndHandler = mediaplayerToIdxAndEventhandler.get(player);
        if (idxAndHandler != null) {
            pauseJni(idxAndHandler.kMediaPlayerIdx);
        }
    }

    public static void resume(ZegoMediaPlayer player) {
        IdxAndHandler idxAndHandler = mediaplayerToIdxAndEventhandler.get(player);
        if (idxAndHandler != null) {
            resumeJni(idxAndHandler.kMediaPlayerIdx);
        }
    }

    /**
     * The sequence id returned by the native seek becomes the table key. If a later seek returns
     * an id that is still in the table, its callback replaces the earlier one. The entry is
     * removed only after the callback has run on the main thread.
     */
    public static void seekTo(ZegoMediaPlayer player, long millisecond, IZegoMediaPlayerSeekToCallback callback) {
        IdxAndHandler idxAndHandler = mediaplayerToIdxAndEventhandler.get(player);
        if (idxAndHandler != null) {

            int seqId = seekToJni(idxAndHandler.kMediaPlayerIdx, millisecond);
            synchronized (ZegoMediaPlayerJni.class) {
                idxAndHandler.seekToTimeCallbackHashMap.put(seqId, callback);
            }
        }
    }

    public static void setEventHandler(ZegoMediaPlayer player, IZegoMediaPlayerEventHandler handler) {
        IdxAndHandler idxAndHandler = mediaplayerToIdxAndEventhandler.get(player);
        if (idxAndHandler != null) {
            idxAndHandler.eventHandler = handler;
        }
    }

    /**
     * A null canvas sends a null view with mode 0 and colour 0 to the native side.
     */
    public static void setPlayerCanvas(ZegoMediaPlayer player, ZegoCanvas canvas) {

        IdxAndHandler idxAndHandler = mediaplayerToIdxAndEventhandler.get(player);
        if (idxAndHandler != null) {
            if (canvas != null) {
                setPlayerCanvasJni(idxAndHandler.kMediaPlayerIdx, canvas.view, canvas.viewMode.value(), canvas.backgroundColor);
            } else {
                setPlayerCanvasJni(idxAndHandler.kMediaPlayerIdx,  null, 0, 0);
            }
        }

    }

    /**
     * The interval goes to native code unchecked; onMediaPlayerPlayingProgressCallback delivers
     * the progress reports.
     */
    public static void setProgressInterval(ZegoMediaPlayer player, long millisecond) {
        IdxAndHandler idxAndHandler = mediaplayerToIdxAndEventhandler.get(player);
        if (idxAndHandler != null) {
            setProgressIntervalJni(idxAndHandler.kMediaPlayerIdx, millisecond);
        }
    }

    /**
     * format.value() is read even when the handler is null, so format must be non-null in both
     * cases. The handler is stored before native delivery is switched.
     */
    public static void setVideoHandler(ZegoMediaPlayer player, ZegoVideoFrameFormat format, Object handler) {
        IdxAndHandler idxAndHandler = mediaplayerToIdxAndEventhandler.get(player);
        if (idxAndHandler != null) {
            idxAndHandler.videoHandler = handler;
            if (handler == null) {
                enableVideoDataJni(format.value(), false, idxAndHandler.kMediaPlayerIdx);
            } else {
                enableVideoDataJni(format.value(), true, idxAndHandler.kMediaPlayerIdx);
            }
        }
    }

    public static void setVolume(ZegoMediaPlayer player, int volume) {
        IdxAndHandler idxAndHandler = mediaplayerToIdxAndEventhandler.get(player);
        if (idxAndHandler != null) {
            setVolumeJni(idxAndHandler.kMediaPlayerIdx, volume);
        }
    }

    public static void start(ZegoMediaPlayer player) {
        IdxAndHandler idxAndHandler = mediaplayerToIdxAndEventhandler.get(player);
        if (idxAndHandler != null) {
            startJni(idxAndHandler.kMediaPlayerIdx);
        }
    }

    public static void stop(ZegoMediaPlayer player) {
        IdxAndHandler idxAndHandler = mediaplayerToIdxAndEventhandler.get(player);
        if (idxAndHandler != null) {
            stopJni(idxAndHandler.kMediaPlayerIdx);
        }
    }

    /**
     * Called by native code. It takes the callback reference under the lock and posts the call
     * with the error code to the main thread. A null slot returns from the whole method and ends
     * the scan. A destroy that runs after posting does not cancel a call already queued.
     */
    public static void onLoadResourceCallback(final int mediaPlayerIdx, final int errorcode) {
        synchronized (ZegoMediaPlayerJni.class) {
            for (HashMap.Entry<ZegoMediaPlayer, IdxAndHandler> item : mediaplayerToIdxAndEventhandler.entrySet()) {
                if (item.getValue().kMediaPlayerIdx == mediaPlayerIdx) {
                    final IZegoMediaPlayerLoadResourceCallback iZegoMediaPlayerLoadResourceCallback = item.getValue().loadResourceCallback;
                    if (iZegoMediaPlayerLoadResourceCallback == null) {
                        return;
                    }
                    mUIHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            iZegoMediaPlayerLoadResourceCallback.onLoadResourceCallback(errorcode);
                        }
                    });
                }
            }
        }
    }

    /**
     * The frame param is built before the lock is taken. The handler then runs synchronously on
     * the native calling thread while the class lock is held, so a slow handler delays destroy
     * calls and every other callback until it returns.
     */
    public static void onMediaPlayerAudioHandlerCallback(final int mediaPlayerIdx, final ByteBuffer data, final int dataLength, final int channel, final int sampleRate) {
        ZegoAudioFrameParam param = new ZegoAudioFrameParam();
        // channel is used as an ordinal: 0 selects the first ZegoAudioChannel constant, and any
        // value outside 0 to values().length - 1 throws ArrayIndexOutOfBoundsException. The sample
        // rate instead goes through getZegoAudioSampleRate.
        param.channel = ZegoAudioChannel.values()[channel];
        param.sampleRate = ZegoAudioSampleRate.getZegoAudioSampleRate(sampleRate);

        synchronized (ZegoMediaPlayerJni.class) {
            for (HashMap.Entry<ZegoMediaPlayer, IdxAndHandler> item : mediaplayerToIdxAndEventhandler.entrySet()) {
                if (item.getValue().kMediaPlayerIdx == mediaPlayerIdx) {
                    final IZegoMediaPlayerAudioHandler iZegoMediaPlayerAudioHandler = item.getValue().audioHandler;
                    if (iZegoMediaPlayerAudioHandler == null) {
                        return;
                    }
                    // data is the native buffer itself and is passed on unchanged, with dataLength
                    // marking how many bytes are valid.
                    iZegoMediaPlayerAudioHandler.onAudioFrame(item.getKey(), data, dataLength, param);
                }
            }
        }
    }

    /**
     * Runs on the native calling thread with the class lock held, like the audio path. The buffers
     * and the lengths arrays are passed to the helper unchanged.
     */
    public static void onMediaPlayerVideoHandlerCallback(int mediaPlayerIdx, ByteBuffer[] data, int[] dataLength, int[] strides, int format, int width, int height) {
        ZegoVideoFrameParam param = new ZegoVideoFrameParam();

        param.height = height;
        // Copies stride by stride into param.strides, so the native array must not be longer than
        // param.strides. For example, three planes need three slots.
        for (int index = 0; index < strides.length; index++) {
            param.strides[index] = strides[index];
        }
        param.width = width;
        // The native format int is an ordinal into ZegoVideoFrameFormat.values(), not a value()
        // lookup.
        param.format = ZegoVideoFrameFormat.values()[format];

        synchronized (ZegoMediaPlayerJni.class) {
            for (HashMap.Entry<ZegoMediaPlayer, IdxAndHandler> item : mediaplayerToIdxAndEventhandler.entrySet()) {
                if (item.getValue().kMediaPlayerIdx == mediaPlayerIdx) {
                    final Object videoHandler = item.getValue().videoHandler;
                    if (videoHandler == null) {
                        return;
                    }
                    ZegoCallbackHelpers.callMediaVideoFrameMethod(videoHandler, item.getKey(), data, dataLength, param);
                }
            }
        }
    }

    /**
     * eventIndex is an ordinal into ZegoMediaPlayerNetworkEvent.values(); here the index comes
     * second, whereas the other callbacks put it in a different position.
     */
    public static void onMediaPlayerNetWorkEventCallback(int eventIndex, final int mediaPlayerIdx) {
        final ZegoMediaPlayerNetworkEvent zegoMediaPlayerNetworkEvent = ZegoMediaPlayerNetworkEvent.values()[eventIndex];
        synchronized (ZegoMediaPlayerJni.class) {
            for (HashMap.Entry<ZegoMediaPlayer, IdxAndHandler> item : mediaplayerToIdxAndEventhandler.entrySet()) {
                if (item.getValue().kMediaPlayerIdx == mediaPlayerIdx) {
                    final IZegoMediaPlayerEventHandler iZegoMediaPlayerEventHandler = item.getValue().eventHandler;
                    if (iZegoMediaPlayerEventHandler == null) {
                        return;
                    }
                    // The handler reference is captured under the lock, but the Runnable reads the
                    // player from item only when it runs on the main thread.
                    mUIHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            iZegoMediaPlayerEventHandler.onMediaPlayerNetworkEvent(item.getKey(), zegoMediaPlayerNetworkEvent);
                        }
                    });
                }
            }
        }
    }

    /**
     * Progress reports can arrive as often as the interval given to setProgressInterval, and each
     * one posts a separate Runnable.
     */
    public static void onMediaPlayerPlayingProgressCallback(int mediaPlayerIdx, final long millisecond) {
        synchronized (ZegoMediaPlayerJni.class) {
            for (HashMap.Entry<ZegoMediaPlayer, IdxAndHandler> item : mediaplayerToIdxAndEventhandler.entrySet()) {
                if (item.getValue().kMediaPlayerIdx == mediaPlayerIdx) {
                    final IZegoMediaPlayerEventHandler iZegoMediaPlayerEventHandler = item.getValue().eventHandler;
                    if (iZegoMediaPlayerEventHandler == null) {
                        return;
                    }
                    mUIHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // This takes the class lock again on the main thread, so it waits
                            // for any destroy or frame callback that holds the lock at the time.
                            synchronized (ZegoMediaPlayerJni.class) {
                                iZegoMediaPlayerEventHandler.onMediaPlayerPlayingProgress(item.getKey(), millisecond);
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * The state is decoded by ordinal into ZegoMediaPlayerState.values(), unlike getCurrentState,
     * which matches on value(). The parameters come in the order state, error code, index.
     */
    public static void onMediaPlayerStateUpdateCallback(int stateIndexInt, final int errorcode, int mediaPlayerIdx) {
        final ZegoMediaPlayerState state = ZegoMediaPlayerState.values()[stateIndexInt];
        synchronized (ZegoMediaPlayerJni.class) {
            for (HashMap.Entry<ZegoMediaPlayer, IdxAndHandler> item : mediaplayerToIdxAndEventhandler.entrySet()) {
                if (item.getValue().kMediaPlayerIdx == mediaPlayerIdx) {
                    final IZegoMediaPlayerEventHandler iZegoMediaPlayerEventHandler = item.getValue().eventHandler;
                    if (iZegoMediaPlayerEventHandler == null) {
                        return;
                    }
                    mUIHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            iZegoMediaPlayerEventHandler.onMediaPlayerStateUpdate(item.getKey(), state, errorcode);
                        }
                    });
                }
            }
        }
    }

    /**
     * Looks up the callback by sequence id. A miss returns without posting. The entry stays in the
     * table until the posted Runnable runs, so a second native report for the same id before then
     * would post the callback twice.
     */
    public static void onSeekToTimeCallback(final int seqId, int mediaPlayerIdx, final int errorcode) {
        synchronized (ZegoMediaPlayerJni.class) {
            for (HashMap.Entry<ZegoMediaPlayer, IdxAndHandler> item : mediaplayerToIdxAndEventhandler.entrySet()) {
                if (item.getValue().kMediaPlayerIdx == mediaPlayerIdx) {
                    IZegoMediaPlayerSeekToCallback seekToCallback = item.getValue().seekToTimeCallbackHashMap.get(seqId);
                    if (seekToCallback == null) {
                        return;
                    }
                    final IZegoMediaPlayerSeekToCallback finalCallback = seekToCallback;
                    mUIHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // The user callback runs outside the lock. Only the removal afterwards
                            // is locked, and it checks for null because destroy may have dropped
                            // the table in the meantime.
                            finalCallback.onSeekToTimeCallback(errorcode);
                            synchronized (ZegoMediaPlayerJni.class) {
                                HashMap<Integer, IZegoMediaPlayerSeekToCallback> callbacks = item.getValue().seekToTimeCallbackHashMap;
                                if (callbacks != null) {
                                    callbacks.remove(seqId);
                                }
                            }
                        }
                    });
                }
            }
        }
    }

}

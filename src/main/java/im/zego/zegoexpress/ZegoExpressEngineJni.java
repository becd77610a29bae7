/*
 * Wraps a native media engine for Java callers. Static methods turn enums, defaults and nested
 * configs into plain values, call the matching native method and report its result code through
 * printDebugInfo. Native code calls the static on... methods to deliver events. Most events are
 * posted to the main thread through mUIHandler and handed to the single registered
 * IZegoEventHandler. Audio data, custom render frames and record events run on the calling thread
 * instead. Asynchronous requests store their callback in a map keyed by the sequence number the
 * native call returns, and the matching result method takes it out. createEngine must succeed
 * before anything is posted, and destroyEngine clears all of this through release.
 */
package im.zego.zegoexpress;

import android.app.Application;
import android.content.Context;
import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import im.zego.zegoexpress.callback.IZegoAudioDataHandler;
import im.zego.zegoexpress.callback.IZegoAudioMixingHandler;
import im.zego.zegoexpress.callback.IZegoDataRecordEventHandler;
import im.zego.zegoexpress.callback.IZegoDestroyCompletionCallback;
import im.zego.zegoexpress.callback.IZegoEventHandler;
import im.zego.zegoexpress.callback.IZegoIMSendBarrageMessageCallback;
import im.zego.zegoexpress.callback.IZegoIMSendBroadcastMessageCallback;
import im.zego.zegoexpress.callback.IZegoIMSendCustomCommandCallback;
import im.zego.zegoexpress.callback.IZegoMixerStartCallback;
import im.zego.zegoexpress.callback.IZegoMixerStopCallback;
import im.zego.zegoexpress.callback.IZegoPublisherSetStreamExtraInfoCallback;
import im.zego.zegoexpress.callback.IZegoPublisherUpdateCdnUrlCallback;
import im.zego.zegoexpress.callback.IZegoRoomGetReliableMessageCallback;
import im.zego.zegoexpress.callback.IZegoRoomSendReliableMessageCallback;
import im.zego.zegoexpress.constants.ZegoAECMode;
import im.zego.zegoexpress.constants.ZegoANSMode;
import im.zego.zegoexpress.constants.ZegoAudioChannel;
import im.zego.zegoexpress.constants.ZegoAudioSampleRate;
import im.zego.zegoexpress.constants.ZegoCapturePipelineScaleMode;
import im.zego.zegoexpress.constants.ZegoDataRecordState;
import im.zego.zegoexpress.constants.ZegoDataRecordType;
import im.zego.zegoexpress.constants.ZegoEngineState;
import im.zego.zegoexpress.constants.ZegoLanguage;
import im.zego.zegoexpress.constants.ZegoOrientation;
import im.zego.zegoexpress.constants.ZegoPlayerMediaEvent;
import im.zego.zegoexpress.constants.ZegoPlayerState;
import im.zego.zegoexpress.constants.ZegoPlayerVideoLayer;
import im.zego.zegoexpress.constants.ZegoPublishChannel;
import im.zego.zegoexpress.constants.ZegoPublisherState;
import im.zego.zegoexpress.constants.ZegoRemoteDeviceState;
import im.zego.zegoexpress.constants.ZegoRoomState;
import im.zego.zegoexpress.constants.ZegoScenario;
import im.zego.zegoexpress.constants.ZegoTrafficControlMinVideoBitrateMode;
import im.zego.zegoexpress.constants.ZegoUpdateType;
import im.zego.zegoexpress.constants.ZegoVideoCodecID;
import im.zego.zegoexpress.constants.ZegoVideoEncodedFrameFormat;
import im.zego.zegoexpress.constants.ZegoVideoFlipMode;
import im.zego.zegoexpress.constants.ZegoVideoFrameFormat;
import im.zego.zegoexpress.constants.ZegoVideoMirrorMode;
import im.zego.zegoexpress.constants.ZegoViewMode;
import im.zego.zegoexpress.constants.ZegoVolumeType;
import im.zego.zegoexpress.entity.ZegoAudioConfig;
import im.zego.zegoexpress.entity.ZegoAudioFrameParam;
import im.zego.zegoexpress.entity.ZegoAudioMixingData;
import im.zego.zegoexpress.entity.ZegoBarrageMessageInfo;
import im.zego.zegoexpress.entity.ZegoBeautifyOption;
import im.zego.zegoexpress.entity.ZegoBroadcastMessageInfo;
import im.zego.zegoexpress.entity.ZegoCDNConfig;
import im.zego.zegoexpress.entity.ZegoCanvas;
import im.zego.zegoexpress.entity.ZegoCustomAudioConfig;
import im.zego.zegoexpress.entity.ZegoCustomVideoCaptureConfig;
import im.zego.zegoexpress.entity.ZegoCustomVideoRenderConfig;
import im.zego.zegoexpress.entity.ZegoDataRecordConfig;
import im.zego.zegoexpress.entity.ZegoDataRecordProgress;
import im.zego.zegoexpress.entity.ZegoEngineConfig;
import im.zego.zegoexpress.entity.ZegoMixerTask;
import im.zego.zegoexpress.entity.ZegoPlayStreamQuality;
import im.zego.zegoexpress.entity.ZegoPlayerConfig;
import im.zego.zegoexpress.entity.ZegoPublishStreamQuality;
import im.zego.zegoexpress.entity.ZegoReliableMessage;
import im.zego.zegoexpress.entity.ZegoReverbParam;
import im.zego.zegoexpress.entity.ZegoRoomConfig;
import im.zego.zegoexpress.entity.ZegoStream;
import im.zego.zegoexpress.entity.ZegoStreamRelayCDNInfo;
import im.zego.zegoexpress.entity.ZegoUser;
import im.zego.zegoexpress.entity.ZegoVideoConfig;
import im.zego.zegoexpress.entity.ZegoVideoEncodedFrameParam;
import im.zego.zegoexpress.entity.ZegoVideoFrameParam;
import im.zego.zegoexpress.entity.ZegoVoiceChangerParam;
import im.zego.zegoexpress.entity.ZegoWatermark;
import im.zego.zegoexpress.utils.ZegoCallbackHelpers;
import im.zego.zegoexpress.utils.ZegoDebugLevel;
import im.zego.zegoexpress.utils.ZegoLibraryLoadUtil;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every member here is static, so the engine state lives in class fields shared by all callers.
 * Several steps synchronize on ZegoExpressEngineJni.class: publishing the engine, handler
 * registration, teardown and every access to the callback maps.
 */
public final class ZegoExpressEngineJni {

    // Error code base
    public static final int ERRCODE_OFFSET = 1000;
    public static final int RESERVE_SEGMENT = 1000000;

    public static final int ZEGO_ERRCODE_ENGINE_APPID_ZERO = 1001000;
    public static final int ZEGO_ERRCODE_ENGINE_APPSIGN_INVALID_LENGTH = 1001001;
    public static final int ZEGO_ERRCODE_ENGINE_APPSIGN_INVALID_CHARACTER = 1001002;
    public static final int ZEGO_ERRCODE_ENGINE_APPSIGN_NULL = 1001003;
    public static final int ZEGO_ERRCODE_ENGINE_EVENT_HANDLER_NULL = 1001027;
    public static final int ZEGO_ERRCODE_ENGINE_EVENT_HANDLER_COUNT_EXCEED = 1001028;

    /**
     * setEventHandler returns this code when engine is still null.
     */
    public static final int ZEGO_ERRCODE_COMMON_ENGINE_NOT_CREATED = 1000001;

    public static final int MAX_EVENT_HANDLE_COUNT = 16;

    /**
     * Zero is the only success value here. Each wrapper compares its native result with it to pick
     * INFO or ERROR, and printDebugInfo toasts and forwards only non-zero codes unless
     * enableDebugErrorAlways is set.
     */
    public static final int ZEGO_ERRCODE_SUCCESS = 0;

    // Jni module
    public static final int ZEGO_EXPRESS_MODULE_JNI = 12;

    /**
     * Module numbers passed as the module argument of printDebugInfo and on to printDebugInfoJni.
     * Some callers pass the literal 2 instead of ROOM, which has the same value.
     */
    public static final class ZegoInnerModule {
        public static final int COMMON = 0;

        public static final int ENGINE = 1;
        public static final int ROOM = 2;
        public static final int PUBLISHER = 3;
        public static final int PLAYER = 4;
        public static final int MIXER = 5;
        public static final int DEVICE = 6;
        public static final int PREPROCESS = 7;
        public static final int MEDIAPLAYER = 8;
        public static final int IM = 9;
        public static final int RECODER = 10;
        public static final int CUSTOM_VIDEO_IO = 11;
        public static final int CUSTOM_AUDIO_IO = 12;
    }

    /**
     * The field is volatile so that a later load by ensureSoLoaded on one thread is seen by
     * others. It stays false when the static System.loadLibrary call failed, and ensureSoLoaded
     * then tries its other loaders.
     */
    public static volatile boolean hasSoLoaded = false;

    static {
        // The library loads while the class is initialised. An UnsatisfiedLinkError is swallowed
        // so the class still initialises; native methods only work if this load succeeded or
        // ensureSoLoaded later set hasSoLoaded.
        try {
            System.loadLibrary("ZegoExpressEngine");
            hasSoLoaded = true;
        } catch (UnsatisfiedLinkError error) {
            hasSoLoaded = false;
        }
    }

    /**
     * This is the last configuration passed to setEngineConfig, or a default instance when that
     * call got null. release does not clear it.
     */
    public static ZegoEngineConfig mEngineConfig;
    /**
     * The field starts true, createEngine overwrites it and release sets it back to true.
     * printDebugInfo shows error toasts only while it is true.
     */
    public static boolean mIsTestEnv = true;
    /**
     * The Application given to createEngine, used by printDebugInfo as the toast context. release
     * sets it to null, and from then on no toasts appear.
     */
    public static Application context;
    /**
     * Both this flag and the next are set from advancedConfig in setEngineConfig, where any value
     * except the exact string "false" switches them on. release does not reset either of them.
     */
    public static boolean enableToastOnTestEnv = true;
    /**
     * When true, printDebugInfo forwards successful calls to onDebugError too, not only failures.
     */
    public static boolean enableDebugErrorAlways = false;
    /**
     * The language picks the exception text in createEngine and is sent to native code by
     * setDebugVerbose. release resets it to ENGLISH.
     */
    public static ZegoLanguage language = ZegoLanguage.ENGLISH;
    /**
     * createEngine creates this handler on the main looper. Each posting callback checks it first
     * and drops the event while it is null, which is the case before createEngine succeeds and
     * after release.
     */
    public static Handler mUIHandler;
    /**
     * There is a single event handler slot. setEventHandler refuses to replace a non-null handler
     * with another non-null one, so the old one has to be cleared with null first.
     */
    public static IZegoEventHandler eventHandler = null;
    public static IZegoAudioMixingHandler iZegoAudioMixingHandler;
    public static IZegoAudioDataHandler iZegoAudioDataHandler;
    /**
     * These two handlers are stored as Object and invoked only through ZegoCallbackHelpers. The
     * shown code never casts them to a specific interface.
     */
    public static Object mCustomVideoCaptureHandler;
    public static Object mCustomVideoRenderHandler;
    /**
     * Record events go straight to this handler on the calling thread, without posting. release
     * sets it to null.
     */
    public static IZegoDataRecordEventHandler iZegoDataRecordEventHandler;

    // Set once the custom video capture handler has been told to start, so a stop is forwarded only after a start
    public static boolean isCustomVideoCapturing = false;

    /**
     * Pending result callbacks, keyed by the sequence number that the matching native request
     * returns. Each request method writes its map under the class lock. The matching result method
     * reads and removes the entry under the same lock on the main thread, and release clears all
     * nine maps.
     */
    public static HashMap<Integer, IZegoPublisherUpdateCdnUrlCallback> sPublisherUpdateCDNURLHandler = new HashMap<Integer, IZegoPublisherUpdateCdnUrlCallback>();
    public static HashMap<Integer, IZegoPublisherSetStreamExtraInfoCallback> sPublisherUpdateStreamExtraInfoHandler = new HashMap<Integer, IZegoPublisherSetStreamExtraInfoCallback>();
    public static HashMap<Integer, IZegoIMSendBarrageMessageCallback> sIMSendBarragetMssageHandler = new HashMap<Integer, IZegoIMSendBarrageMessageCallback>();
    public static HashMap<Integer, IZegoMixerStartCallback> sMixerStartResultHandler = new HashMap<Integer, IZegoMixerStartCallback>();
    /**
     * Start and stop results have separate maps, so a start and a stop that get the same sequence
     * number do not overwrite each other.
     */
    public static HashMap<Integer, IZegoMixerStopCallback> sMixerStopResultHandler = new HashMap<Integer, IZegoMixerStopCallback>();
    public static HashMap<Integer, IZegoIMSendBroadcastMessageCallback> sIMSendBoradcastMssageHandler = new HashMap<Integer, IZegoIMSendBroadcastMessageCallback>();
    public static HashMap<Integer, IZegoIMSendCustomCommandCallback> sIMSendCustomCommandHandler = new HashMap<Integer, IZegoIMSendCustomCommandCallback>();
    public static HashMap<Integer, IZegoRoomSendReliableMessageCallback> sRoomSendReliableMessageResultHandler = new HashMap<Integer, IZegoRoomSendReliableMessageCallback>();
    public static HashMap<Integer, IZegoRoomGetReliableMessageCallback> sRoomGetReliableMessageResultHandler = new HashMap<Integer, IZegoRoomGetReliableMessageCallback>();

    /**
     * The field is volatile so the unlocked early return in createEngine and the read in getEngine
     * see the value published inside the lock. Non-null means createEngine succeeded and release
     * has not run since.
     */
    public static volatile ZegoExpressEngine engine;
    /**
     * destroyEngine stores this callback, and onEngineUninitUpdate calls it once and then clears
     * it.
     */
    public static IZegoDestroyCompletionCallback iZegoDestroyCompletionCallback;

    /**
     * One reusable frame-parameter object per audio data kind. Each onXxxAudioData call overwrites
     * sampleRate and channel before passing the object on, so a handler that keeps the values past
     * the call must copy them.
     */
    public static ZegoAudioFrameParam zegoCaptureAudioFrameParam = new ZegoAudioFrameParam();
    public static ZegoAudioFrameParam zegoRemoteAudioFrameParam = new ZegoAudioFrameParam();
    public static ZegoAudioFrameParam zegoMixedAudioFrameParam = new ZegoAudioFrameParam();

    /**
     * Returns whether the native library is available. When the static load failed and libName is
     * non-empty, it first tries ZegoLibraryLoadUtil.loadSpecialLibrary, and any error from that
     * returns false. If hasSoLoaded is still false, or libName was empty, it tries loadSoFile with
     * a fixed file name and returns that result. If the static load already worked, it returns
     * true without calling either loader.
     */
    public static boolean ensureSoLoaded(Context context, String libName) {
        if (!hasSoLoaded && !TextUtils.isEmpty(libName)) {
            try {
                // A false result from this loader is not returned; control falls through to the
                // fixed-name attempt below.
                hasSoLoaded = ZegoLibraryLoadUtil.loadSpecialLibrary(libName, context);
            } catch (UnsatisfiedLinkError e) {
                Log.e("ZEGO", String.format("Load library %s failed", libName), e);
                return false;
            } catch (Exception e) {
                Log.e("ZEGO", String.format("Load library %s failed", libName), e);
                return false;
            }
        }
        // This branch is reached when the static load failed and no name was given, or when the
        // named load reported false.
        if (!hasSoLoaded) {
            try {
                hasSoLoaded = ZegoLibraryLoadUtil.loadSoFile("libZegoExpressSDK.so", context);
                return hasSoLoaded;
            } catch (UnsatisfiedLinkError e) {
                Log.e("ZEGO", "Load library libZegoExpressSDK.so failed",e);
                return false;
            }
        }
        return true;
    }

    /**
     * Creates the engine once and returns it. When one already exists, every argument is ignored,
     * including eventHandler. Native init runs before the lock is taken, and Java state is set
     * only when it returns success. A failed init returns null and leaves mUIHandler as it was, so
     * callbacks stay dropped after a first failed call.
     */
    public static ZegoExpressEngine createEngine(long appID, String appSign, boolean isTestEnv, ZegoScenario scenario, Application application, IZegoEventHandler eventHandler) {

        // A repeated call returns the current instance without touching the scenario, application
        // or handler it was given.
        if(engine != null) {
            return engine;
        }

        // A null application throws with a message in the current language, before any native call
        // is made.
        if ( null == application ) {
            switch (language) {
                case CHINESE:{
                    throw new RuntimeException("输入application参数异常");
                }
                case ENGLISH:{
                    throw new RuntimeException("Input application parameter abnormal");
                }
            }
        }

        // scenario must be non-null because value() is called on it here. The result is logged
        // before it is tested, so a failed init still produces a log line and, in a test
        // environment, possibly a toast.
        int ret = engineInitJni(appID, appSign, isTestEnv, scenario.value(), application);
        printDebugInfo(ret == ZEGO_ERRCODE_SUCCESS ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR, ZegoInnerModule.COMMON, "createEngine", ret);
        if (ret != ZEGO_ERRCODE_SUCCESS) return null;

        // Java state is published under the class lock, the same lock that destroyEngine and
        // setEventHandler take.
        synchronized (ZegoExpressEngineJni.class) {

            // The handler is bound to the main looper, so every callback posted through it runs on
            // the UI thread, whichever native thread raised the event.
            mUIHandler = new Handler(Looper.getMainLooper());

            ZegoExpressEngineJni.context = application;
            ZegoExpressEngineJni.mIsTestEnv = isTestEnv;
            engine = new ZegoExpressEngine();

            // The handler is registered only when one is given. Passing null leaves eventHandler
            // unchanged, and after release that means null.
            if (eventHandler != null) {
                engine.setEventHandler(eventHandler);
            }

            return engine;
        }
    }

    /**
     * Stores the configuration and passes it to native code in flattened form. Two advancedConfig
     * keys also set Java-side flags. The nested render and capture configs are reduced to presence
     * booleans and enum values, with -1 for absent parts, and the advanced map becomes one string.
     */
    public static void setEngineConfig(ZegoEngineConfig config) {
        if (config != null) {
            if(config.advancedConfig != null) {
                // Only the literal "false" turns a flag off; "False", "0" or an empty string turn
                // it on. A null value under the key leaves the flag as it was.
                if (config.advancedConfig.containsKey("enable_toast_on_test_env")) {
                    String advancedString = config.advancedConfig.get("enable_toast_on_test_env");
                    if (advancedString != null) {
                        enableToastOnTestEnv = !advancedString.equals("false");
                    }
                }
                if (config.advancedConfig.containsKey("enable_debug_error_always")) {
                    String advancedString = config.advancedConfig.get("enable_debug_error_always");
                    if (advancedString != null) {
                        enableDebugErrorAlways = !advancedString.equals("false");
                    }
                }
            }

           // The caller's object is stored by reference, so later changes to it are visible
           // through mEngineConfig.
           mEngineConfig = config;
        } else {
            // A null config is replaced by a default instance so the reads below do not start from
            // null.
            mEngineConfig = new ZegoEngineConfig();
        }

        // advancedConfig is flattened into key=value pairs, each followed by a semicolon. Example:
        // a map holding a=1 and b=x becomes "a=1;b=x;", in the map's key iteration order. A key or
        // value that contains = or ; is not escaped.
        String advancedConfigString = "";

        if (mEngineConfig.advancedConfig != null) {
            for (String key: mEngineConfig.advancedConfig.keySet()) {
                advancedConfigString += key + "=" + mEngineConfig.advancedConfig.get(key) + ";";
            }
        }

        // -1 marks the values of an absent render config, and hasRenderConfig tells the native
        // side whether the other three values apply.
        boolean hasRenderConfig = false;
        int renderFormat = -1;
        boolean renderEngine = false;
        int renderBufferType = -1;

        if (mEngineConfig.customVideoRenderConfig != null){
            hasRenderConfig = true;
            // When a render config is present, its frameFormatSeries and bufferType must be
            // non-null, since value() is called on both.
            renderFormat = mEngineConfig.customVideoRenderConfig.frameFormatSeries.value();
            renderEngine = mEngineConfig.customVideoRenderConfig.enableEngineRender;
            renderBufferType = mEngineConfig.customVideoRenderConfig.bufferType.value();
        }

        // The main and aux capture configs are encoded the same way: a presence flag plus the
        // buffer-type value, or -1 when absent.
        boolean hasMainCaptureConfig = false;
        int captureMainBufferType = -1;
        if (mEngineConfig.customVideoCaptureMainConfig != null){
            hasMainCaptureConfig = true;
            captureMainBufferType = mEngineConfig.customVideoCaptureMainConfig.bufferType.value();
        }

        boolean hasAuxCaptureConfig = false;
        int captureAuxBufferType = -1;
        if (mEngineConfig.customVideoCaptureAuxConfig != null){
            hasAuxCaptureConfig = true;
            captureAuxBufferType = mEngineConfig.customVideoCaptureAuxConfig.bufferType.value();
        }

        // logConfig is dereferenced without a check, so the stored config must carry one, the
        // default instance included.
        setEngineInitConfigToJni(mEngineConfig,
                hasRenderConfig, renderFormat, renderEngine, renderBufferType,
                hasMainCaptureConfig, captureMainBufferType,
                hasAuxCaptureConfig, captureAuxBufferType,
                mEngineConfig.logConfig.logPath,
                mEngineConfig.logConfig.logSize,
                advancedConfigString);
    }

    /**
     * Stores the completion callback, clears Java state through release and then asks native code
     * to uninitialise asynchronously. onEngineUninitUpdate fires the callback later. All three
     * steps run under the class lock, so they cannot interleave with createEngine's publishing
     * block or with the callback-map accesses.
     */
    public static void destroyEngine(IZegoDestroyCompletionCallback iZegoDestroyCompletionCallback) {
        synchronized (ZegoExpressEngineJni.class) {
            ZegoExpressEngineJni.iZegoDestroyCompletionCallback = iZegoDestroyCompletionCallback;
            // release runs before the native uninit call. Events raised during teardown therefore
            // find mUIHandler null and are dropped instead of reaching the old handler.
            release();
            engineUninitAsyncJni();
        }
    }

    /**
     * Returns 0 on success, ZEGO_ERRCODE_COMMON_ENGINE_NOT_CREATED when no engine exists, and the
     * preset refusal code otherwise. Example: with handler A set, a call with B returns the
     * refusal code and logs an ERROR. A call with null then returns 0 and clears the slot, and a
     * call with B after that returns 0.
     */
    public static int setEventHandler(IZegoEventHandler handler) {

        synchronized (ZegoExpressEngineJni.class) {
            // The result starts at the refusal code because the refusal branch is the only path
            // that leaves it unchanged.
            int ret = 1000008;
            if (engine == null) {
                ret = ZEGO_ERRCODE_COMMON_ENGINE_NOT_CREATED;
            } else if (eventHandler != null && handler != null) {
                printDebugInfo(ZegoDebugLevel.ERROR, ZegoInnerModule.ENGINE, "setEventHandler", 1000008);
            } else {
                eventHandler = handler;
                ret = 0;
            }

            return ret;
        }
    }

    /**
     * Resets Java-side engine state: the handlers, the pending callback maps, context, engine, the
     * UI handler, the test-environment flag and the language. It leaves mEngineConfig,
     * hasSoLoaded, the toast and debug flags, isCustomVideoCapturing and the destroy completion
     * callback untouched. It takes no lock itself; destroyEngine calls it while holding the class
     * lock.
     */
    public static void release() {
        ZegoExpressEngineJni.eventHandler = null;
        // Each map is checked for null because the fields are public and can be reassigned from
        // outside.
        if (ZegoExpressEngineJni.sPublisherUpdateCDNURLHandler != null) {
            ZegoExpressEngineJni.sPublisherUpdateCDNURLHandler.clear();
        }

        if (ZegoExpressEngineJni.sPublisherUpdateStreamExtraInfoHandler != null) {
            ZegoExpressEngineJni.sPublisherUpdateStreamExtraInfoHandler.clear();
        }

        if (ZegoExpressEngineJni.sMixerStartResultHandler != null) {
            ZegoExpressEngineJni.sMixerStartResultHandler.clear();
        }

        if (ZegoExpressEngineJni.sMixerStopResultHandler != null) {
            ZegoExpressEngineJni.sMixerStopResultHandler.clear();
        }

        if (ZegoExpressEngineJni.sIMSendBoradcastMssageHandler != null) {
            ZegoExpressEngineJni.sIMSendBoradcastMssageHandler.clear();
        }

        if (ZegoExpressEngineJni.sIMSendCustomCommandHandler != null) {
            ZegoExpressEngineJni.sIMSendCustomCommandHandler.clear();
        }

        if (ZegoExpressEngineJni.sIMSendBarragetMssageHandler != null) {
            ZegoExpressEngineJni.sIMSendBarragetMssageHandler.clear();
        }

        if (ZegoExpressEngineJni.sRoomSendReliableMessageResultHandler != null) {
            ZegoExpressEngineJni.sRoomSendReliableMessageResultHandler.clear();
        }

        if (ZegoExpressEngineJni.sRoomGetReliableMessageResultHandler != null) {
            ZegoExpressEngineJni.sRoomGetReliableMessageResultHandler.clear();
        }

        // The audio, render, capture and record handlers are cleared here, so the synchronous
        // callbacks that check them stop delivering at once.
        ZegoExpressEngineJni.iZegoAudioMixingHandler = null;
        ZegoExpressEngineJni.iZegoAudioDataHandler = null;
        ZegoExpressEngineJni.mCustomVideoRenderHandler = null;
        ZegoExpressEngineJni.mCustomVideoCaptureHandler = null;
        iZegoDataRecordEventHandler = null;

        // With mUIHandler null, later events are no longer posted, and with context null,
        // printDebugInfo stops toasting. Runnables that are already queued still run, but they
        // find eventHandler null.
        ZegoExpressEngineJni.context = null;
        ZegoExpressEngineJni.engine = null;
        mIsTestEnv = true;
        mUIHandler = null;
        language = ZegoLanguage.ENGLISH;

        // Media players are torn down through ZegoMediaPlayerJni as part of the same release.
        ZegoMediaPlayerJni.destroyAllMediaPlayer();

        ZegoExpressEngineJni.setCustomVideoCaptureHandler(null);
        ZegoExpressEngineJni.setCustomVideoRenderHandler(null);
    }

    /**
     * Calls the completion stored by destroyEngine on whichever thread invokes this method,
     * without posting, then clears the field so a second call does nothing.
     */
    public static void onEngineUninitUpdate() {
        if (null != iZegoDestroyCompletionCallback) {
            iZegoDestroyCompletionCallback.onDestroyCompletion();
            iZegoDestroyCompletionCallback = null;
        }
    }

    public static ZegoExpressEngine getEngine() {
        // Returns null before createEngine succeeds and after destroyEngine.
        return engine;
    }

    // DEBUG

    public static String getVersion() {
        // Passes the native version string through unchanged, with no engine check and no logging.
        return getVersionJni();
    }

    /**
     * The native call returns nothing, so this is always logged as a success.
     */
    public static void uploadLog() {
        ZegoExpressEngineJni.uploadLogJni();
        ZegoExpressEngineJni.printDebugInfo(ZegoDebugLevel.INFO, ZegoInnerModule.ENGINE, "uploadLog", ZEGO_ERRCODE_SUCCESS);
    }

    public static void setDebugVerbose(boolean enable, ZegoLanguage ZegoLanguageOther) {
        // The language is stored before the native call, so createEngine's messages use it from
        // now on. A null argument fails at language.value() after the field has already been set.
        language = ZegoLanguageOther;
        ZegoExpressEngineJni.setDebugVerboseJni(enable, language.value());
        printDebugInfo(ZegoDebugLevel.INFO, ZegoInnerModule.ENGINE, "setDebugVerbose", ZEGO_ERRCODE_SUCCESS);
    }

    /**
     * This is the shared logging step behind most wrappers. Native code formats the line, and an
     * empty result ends processing. A non-zero code toasts when the test environment and toasts
     * are both on, then goes to onDebugError if a UI handler exists. A zero code goes on only when
     * enableDebugErrorAlways is set. Example: code 0 with default flags returns before
     * onDebugError; code 1000001 in a test environment toasts and reaches onDebugError.
     */
    public static void printDebugInfo(ZegoDebugLevel level, int module, String bizName, int errCode, Object... strs) {
        String logStr = ZegoExpressEngineJni.printDebugInfoJni(level.value(), module, bizName, errCode, strs);

        // An empty formatted line stops everything below, including the toast and onDebugError.
        if (logStr.equals("")) return;

        if (errCode != ZEGO_ERRCODE_SUCCESS && mIsTestEnv && enableToastOnTestEnv) {
            showToastMsg(logStr, ZegoExpressEngineJni.context);
        }

        // The toast check comes before this return, so a success never toasts, even when
        // enableDebugErrorAlways forwards it.
        if (errCode == ZEGO_ERRCODE_SUCCESS && !enableDebugErrorAlways)
            return;

        // onDebugError repeats this null check itself; this one only skips the call.
        if (mUIHandler == null) return;

        onDebugError(errCode, bizName, logStr);
    }

    // ENGINE
    public static void setAppOrientation(ZegoOrientation orientation, ZegoPublishChannel channel) {
        // A null orientation is sent as ORIENTATION_0. channel has no default and must be
        // non-null.
        int ret;

        if (orientation == null)
            ret = setAppOrientationJni(ZegoOrientation.ORIENTATION_0.value(), channel.value());
        else {
            ret = setAppOrientationJni(orientation.value(), channel.value());
        }

        printDebugInfo(ret == ZEGO_ERRCODE_SUCCESS ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR, ZegoInnerModule.PUBLISHER, "setAppOrientation", ret);
    }

    public static ZegoAudioConfig getAudioConfig() {
        // Returns whatever object the native side builds; nothing is logged.
        return getAudioConfigJni();
    }

    public static void setAudioConfig(ZegoAudioConfig config) {
        int ret;
        // A null config is sent as -1 for bitrate, channel and codec. A non-null config needs a
        // non-null channel and codecID because value() is called on both.
        if (config != null) {
            ret = setAudioConfigJni(config.bitrate, config.channel.value(), config.codecID.value());
        } else {
            ret = setAudioConfigJni(-1, -1, -1);
        }
        printDebugInfo(ret == ZEGO_ERRCODE_SUCCESS ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR, ZegoInnerModule.PUBLISHER, "setAudioConfig", ret);
    }

    public static void setVideoConfig(ZegoVideoConfig config, ZegoPublishChannel channel) {
        // The codec falls back to DEFAULT when the config or its codecID is null. The config
        // itself is still passed as it is, null included.
        ZegoVideoCodecID codecID = ZegoVideoCodecID.DEFAULT;
        if (config != null && config.codecID != null) {
            codecID = config.codecID;
        }
        int ret = setVideoConfigJni(config, channel.value(), codecID.value());
        printDebugInfo(ret == ZEGO_ERRCODE_SUCCESS ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR, ZegoInnerModule.PUBLISHER, "setVideoConfig", ret);
    }

    public static ZegoVideoConfig getVideoConfig(ZegoPublishChannel channel) {
        // channel must be non-null; the returned config comes straight from native code.
        return getVideoConfigJni(channel.value());
    }

    public static void setVideoMirrorMode(ZegoVideoMirrorMode mode, ZegoPublishChannel channel) {
        int ret;
        // A null mode is sent as ONLY_PREVIEW_MIRROR.
        if (mode == null) {
            ret = ZegoVideoMirrorModeJni(ZegoVideoMirrorMode.ONLY_PREVIEW_MIRROR.value(), channel.value());
        } else {
            ret = ZegoVideoMirrorModeJni(mode.value(), channel.value());
        }
        printDebugInfo(ret == ZEGO_ERRCODE_SUCCESS ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR, ZegoInnerModule.PUBLISHER, "setVideoMirrorMode", ret);
    }

    public static void enablePublishDirectToCDN(boolean enable, ZegoCDNConfig cdnConfig, ZegoPublishChannel channel) {
        // The native result is discarded and nothing is logged. cdnConfig is passed through
        // without a null check.
        enablePublishDirectToCDNJni(enable, cdnConfig, channel.value());
    }

    public static void enableTrafficControl(boolean enable, int property) {
        // property is passed through as a raw int with no check here.
        int ret = enableTrafficControlJni(enable, property);
        printDebugInfo(ret == ZEGO_ERRCODE_SUCCESS ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR, ZegoInnerModule.PUBLISHER, "enableTrafficControl", ret);
    }

    public static void setMinVideoBitrateForTrafficControl(int bitrate, ZegoTrafficControlMinVideoBitrateMode mode) {
        // mode must be non-null. The native result is discarded, so failures are not logged.
        setMinVideoBitrateForTrafficControlJni(bitrate, mode.value());
    }

    public static void enableHardwareEncoder(boolean enable) {
        int ret = enableHardwareEncoderJni(enable);
        printDebugInfo(ret == ZEGO_ERRCODE_SUCCESS ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR, ZegoInnerModule.PUBLISHER, "enableHardwareEncoder", ret);
    }

    public static void enableHardwareDecoder(boolean enable) {
        int ret = enableHardwareDecoderJni(enable);
        printDebugInfo(ret == ZEGO_ERRCODE_SUCCESS ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR, ZegoInnerModule.PLAYER, "enableHardwareDecoder", ret);
    }

    public static void setCapturePipelineScaleMode(ZegoCapturePipelineScaleMode mode) {
        // mode must be non-null because value() is called on it.
        int ret = setCapturePipelineScaleModeJni(mode.value());
        printDebugInfo(ret == ZEGO_ERRCODE_SUCCESS ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR, ZegoInnerModule.PUBLISHER, "setCapturePipelineScaleMode", ret);
    }

    // ROOM

    public static int loginRoom(String roomID, ZegoUser user, ZegoRoomConfig config) {
        if (config != null) {
            int maxMemberCount = config.maxMemberCount;
            boolean isUserStatusNotify = config.isUserStatusNotify;
        }

        if (user != null) {
            String userID = user.userID;
            String userName = user.userName;
        }

        // A null roomID becomes an empty string before the native call. user and config are passed
        // on as they are.
        if (roomID == null) {
            roomID = "";
        }

        // Logs under module 2, the ROOM value, and returns the native code unchanged.
        int ret = loginRoomJni(user, roomID, config);
        printDebugInfo(ret == ZEGO_ERRCODE_SUCCESS ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR, 2, "loginRoom", ret);

        return ret;
    }

    public static void logoutRoom(String roomID) {
        // roomID is passed on as it is, null included, unlike the three-argument loginRoom.
        int ret = logoutRoomJni(roomID);
        printDebugInfo(ret == ZEGO_ERRCODE_SUCCESS ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR, 2, "logoutRoom", ret);
    }


    // PUBLISH
    public static int startPublishingStream(final String streamID, ZegoPublishChannel channel) {
        // Returns the native code unchanged after logging it under the tag "startPublish".
        int ret = startPublishingStreamJni(streamID, channel.value());
        printDebugInfo(ret == ZEGO_ERRCODE_SUCCESS ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR, ZegoInnerModule.PUBLISHER, "startPublish", ret);

        return ret;
    }

    public static void stopPublishingStream(ZegoPublishChannel channel) {
        // channel must be non-null. The log tag here is "stopPublishJni".
        int ret = stopPublishingStreamJni(channel.value());
        printDebugInfo(ret == ZEGO_ERRCODE_SUCCESS ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR, ZegoInnerModule.PUBLISHER, "stopPublishJni", ret);
    }

    public static void startPreview(ZegoCanvas canvas, ZegoPublishChannel channel) {
        int ret;
        // There are three cases. With no canvas, a null view goes down with ASPECT_FILL and
        // background 0. A canvas without viewMode keeps its view and background but uses
        // ASPECT_FILL. Otherwise every canvas field is passed. startPlayingStream falls back to
        // ASPECT_FIT instead.
        if (canvas == null) {
            ret = startPreviewJni(null, ZegoViewMode.ASPECT_FILL.value(), 0, channel.value());
        } else if (canvas.viewMode == null) {
            ret = startPreviewJni(canvas.view, ZegoViewMode.ASPECT_FILL.value(), canvas.backgroundColor, channel.value());
        } else {
            ret = startPreviewJni(canvas.view, canvas.viewMode.value(), canvas.backgroundColor, channel.value());
        }
        printDebugInfo(ret == ZEGO_ERRCODE_SUCCESS ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR, ZegoInnerModule.PUBLISHER, "startPreview", ret);
    }

    public static void stopPreview(ZegoPublishChannel channel) {
        int ret = stopPreviewJni(channel.value());
        printDebugInfo(ret == ZEGO_ERRCODE_SUCCESS ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR, ZegoInnerModule.PUBLISHER, "stopPreview", ret);
    }

    public static void setPublishWatermark(ZegoWatermark watermark, boolean isPreviewVisible, ZegoPublishChannel channel) {
        // The watermark object is passed on unchanged, null included.
        int ret = setPublishWatermarkJni(watermark, isPreviewVisible, channel.value());
        printDebugInfo(ret == ZEGO_ERRCODE_SUCCESS ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR, ZegoInnerModule.PUBLISHER, "setPublishWatermark", ret);
    }

    public static void sendSEI(byte[] data, ZegoPublishChannel channel) {
        // The byte array is passed on as given; no length or null check is done here.
        int ret = sendSEIJni(data, channel.value());
        printDebugInfo(ret == ZEGO_ERRCODE_SUCCESS ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR, ZegoInnerModule.PUBLISHER, "sendSEI", ret);
    }

    public static void mutePublishStreamVideo(boolean mute, ZegoPublishChannel channel) {
        // channel must be non-null; the mute flag goes to native code as it is.
        int ret = mutePublishStreamVideoJni(mute, channel.value());
        printDebugInfo(ret == ZEGO_ERRCODE_SUCCESS ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR, ZegoInnerModule.PUBLISHER, "mutePublishStreamVideo", ret);
    }

    public static void mutePublishStreamAudio(boolean mute, ZegoPublishChannel channel) {
        int ret = mutePublishStreamAudioJni(mute, channel.value());
        printDebugInfo(ret == ZEGO_ERRCODE_SUCCESS ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR, ZegoInnerModule.PUBLISHER, "mutePublishStreamAudio", ret);
    }

    // PLAY
    public static int startPlayingStream(final String streamID, ZegoCanvas canvas, ZegoPlayerConfig config) {
        // The video layer defaults to AUTO, and the CDN config to null, whenever config or the
        // field in question is null.
        int videoLayerCode = ZegoPlayerVideoLayer.AUTO.value();
        if (config != null && config.videoLayer != null)
            videoLayerCode = config.videoLayer.value();

        ZegoCDNConfig cdnConfig = null;

        if (config != null && config.cdnConfig != null) {
            cdnConfig = config.cdnConfig;
        }

        int ret;
        // With no canvas, the view is null and both the view mode and the background color are
        // sent as the raw value 0.
        if (canvas == null) {

            ret = startPlayingStreamJni(streamID, null, 0, 0, cdnConfig, videoLayerCode);
            printDebugInfo(ret == ZEGO_ERRCODE_SUCCESS ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR, ZegoInnerModule.PLAYER, "startPlayingStream", ret);
        } else {

            Object view = canvas.view;
            ZegoViewMode mode = canvas.viewMode;
            // A canvas without viewMode plays with ASPECT_FIT, while startPreview falls back to
            // ASPECT_FILL.
            if (mode == null) mode = ZegoViewMode.ASPECT_FIT;
            int viewMode = mode.value();
            int backgroundColor = canvas.backgroundColor;

            ret = startPlayingStreamJni(streamID, view, viewMode, backgroundColor, cdnConfig, videoLayerCode);
            printDebugInfo(ret == ZEGO_ERRCODE_SUCCESS ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR, ZegoInnerModule.PLAYER, "startPlayingStream", ret);
        }

        // Returns the native code from whichever branch ran, already logged under PLAYER.
        return ret;
    }

    public static void stopPlayingStream(String streamID) {
        // streamID goes to native code as it is, null included.
        int ret = stopPlayingStreamJni(streamID);
        printDebugInfo(ret == ZEGO_ERRCODE_SUCCESS ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR, ZegoInnerModule.PLAYER, "stopPlayingStream", ret);
    }

    public static void mutePlayStreamVideo(String streamID, boolean mute) {
        int ret = mutePlayStreamVideoJni(streamID, mute);
        printDebugInfo(ret == ZEGO_ERRCODE_SUCCESS ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR, ZegoInnerModule.PLAYER, "mutePlayStreamVideo", ret);
    }

    public static void mutePlayStreamAudio(String streamID, boolean mute) {
        int ret = mutePlayStreamAudioJni(streamID, mute);
        printDebugInfo(ret == ZEGO_ERRCODE_SUCCESS ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR, ZegoInnerModule.PLAYER, "mutePlayStreamAudio", ret);
    }

    public static void setPlayVolume(String streamID, int volume) {
        // The volume is forwarded without any range check here.
        int ret = setPlayVolumeJni(streamID, volume);
        printDebugInfo(ret == ZEGO_ERRCODE_SUCCESS ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR, ZegoInnerModule.PLAYER, "setPlayVolume", ret);
    }

    // DEVICE

    public static void muteMicrophone(boolean mute) {
        int ret = muteMicrophoneJni(mute);
        printDebugInfo(ret == ZEGO_ERRCODE_SUCCESS ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR, ZegoInnerModule.PUBLISHER, "muteMicrophone", ret);
    }

    public static boolean isMicrophoneMuted() {
        // Reads the state straight from native code, with no engine check and no logging.
        return isMicrophoneMutedJni();
    }

    public static void muteSpeaker(boolean mute) {
        int ret = muteSpeakerJni(mute);
        printDebugInfo(ret == ZEGO_ERRCODE_SUCCESS ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR, ZegoInnerModule.PUBLISHER, "muteSpeaker", ret);
    }

    public static boolean isSpeakerMuted() {
        return isSpeakerMutedJni();
    }

    public static void muteAudioOutput(boolean mute) {
        int ret = muteAudioOutputJni(mute);
        printDebugInfo(ret == ZEGO_ERRCODE_SUCCESS ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR, ZegoInnerModule.PUBLISHER, "muteAudioOutput", ret);
    }

    public static void setCaptureVolume(int volume) {
        // The capture volume is forwarded unclamped; no range check happens on the Java side.
        int ret = setCaptureVolumeJni(volume);
        printDebugInfo(ret == ZEGO_ERRCODE_SUCCESS ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR, ZegoInnerModule.PUBLISHER, "setCaptureVolume", ret);
    }

    public static void enableAudioCaptureDevice(boolean enable) {
        int ret = enableAudioCaptureDeviceJni(enable);
        printDebugInfo(ret == ZEGO_ERRCODE_SUCCESS ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR, ZegoInnerModule.PUBLISHER, "enableCaptureDevice", ret);
    }

    public static void setBuiltInSpeakerOn(boolean enable) {
        int ret = setBuiltInSpeakerOnJni(enable);
        printDebugInfo(ret == ZEGO_ERRCODE_SUCCESS ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR, ZegoInnerModule.DEVICE, "setBuiltInSpeakerOn", ret);
    }

    public static void enableCamera(boolean enable, ZegoPublishChannel channel) {
        // channel must be non-null because value() is called on it.
        int ret = enableCameraJni(enable, channel.value());
        printDebugInfo(ret == ZEGO_ERRCODE_SUCCESS ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR, ZegoInnerModule.PUBLISHER, "enableCamera", ret);
    }

    public static void useFrontCamera(boolean enable, ZegoPublishChannel channel) {
        int ret = useFrontCameraJni(enable, channel.value());
        printDebugInfo(ret == ZEGO_ERRCODE_SUCCESS ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR, ZegoInnerModule.PUBLISHER, "useFrontCamera", ret);
    }

    // PREPROCESS

    public static void enableAEC(boolean enable) {
        int ret = enableAECJni(enable);
        printDebugInfo(ret == ZEGO_ERRCODE_SUCCESS ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR, ZegoInnerModule.PUBLISHER, "enableAEC", ret);
    }

    public static void enableAGC(boolean enable) {
        int ret = enableAGCJni(enable);
        printDebugInfo(ret == ZEGO_ERRCODE_SUCCESS ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR, ZegoInnerModule.PUBLISHER, "enableAGC", ret);
    }

    public static void enableANS(boolean enable) {
        int ret = enableANSJni(enable);
        printDebugInfo(ret == ZEGO_ERRCODE_SUCCESS ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR, ZegoInnerModule.PUBLISHER, "enableANS", ret);
    }

    public static void enableDTX(boolean enable) {
        int ret = enableDTXJni(enable);
        printDebugInfo(ret == ZEGO_ERRCODE_SUCCESS ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR, ZegoInnerModule.PUBLISHER, "enableDTX", ret);
    }

    public static void enableVAD(boolean enable) {
        int ret = enableVADJni(enable);
        printDebugInfo(ret == ZEGO_ERRCODE_SUCCESS ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR, ZegoInnerModule.PUBLISHER, "enableVAD", ret);
    }

    public static void enableHeadphoneMonitor(boolean enable) {
        // Logged under the DEVICE module, like setHeadphoneMonitorVolume below.
        int ret = enableHeadphoneMonitorJni(enable);
        printDebugInfo(ret == ZEGO_ERRCODE_SUCCESS ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR, ZegoInnerModule.DEVICE, "enableHeadphoneMonitor", ret);
    }

    public static void setHeadphoneMonitorVolume(int volume) {
        int ret = setHeadphoneMonitorVolumeJni(volume);
        printDebugInfo(ret == ZEGO_ERRCODE_SUCCESS ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR, ZegoInnerModule.DEVICE, "setHeadphoneMonitorVolume", ret);
    }

    public static void enableHeadphoneAEC(boolean enable) {
        int ret = enableHeadphoneAECJni(enable);
        printDebugInfo(ret == ZEGO_ERRCODE_SUCCESS ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR, ZegoInnerModule.PREPROCESS, "enableAECWhenHeadsetDetected", ret);
    }

    public static void enableCheckPoc(boolean enable) {
        int ret = enableCheckPocJni(enable);
        printDebugInfo(ret == ZEGO_ERRCODE_SUCCESS ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR, ZegoInnerModule.PUBLISHER, "enableCheckPoc", ret);
    }

    public static void enableVirtualStereo(boolean enable, int angle) {
        // angle is forwarded as it is, with no range check here.
        int ret = enableVirtualStereoJni(enable, angle);
        printDebugInfo(ret == ZEGO_ERRCODE_SUCCESS ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR, ZegoInnerModule.PREPROCESS, "enableVirtualStereo", ret);
    }

    public static void setANSMode(ZegoANSMode mode) {
        // mode must be non-null because value() is called on it.
        int ret = setANSModeJni(mode.value());
        printDebugInfo(ret == ZEGO_ERRCODE_SUCCESS ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR, ZegoInnerModule.PREPROCESS, "setANSMode", ret);
    }

    public static void setAECMode(ZegoAECMode mode) {
        int ret = setAECModeJni(mode.value());
        printDebugInfo(ret == ZEGO_ERRCODE_SUCCESS ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR, ZegoInnerModule.PUBLISHER, "setAECMode", ret);
    }

    public static void sendBroadcastMessage(String roomID, String message, IZegoIMSendBroadcastMessageCallback iZegoIMSendBroadcastMessageCallback) {
        // The native call returns a sequence number, not an error code, and the callback is filed
        // under it for onIMSendBroadcastMessageResult. The step is always logged as success. A
        // null callback is stored too; the result handler then skips the call but still removes
        // the key.
        int seq = sendBroadcastMessageJni(roomID, message);

        synchronized (ZegoExpressEngineJni.class) {
            sIMSendBoradcastMssageHandler.put(seq, iZegoIMSendBroadcastMessageCallback);
        }
        printDebugInfo(ZegoDebugLevel.INFO, ZegoInnerModule.IM, "sendBroadcastMessage", ZEGO_ERRCODE_SUCCESS);
    }

    public static void sendBarrageMessage(String roomID, String message, IZegoIMSendBarrageMessageCallback iZegoIMSendBarrageMessageCallback) {
        // Uses the same sequence-number filing as sendBroadcastMessage, but writes no log line.
        int seq = sendBarrageMessageJni(roomID, message);

        synchronized (ZegoExpressEngineJni.class) {
            sIMSendBarragetMssageHandler.put(seq, iZegoIMSendBarrageMessageCallback);
        }
    }

    public static void sendCustomCommand(String roomID, String command, ArrayList<ZegoUser> toUserList, IZegoIMSendCustomCommandCallback iZegoIMSendCustomCommandCallback) {
        // toUserList must be non-null; it is copied into an array. The native argument order is
        // command, users, then roomID.
        ZegoUser[] toUserArray = toUserList.toArray(new ZegoUser[toUserList.size()]);
        int seq = sendCustomerMessageJni(command, toUserArray, roomID);

        synchronized (ZegoExpressEngineJni.class) {
            sIMSendCustomCommandHandler.put(seq, iZegoIMSendCustomCommandCallback);
        }
        printDebugInfo(ZegoDebugLevel.INFO, ZegoInnerModule.IM, "sendCustomCommand", ZEGO_ERRCODE_SUCCESS);
    }

    public static void setVoiceChangerParam(ZegoVoiceChangerParam param) {
        int ret = ZEGO_ERRCODE_SUCCESS;

        // A null param is never sent to native code. A fixed non-zero local code is logged
        // instead, so it shows at ERROR level and can toast.
        if (param != null) {
            ret = setVoiceChangerParamJni(param.pitch);
        } else {
            ret = 1007007;
        }

        printDebugInfo(ret == ZEGO_ERRCODE_SUCCESS ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR, ZegoInnerModule.PREPROCESS, "setVoiceChangerParam", ret);
    }

    public static void setReverbParam(ZegoReverbParam param) {
        int ret = ZEGO_ERRCODE_SUCCESS;

        // Each of the four reverb fields goes down as a separate float. A null param takes the
        // same local-error path as setVoiceChangerParam.
        if (param != null) {
            ret = setReverbParamJni(param.damping, param.dryWetRatio, param.reverberance, param.roomSize);
        } else {
            ret = 1007006;
        }

        printDebugInfo(ret == ZEGO_ERRCODE_SUCCESS ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR, ZegoInnerModule.PREPROCESS, "setVoiceChangerParam", ret);
    }

    public static void startMixerTask(ZegoMixerTask task, IZegoMixerStartCallback callback) {
        // The returned sequence number keys the callback for onMixerStartResult. task goes to
        // native code as it is.
        int seq = startMixerJni(task);

        synchronized (ZegoExpressEngineJni.class) {
            sMixerStartResultHandler.put(seq, callback);
        }
        printDebugInfo(ZegoDebugLevel.INFO, ZegoInnerModule.MIXER, "startMixerTask", ZEGO_ERRCODE_SUCCESS);
    }

    public static void stopMixerTask(ZegoMixerTask task, IZegoMixerStopCallback callback) {
        // The callback is filed under its own sequence number in the stop map, which
        // onMixerStopResult reads.
        int seq = stopMixerJni(task);

        synchronized (ZegoExpressEngineJni.class) {
            sMixerStopResultHandler.put(seq, callback);
        }
        printDebugInfo(ZegoDebugLevel.INFO, ZegoInnerModule.MIXER, "stopMixerTask", ZEGO_ERRCODE_SUCCESS);
    }

    public static void sendReliableMessage(String roomID, String msgType, String msgContent, int msgContentSize, IZegoRoomSendReliableMessageCallback callback) {
        // msgContentSize is passed separately from msgContent and is not derived from it here. No
        // log line is written.
        int seq = sendReliableMessageJni(roomID, msgType, msgContent, msgContentSize);
        synchronized (ZegoExpressEngineJni.class) {
            sRoomSendReliableMessageResultHandler.put(seq, callback);
        }
    }

    public static void getReliableMessage(String roomID, String msgType, IZegoRoomGetReliableMessageCallback callback) {
        // The callback waits in the get map until onRoomGetReliableMessageResult arrives with the
        // same sequence number.
        int seq = getReliableMessageJni(roomID, msgType);
        synchronized (ZegoExpressEngineJni.class) {
            sRoomGetReliableMessageResultHandler.put(seq, callback);
        }
    }

    public static int loginRoom(String roomID, ZegoUser user, ZegoRoomConfig config, String token) {
        // In this token overload a null roomID is not replaced, unlike the three-argument
        // loginRoom.
        int ret = loginRoomJni(user, roomID, config, token);
        printDebugInfo(ret == ZEGO_ERRCODE_SUCCESS ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR, 2, "loginRoom", ret);

        return ret;
    }

    public static void enableAudioMixing(boolean enable) {
        int ret = enableAudioMixingJni(enable);
        printDebugInfo(ret == ZEGO_ERRCODE_SUCCESS ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR, ZegoInnerModule.ENGINE, "enableAudioMixing", ret);
    }

    public static void muteLocalAudioMixing(boolean enable) {
        int ret = muteLocalAudioMixingJni(enable);
        printDebugInfo(ret == ZEGO_ERRCODE_SUCCESS ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR, ZegoInnerModule.ENGINE, "muteLocalAudioMixing", ret);
    }

    public static void setAudioMixingVolume(int volume) {
        int ret = setAudioMixingVolumeJni(volume);
        printDebugInfo(ret == ZEGO_ERRCODE_SUCCESS ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR, ZegoInnerModule.ENGINE, "setAudioMixingVolume", ret);
    }

    public static void setAudioMixingVolume(int volume, ZegoVolumeType mode) {
        // mode must be non-null. This overload calls a separate native entry that also takes the
        // volume type.
        int ret = setAudioMixingVolumeJniWithType(volume, mode.value());
        printDebugInfo(ret == ZEGO_ERRCODE_SUCCESS ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR, ZegoInnerModule.ENGINE, "setAudioMixingVolume", ret);
    }

    public static void addPublishCdnUrl(String streamID, String targetURL, IZegoPublisherUpdateCdnUrlCallback callback) {
        // The callback is filed under the returned sequence number in the CDN URL map.
        // removePublishCdnUrl uses the same map, so both are resolved by
        // onPublisherUpdateCdnUrlResult.
        int seq = addPublishCdnUrlJni(streamID, targetURL);

        synchronized (ZegoExpressEngineJni.class) {
            // The key is boxed explicitly. HashMap lookups compare keys with equals, so the later
            // get with an autoboxed int still finds the entry.
            sPublisherUpdateCDNURLHandler.put(new Integer(seq), callback);
        }
    }

    public static void removePublishCdnUrl(String streamID, String targetURL, IZegoPublisherUpdateCdnUrlCallback callback) {

        // Removal results share the map and the result method with additions, and the same
        // callback type.
        int seq = removePublishCdnUrlJni(streamID, targetURL);

        synchronized (ZegoExpressEngineJni.class) {
            sPublisherUpdateCDNURLHandler.put(new Integer(seq), callback);
        }
    }

    /**
     * Called from the native side. The lookup runs later on the main thread under the class
     * lock. The entry is removed only when a callback was found, so a null callback leaves its key
     * in the map until release() clears it.
     */
    public static void onPublisherUpdateCdnUrlResult(String targetURL, int errorCode, int seq) {

        // targetURL arrives with the result but is not passed on to the callback.
        if (mUIHandler == null) return;

        mUIHandler.post(new Runnable() {
            @Override
            public void run() {

                synchronized (ZegoExpressEngineJni.class) {
                    IZegoPublisherUpdateCdnUrlCallback cb = sPublisherUpdateCDNURLHandler.get(seq);
                    if (cb != null) {
                        cb.onPublisherUpdateCdnUrlResult(errorCode);
                        sPublisherUpdateCDNURLHandler.remove(seq);
                    }
                }
            }
        });
    }

    public static void setStreamExtraInfo(String extraInfo, ZegoPublishChannel channel, IZegoPublisherSetStreamExtraInfoCallback callback) {
        // channel must be non-null. The callback waits under the sequence number for
        // onPublisherUpdateStreamExtraInfoResult.
        int seq = setStreamExtraInfoJni(extraInfo, channel.value());

        synchronized (ZegoExpressEngineJni.class) {
            sPublisherUpdateStreamExtraInfoHandler.put(new Integer(seq), callback);
        }
    }

    public static void onPublisherUpdateStreamExtraInfoResult(int errorCode, int seq) {

        // Like the CDN result, this drops the result when no UI handler exists. The stored
        // callback then stays in the map until release.
        if (mUIHandler == null) return;

        mUIHandler.post(new Runnable() {
            @Override
            public void run() {

                synchronized (ZegoExpressEngineJni.class) {
                    IZegoPublisherSetStreamExtraInfoCallback cb = sPublisherUpdateStreamExtraInfoHandler.get(seq);
                    // The entry is removed only after a callback was found, so a null registration
                    // keeps its key until release clears the map.
                    if (cb != null) {
                        cb.onPublisherSetStreamExtraInfoResult(errorCode);
                        sPublisherUpdateStreamExtraInfoHandler.remove(seq);
                    }
                }
            }
        });
    }

    /**
     * Parses extendedData for the callbacks. Malformed text yields an empty object after the stack
     * trace is printed, so handlers get an object rather than a parse error. Example: "{\"a\":1}"
     * gives an object with a=1, and "not json" gives an empty one.
     */
    public static JSONObject getJsonObject(String jsonString) {
        JSONObject resultObject = new JSONObject();
        try {
            resultObject = new JSONObject(jsonString);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return resultObject;
    }

    // CALLBACK

    public static void onEngineStateUpdate(int zegoEngineStateValue) {
        // This shows the pattern shared by the posting callbacks. The event is dropped when there
        // is no UI handler. Otherwise a runnable is posted that copies eventHandler into a local
        // when it runs and calls it if non-null. Because the read happens at run time, a handler
        // cleared by release in the meantime is skipped.
        if (mUIHandler == null) return;

        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                IZegoEventHandler handler = eventHandler;
                if (handler != null) {
                    // The int is converted through getZegoEngineState, not through an ordinal
                    // index as in most callbacks here.
                    handler.onEngineStateUpdate(ZegoEngineState.getZegoEngineState(zegoEngineStateValue));
                }
            }
        });
    }

    public static void onRoomStateUpdate(String roomID, int zegoRoomStateValue, int errorCode, String extendedData) {

        // A disconnect that carries an error is logged before posting. The level is INFO but the
        // code is non-zero, so printDebugInfo can still toast and forward it. The tag reads
        // onRoomStreamUpdate.
        if (zegoRoomStateValue == ZegoRoomState.DISCONNECTED.value() && errorCode != ZEGO_ERRCODE_SUCCESS) {
            printDebugInfo(ZegoDebugLevel.INFO, 2, "onRoomStreamUpdate", errorCode);
        }

        if (mUIHandler == null) return;

        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                IZegoEventHandler handler = eventHandler;
                if (handler != null) {
                    // zegoRoomStateValue is used as an ordinal into ZegoRoomState.values(), so it
                    // must lie within the enum's range. extendedData is parsed on the main thread.
                    handler.onRoomStateUpdate(roomID, ZegoRoomState.values()[zegoRoomStateValue], errorCode, getJsonObject(extendedData));
                }
            }
        });
    }

    public static void onRoomUserUpdate(String roomID, int nUpdateFlag, ZegoUser[] userList) {

        // The array is copied into a new list on the calling thread, before the UI-handler check.
        // userList must be non-null.
        ArrayList<ZegoUser> userArrayList = new ArrayList<ZegoUser>();

        for (int i = 0; i < userList.length; i++) {
            userArrayList.add(userList[i]);
        }

        if (mUIHandler == null) return;

        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                IZegoEventHandler handler = eventHandler;
                if (handler != null) {
                    // nUpdateFlag is used as an ordinal into ZegoUpdateType.values().
                    handler.onRoomUserUpdate(roomID, ZegoUpdateType.values()[nUpdateFlag], userArrayList);
                }
            }
        });
    }

    public static void onStreamExtraInfoUpdate(ZegoStream[] streamList, int count, String roomID) {
        if (mUIHandler == null) return;

        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                // Nothing is dispatched for this event
                synchronized (ZegoExpressEngineJni.class) {
                    return;
                }
            }
        });
    }

    public static void onRoomStreamUpdate(String roomID, int nUpdateFlag, ZegoStream[] streamList) {

        // The copy happens on the calling thread; streamList must be non-null.
        ArrayList<ZegoStream> streamArrayList = new ArrayList<ZegoStream>();

        for (int i = 0; i < streamList.length; i++) {
            streamArrayList.add(streamList[i]);
        }

        if (mUIHandler == null) return;

        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                IZegoEventHandler handler = eventHandler;
                if (handler != null) {
                    // nUpdateFlag is an ordinal into ZegoUpdateType, as in onRoomUserUpdate.
                    handler.onRoomStreamUpdate(roomID, ZegoUpdateType.values()[nUpdateFlag], streamArrayList);
                }
            }
        });
    }

    public static void onRoomStreamExtraInfoUpdate(String roomID, ZegoStream[] streamList) {

        // Copied into a fresh list on the calling thread before any null check on mUIHandler.
        ArrayList<ZegoStream> streamArrayList = new ArrayList<ZegoStream>();

        for (int i = 0; i < streamList.length; i++) {
            streamArrayList.add(streamList[i]);
        }

        if (mUIHandler == null) return;

        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                IZegoEventHandler handler = eventHandler;
                if (handler != null) {
                    handler.onRoomStreamExtraInfoUpdate(roomID, streamArrayList);
                }
            }
        });
    }

    public static void onRoomOnlineUserCountUpdate(String roomID, int count) {
        if (mUIHandler == null) return;

        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                IZegoEventHandler handler = eventHandler;
                if (handler != null) {
                    // count is delivered as it arrives, with no Java-side bounds.
                    handler.onRoomOnlineUserCountUpdate(roomID, count);
                }
            }
        });
    }

    public static void onPublisherStateUpdate(String streamID, int zegoPublishStateValue, int errorCode, String extendedData) {

        // A stop that carries an error is logged before posting, at INFO level with the non-zero
        // code, so it can still toast or reach onDebugError.
        if (zegoPublishStateValue == ZegoPublisherState.NO_PUBLISH.value() && errorCode != ZEGO_ERRCODE_SUCCESS) {
            printDebugInfo(ZegoDebugLevel.INFO, ZegoInnerModule.PUBLISHER, "onPublisherStateUpdate", errorCode);
        }

        if (mUIHandler == null) return;

        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                IZegoEventHandler handler = eventHandler;
                if (handler != null) {
                    // zegoPublishStateValue is used as an ordinal into
                    // ZegoPublisherState.values().
                    handler.onPublisherStateUpdate(streamID, ZegoPublisherState.values()[zegoPublishStateValue], errorCode, getJsonObject(extendedData));
                }
            }
        });
    }

    public static void onPublisherQualityUpdate(String streamID, ZegoPublishStreamQuality zegoPublishStreamQuality) {
        if (mUIHandler == null) return;

        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                IZegoEventHandler handler = eventHandler;
                if (handler != null) {
                    // The quality object from native code is passed on as the same reference.
                    handler.onPublisherQualityUpdate(streamID, zegoPublishStreamQuality);
                }
            }
        });
    }

    public static void onPlayerStateUpdate(String streamID, int zegoPlayStateValue, int errorCode, String extendedData) {

        // As with publishing, a NO_PLAY state that carries an error is logged before posting.
        if (zegoPlayStateValue == ZegoPlayerState.NO_PLAY.value() && errorCode != ZEGO_ERRCODE_SUCCESS) {
            printDebugInfo(ZegoDebugLevel.INFO, ZegoInnerModule.PLAYER, "onPlayerStateUpdate", errorCode);
        }

        if (mUIHandler == null) return;

        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                IZegoEventHandler handler = eventHandler;
                if (handler != null) {
                    // zegoPlayStateValue is used as an ordinal into ZegoPlayerState.values().
                    handler.onPlayerStateUpdate(streamID, ZegoPlayerState.values()[zegoPlayStateValue], errorCode, getJsonObject(extendedData));
                }
            }
        });
    }

    public static void onPlayerQualityUpdate(String streamID, ZegoPlayStreamQuality zegoStreamQuality) {
        if (mUIHandler == null) return;

        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                IZegoEventHandler handler = eventHandler;
                if (handler != null) {
                    handler.onPlayerQualityUpdate(streamID, zegoStreamQuality);
                }
            }
        });
    }

    public static void onPublisherMediaEvent(int zegoEventValue, int channel, String streamID) {
        if (mUIHandler == null) return;

        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                IZegoEventHandler handler = eventHandler;
            }
        });
    }

    public static void onPlayerMediaEvent(String streamID, int mediaEventValue) {
        if (mUIHandler == null) return;

        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                IZegoEventHandler handler = eventHandler;
                if (handler != null) {
                    // mediaEventValue is used as an ordinal into ZegoPlayerMediaEvent.values().
                    handler.onPlayerMediaEvent(streamID, ZegoPlayerMediaEvent.values()[mediaEventValue]);
                }
            }
        });
    }

    public static void onPublisherVideoSizeChanged(int width, int height, int channel) {
        if (mUIHandler == null) return;

        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                IZegoEventHandler handler = eventHandler;
                if (handler != null) {
                    // The call goes through ZegoCallbackHelpers, and channel is an ordinal into
                    // ZegoPublishChannel.values().
                    ZegoCallbackHelpers.callOnPublisherVideoSizeChangedMethod(handler, width, height, ZegoPublishChannel.values()[channel]);
                }
            }
        });
    }

    public static void onPlayerVideoSizeChanged(String streamID, int width, int height) {
        if (mUIHandler == null) return;

        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                IZegoEventHandler handler = eventHandler;
                if (handler != null) {
                    // Dispatched through ZegoCallbackHelpers rather than called on the handler
                    // directly.
                    ZegoCallbackHelpers.callOnPlayerVideoSizeChangedMethod(handler, streamID, width, height);
                }
            }
        });
    }

    public static void onPublisherRecvVideoFirstFrame(int zegoPublishChannel) {
        if (mUIHandler == null) return;

        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                IZegoEventHandler handler = eventHandler;
                if (handler != null) {
                    // zegoPublishChannel is used as an ordinal into ZegoPublishChannel.values().
                    ZegoCallbackHelpers.callOnPublisherCapturedVideoFirstFrameMethod(handler, ZegoPublishChannel.values()[zegoPublishChannel]);
                }
            }
        });
    }

    public static void onPublisherRecvAudioFirstFrame() {
        if (mUIHandler == null) return;

        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                IZegoEventHandler handler = eventHandler;
                if (handler != null) {
                    handler.onPublisherCapturedAudioFirstFrame();
                }
            }
        });
    }

    public static void onPlayerRenderVideoFirstFrame(String streamID) {
        if (mUIHandler == null) return;

        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                IZegoEventHandler handler = eventHandler;
                if (handler != null) {
                    // Dispatched through ZegoCallbackHelpers, like the other first-frame video
                    // callbacks.
                    ZegoCallbackHelpers.callOnPlayerRenderVideoFirstFrameMethod(handler, streamID);
                }
            }
        });
    }

    public static void onPlayerRecvVideoFirstFrame(String streamID) {
        if (mUIHandler == null) return;

        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                IZegoEventHandler handler = eventHandler;
                if (handler != null) {
                    ZegoCallbackHelpers.callOnPlayerRecvVideoFirstFrameMethod(handler, streamID);
                }
            }
        });
    }

    public static void onPlayerRecvAudioFirstFrame(String streamID) {
        if (mUIHandler == null) return;

        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                IZegoEventHandler handler = eventHandler;
                if (handler != null) {
                    handler.onPlayerRecvAudioFirstFrame(streamID);
                }
            }
        });
    }

    public static void onIMRecvBarrageMessage(String roomID, ZegoBarrageMessageInfo[] barrageMessageInfoList) {

        ArrayList<ZegoBarrageMessageInfo> messageArrayList = new ArrayList<ZegoBarrageMessageInfo>();

        // Arrays.asList copies nothing itself, but addAll copies its elements into the new list.
        // The array must be non-null.
        messageArrayList.addAll(Arrays.asList(barrageMessageInfoList));

        if (mUIHandler == null) return;

        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                IZegoEventHandler handler = eventHandler;
                if (handler != null) {
                    handler.onIMRecvBarrageMessage(roomID, messageArrayList);
                }
            }
        });
    }

    public static void onIMRecvBroadcastMessage(String roomID, ZegoBroadcastMessageInfo[] broadcastMessageInfoList) {

        ArrayList<ZegoBroadcastMessageInfo> messageArrayList = new ArrayList<ZegoBroadcastMessageInfo>();

        // Copied element by element on the calling thread; the array must be non-null.
        for (int i = 0; i < broadcastMessageInfoList.length; i++) {
            messageArrayList.add(broadcastMessageInfoList[i]);
        }

        if (mUIHandler == null) return;

        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                IZegoEventHandler handler = eventHandler;
                if (handler != null) {
                    handler.onIMRecvBroadcastMessage(roomID, messageArrayList);
                }
            }
        });
    }

    public static void onIMRecvCustomCommand(String roomID, ZegoUser fromUser, String command) {
        if (mUIHandler == null) return;

        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                IZegoEventHandler handler = eventHandler;
                if (handler != null) {
                    // fromUser is the object native code built and is passed on unchanged.
                    handler.onIMRecvCustomCommand(roomID, fromUser, command);
                }
            }
        });
    }

    public static void onCapturedSoundLevelUpdate(float soundLevel) {
        if (mUIHandler == null) return;

        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                IZegoEventHandler handler = eventHandler;
                if (handler != null) {
                    // The level is delivered as it arrives, with no scaling on the Java side.
                    handler.onCapturedSoundLevelUpdate(soundLevel);
                }
            }
        });
    }

    public static void onPlayerSoundLevelUpdate(HashMap<String, Float> soundLevelHashMap) {
        if (mUIHandler == null) return;

        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                IZegoEventHandler handler = eventHandler;
                if (handler != null) {
                    // The map from native code is passed on as the same object, not copied, and
                    // reaches onRemoteSoundLevelUpdate.
                    handler.onRemoteSoundLevelUpdate(soundLevelHashMap);
                }
            }
        });
    }

    public static void onCapturedFrequencySpectrumUpdate(float[] spectrum) {
        if (mUIHandler == null) return;

        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                IZegoEventHandler handler = eventHandler;
                if (handler != null) {
                    // The spectrum array is passed on without a copy, to
                    // onCapturedAudioSpectrumUpdate.
                    handler.onCapturedAudioSpectrumUpdate(spectrum);
                }
            }
        });
    }

    public static void onRemoteCameraStateUpdate(String streamID, int state) {
        if (mUIHandler == null) return;

        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                IZegoEventHandler handler = eventHandler;
                if (handler != null) {
                    // state is used as an ordinal into ZegoRemoteDeviceState.values(), and
                    // dispatch goes through ZegoCallbackHelpers.
                    ZegoCallbackHelpers.callOnRemoteCameraStateUpdateMethod(handler,  streamID, ZegoRemoteDeviceState.values()[state]);
                }
            }
        });
    }

    public static void onRemoteMICStateUpdate(String streamID, int state) {
        if (mUIHandler == null) return;

        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                IZegoEventHandler handler = eventHandler;
                if (handler != null) {
                    // The same ordinal conversion as the camera state, but called on the handler
                    // directly.
                    handler.onRemoteMicStateUpdate( streamID, ZegoRemoteDeviceState.values()[state]);
                }
            }
        });
    }

    public static void onDeviceError(int errorCode, String deviceName) {
        if (mUIHandler == null) return;

        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                IZegoEventHandler handler = eventHandler;
                if (handler != null) {
                    handler.onDeviceError(errorCode, deviceName);
                }
            }
        });
    }

    public static void onPlayerRecvSEI(String streamID, byte[] data, int dataLength) {
        if (mUIHandler == null) return;

        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                IZegoEventHandler handler = eventHandler;
                if (handler != null) {
                    // dataLength is not forwarded; the helper gets the whole array.
                    ZegoCallbackHelpers.callOnPlayerRecvSEIMethodMethod(handler, streamID, data);
                }
            }
        });
    }

    public static void onMixerSoundLevelUpdate(HashMap<Integer, Float> soundLevel) {
        if (mUIHandler == null) return;
        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                IZegoEventHandler handler = eventHandler;
                if (handler != null) {
                    // The map keys are Integers, passed on unchanged, not copied.
                    handler.onMixerSoundLevelUpdate(soundLevel);
                }
            }
        });
    }

    public static void onIMSendBroadcastMessageResult(String roomID, int errorCode, int seq, long sendTime) {
        if (mUIHandler == null) return;

        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                synchronized (ZegoExpressEngineJni.class) {
                    // The key is removed whether or not a callback was stored, unlike the
                    // publisher result handlers, which remove it only after a call. roomID is
                    // received but not forwarded.
                    IZegoIMSendBroadcastMessageCallback cb = sIMSendBoradcastMssageHandler.get(seq);
                    if (cb != null) {
                        cb.onIMSendBroadcastMessageResult(errorCode, sendTime);
                    }
                    sIMSendBoradcastMssageHandler.remove(seq);
                }
            }
        });
    }

    /**
     * Same sequence-number routing as the broadcast result, done on the main thread under the
     * class lock.
     */
    public static void onIMSendCustomCommandResult(String roomID, int errorCode, int seq) {
        if (mUIHandler == null) return;

        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                synchronized (ZegoExpressEngineJni.class) {
                    IZegoIMSendCustomCommandCallback cb = sIMSendCustomCommandHandler.get(seq);
                    if (cb != null) {
                        cb.onIMSendCustomCommandResult(errorCode);
                    }
                    // Because removal happens even when no callback was stored, a null
                    // registration leaves no entry behind.
                    sIMSendCustomCommandHandler.remove(seq);
                }
            }
        });
    }

    /**
     * Native code passes seq first here, unlike the broadcast and custom-command results.
     */
    public static void onIMSendBarrageMessageResult(int seq, int errorCode, String messageID) {
        if (mUIHandler == null) return;

        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                synchronized (ZegoExpressEngineJni.class) {
                    IZegoIMSendBarrageMessageCallback cb = sIMSendBarragetMssageHandler.get(seq);
                    if (cb != null) {
                        cb.onIMSendBarrageMessageResult(errorCode, messageID);
                    }
                    sIMSendBarragetMssageHandler.remove(seq);
                }
            }
        });
    }

    public static void onMixerStartResult(int seq, int errorCode, String extendedData) {
        if (mUIHandler == null) return;

        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                synchronized (ZegoExpressEngineJni.class) {
                    IZegoMixerStartCallback cb = sMixerStartResultHandler.get(seq);
                    if (cb != null) {
                        // extendedData is parsed on the main thread, so the callback always gets
                        // an object.
                        cb.onMixerStartResult(errorCode, getJsonObject(extendedData));
                    }
                    sMixerStartResultHandler.remove(seq);
                }
            }
        });
    }

    public static void onMixerStopResult(int seq, int errorCode) {
        if (mUIHandler == null) return;

        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                synchronized (ZegoExpressEngineJni.class) {
                    IZegoMixerStopCallback cb = sMixerStopResultHandler.get(seq);
                    if (cb != null) {
                        cb.onMixerStopResult(errorCode);
                    }
                    // The entry is removed unconditionally, so a stop result is delivered at most
                    // once for each sequence number.
                    sMixerStopResultHandler.remove(seq);
                }
            }
        });
    }

    public static void onRoomSendReliableMessageResult(int errorCode, String roomID, String msgType, int seq, int messageID) {
        if (mUIHandler == null) return;

        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                synchronized (ZegoExpressEngineJni.class) {
                    IZegoRoomSendReliableMessageCallback cb = sRoomSendReliableMessageResultHandler.get(seq);
                    if (cb != null) {
                        // roomID and msgType arrive with the result and are passed on, and
                        // messageID is forwarded as an int.
                        cb.onRoomSendReliableMessageResult(errorCode, roomID, msgType, messageID);
                    }
                    sRoomSendReliableMessageResultHandler.remove(seq);
                }
            }
        });
    }

    public static void onRoomGetReliableMessageResult(int errorCode, String roomID, ZegoReliableMessage message, int seq) {
        if (mUIHandler == null) return;

        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                synchronized (ZegoExpressEngineJni.class) {
                    IZegoRoomGetReliableMessageCallback cb = sRoomGetReliableMessageResultHandler.get(seq);
                    if (cb != null) {
                        cb.onRoomGetReliableMessageResult(errorCode, roomID, message);
                    }
                    // Unconditional removal: a get result whose callback was null leaves no entry.
                    sRoomGetReliableMessageResultHandler.remove(seq);
                }
            }
        });
    }

    public static void onRoomUpdateReliableMessageInfo(String roomID, String msgType, int messageID) {
        if (mUIHandler == null) return;

        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                IZegoEventHandler handler = eventHandler;
                if (handler != null) {
                    // This callback is not tied to a sequence number, so it goes to the event
                    // handler.
                    handler.onRoomUpdateReliableMessageInfo(roomID, msgType, messageID);
                }
            }
        });
    }

    public static void onRoomRecvReliableMessage(String roomID, ZegoReliableMessage message) {
        if (mUIHandler == null) return;

        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                IZegoEventHandler handler = eventHandler;
                if (handler != null) {
                    // The message object from native code is passed on as the same reference.
                    handler.onRoomRecvReliableMessage(roomID, message);
                }
            }
        });
    }

    public static void onPublisherRelayCDNStateUpdate(String streamID, ZegoStreamRelayCDNInfo[] stateList) {
        // The copy happens before the UI-handler check; the array must be non-null.
        ArrayList<ZegoStreamRelayCDNInfo> stateArrayList = new ArrayList<>();

        for (int i = 0; i < stateList.length; i++) {
            stateArrayList.add(stateList[i]);
        }

        if (mUIHandler == null) return;

        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                IZegoEventHandler handler = eventHandler;
                if (handler != null) {
                    handler.onPublisherRelayCDNStateUpdate(streamID, stateArrayList);
                }
            }
        });
    }

    public static void onMixerRelayCDNStateUpdate(ZegoStreamRelayCDNInfo[] stateList, String taskID) {
        // Native code passes the list before taskID, and the handler receives them the other way
        // round.
        ArrayList<ZegoStreamRelayCDNInfo> stateArrayList = new ArrayList<>();

        for (int i = 0; i < stateList.length; i++) {
            stateArrayList.add(stateList[i]);
        }

        if (mUIHandler == null) return;

        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                IZegoEventHandler handler = eventHandler;
                if (handler != null) {
                    handler.onMixerRelayCDNStateUpdate(taskID, stateArrayList);
                }
            }
        });
    }

    public static void onCapturedAudioData(ByteBuffer data, int dataLength, int sampleRate, int channel) {
        // Delivered on the calling thread with no UI-handler check. The shared
        // zegoCaptureAudioFrameParam is overwritten before every delivery, and the buffer and
        // length are passed through unchanged.
        if (iZegoAudioDataHandler != null) {
            zegoCaptureAudioFrameParam.sampleRate = ZegoAudioSampleRate.getZegoAudioSampleRate(sampleRate);
            zegoCaptureAudioFrameParam.channel = ZegoAudioChannel.getZegoAudioChannel(channel);

            iZegoAudioDataHandler.onCapturedAudioData(data,dataLength, zegoCaptureAudioFrameParam);
        }
    }

    public static void onMixedAudioData(ByteBuffer data, int dataLength, int sampleRate, int channel) {
        // Uses its own shared frame parameter, so mixed and captured deliveries do not overwrite
        // each other's values.
        if (iZegoAudioDataHandler != null) {
            zegoMixedAudioFrameParam.sampleRate = ZegoAudioSampleRate.getZegoAudioSampleRate(sampleRate);
            zegoMixedAudioFrameParam.channel = ZegoAudioChannel.getZegoAudioChannel(channel);

            iZegoAudioDataHandler.onMixedAudioData(data,dataLength, zegoMixedAudioFrameParam);
        }
    }

    public static void onRemoteAudioData(ByteBuffer data, int dataLen, int sampleRate, int channel) {

        // Like the other audio data callbacks, this runs only while a data handler is set and does
        // nothing otherwise.
        if (iZegoAudioDataHandler != null) {
            zegoRemoteAudioFrameParam.sampleRate = ZegoAudioSampleRate.getZegoAudioSampleRate(sampleRate);
            zegoRemoteAudioFrameParam.channel = ZegoAudioChannel.getZegoAudioChannel(channel);

            iZegoAudioDataHandler.onRemoteAudioData(data, dataLen, zegoRemoteAudioFrameParam);
        }
    }

    public static void onCustomVideoCaptureWillStart(int channel) {
        // Posted to the main thread. isCustomVideoCapturing is set only when a handler was
        // actually called, and channel is converted through getZegoPublishChannel.
        if(mUIHandler == null) return;

        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                Object handler = mCustomVideoCaptureHandler;
                if(handler != null) {
                    ZegoCallbackHelpers.callCustomVideoCaptureOnStartMethod(handler,ZegoPublishChannel.getZegoPublishChannel(channel));
                    isCustomVideoCapturing = true;
                }
            }
        });
    }

    public static void onCustomVideoCaptureWillStop(int channel) {
        if(mUIHandler == null) return;

        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                Object handler = mCustomVideoCaptureHandler;
                // A stop is forwarded only after a forwarded start, and then the flag is cleared.
                // channel is an ordinal index here, unlike the start path. The flag is one boolean
                // for all channels: a start on MAIN followed by stops on MAIN and AUX forwards
                // only the first stop.
                if(handler != null && isCustomVideoCapturing){
                    ZegoCallbackHelpers.callCustomVideoCaptureOnStopMethod(handler,ZegoPublishChannel.values()[channel]);
                    isCustomVideoCapturing = false;
                }
            }
        });
    }

    public static void setCustomVideoCaptureFillMode(int fillMode, ZegoPublishChannel channel) {
        int ret = ZegoExpressEngineJni.setCustomVideoCaptureFillModeJni(fillMode, channel.value());

        // Only failures are logged, so the level chosen inside is always ERROR.
        if (ret != ZEGO_ERRCODE_SUCCESS)
            printDebugInfo(ret == ZEGO_ERRCODE_SUCCESS ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR, ZegoInnerModule.CUSTOM_VIDEO_IO, "setCustomVideoCaptureFillMode", ret);
    }

    public static SurfaceTexture getCustomVideoCaptureSurfaceTexture() {
        // The no-argument form uses the MAIN channel.
        return getCustomVideoCaptureSurfaceTextureJni(ZegoPublishChannel.MAIN.value());
    }

    public static SurfaceTexture getCustomVideoCaptureSurfaceTexture(ZegoPublishChannel channel) {
        return getCustomVideoCaptureSurfaceTextureJni(channel.value());
    }

    public static void sendCustomVideoCaptureEncodedData(ByteBuffer data, int dataLen, ZegoVideoEncodedFrameParam videoEncodedFrameParam, long referenceTimeMillisecond, ZegoPublishChannel channel) {

        // videoEncodedFrameParam and its format must be non-null. The frame fields are unpacked
        // into separate values for the native call.
        int ret = sendCustomVideoCaptureEncodedDataJni(data, dataLen, videoEncodedFrameParam.format.value(), videoEncodedFrameParam.isKeyFrame, videoEncodedFrameParam.width, videoEncodedFrameParam.height, videoEncodedFrameParam.SEIData, videoEncodedFrameParam.SEIDataLength, referenceTimeMillisecond, channel.value());

        if (ret != ZEGO_ERRCODE_SUCCESS)
            printDebugInfo(ret == ZEGO_ERRCODE_SUCCESS ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR, ZegoInnerModule.CUSTOM_VIDEO_IO, "sendCustomVideoCaptureEncodedData", ret);
    }

    public static void sendCustomVideoCaptureTextureData(int textureId, int width, int height, double referenceTimeMillisecond, ZegoPublishChannel channel) {

        // The texture id and time go down unchanged. A non-zero result is logged under
        // CUSTOM_VIDEO_IO.
        int ret = sendCustomVideoCaptureTextureDataJni(textureId, width, height, referenceTimeMillisecond, channel.value());

        if (ret != ZEGO_ERRCODE_SUCCESS)
            printDebugInfo(ret == ZEGO_ERRCODE_SUCCESS ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR, ZegoInnerModule.CUSTOM_VIDEO_IO, "sendCustomVideoCaptureTextureData", ret);
    }

    public static void setCustomVideoCaptureHandler(Object handler) {
        // A plain assignment with no lock. release calls this with null.
        mCustomVideoCaptureHandler = handler;
    }

    public static void setCustomVideoRenderHandler(Object handler) {
        mCustomVideoRenderHandler = handler;
    }

    public static void sendCustomVideoCaptureRawData(ByteBuffer data, int dataLen, ZegoVideoFrameParam videoFrameParam, long referenceTimeMillisecond, ZegoPublishChannel channel) {

        // rotation goes last, after channel, matching the native signature. videoFrameParam and
        // its format must be non-null.
        int ret = sendCustomVideoCaptureRawDataJni(data, dataLen, videoFrameParam.format.value(), videoFrameParam.strides, videoFrameParam.width, videoFrameParam.height, referenceTimeMillisecond, channel.value(), videoFrameParam.rotation);

        if (ret != ZEGO_ERRCODE_SUCCESS)
            printDebugInfo(ret == ZEGO_ERRCODE_SUCCESS ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR, ZegoInnerModule.CUSTOM_VIDEO_IO, "sendCustomVideoCaptureRawData", ret);
    }

    public static void onCustomVideoRenderCapturedFrameData(ByteBuffer[] data, int[] dataLength, int[] strides, int width, int height, int videoFrameFormat, int flipMode, int channel) {

        // Runs on the calling thread and builds a fresh ZegoVideoFrameParam for each frame.
        // strides are copied element by element, so the incoming array may not be longer than the
        // parameter's own strides array. Format, flip mode and channel are ordinals into their
        // enums.
        if(mCustomVideoRenderHandler != null){
            ZegoVideoFrameParam videoRawFrameParam = new ZegoVideoFrameParam();
            for(int i=0;i< strides.length;i++){
                videoRawFrameParam.strides[i] = strides[i];
            }
            videoRawFrameParam.format = ZegoVideoFrameFormat.values()[videoFrameFormat];
            videoRawFrameParam.width = width;
            videoRawFrameParam.height = height;
            ZegoCallbackHelpers.callCustomVideoRenderOnCapturedVideoFrameRawDataMethod(mCustomVideoRenderHandler, data,dataLength,videoRawFrameParam, ZegoVideoFlipMode.values()[flipMode], ZegoPublishChannel.values()[channel]);
        }
    }

    public static void onCustomVideoRenderRemoteFrameData(ByteBuffer[] data, int[] dataLength, int[] strides, int width, int height, int videoFrameFormat, String streamID) {
        // Built the same way as the captured frame, but with no flip mode and with the streamID in
        // place of a channel.
        if(mCustomVideoRenderHandler != null) {
            ZegoVideoFrameParam videoRawFrameParam = new ZegoVideoFrameParam();
            for(int i=0;i< strides.length;i++){
                videoRawFrameParam.strides[i] = strides[i];
            }
            videoRawFrameParam.format = ZegoVideoFrameFormat.values()[videoFrameFormat];
            videoRawFrameParam.width = width;
            videoRawFrameParam.height = height;
            ZegoCallbackHelpers.callCustomVideoRenderOnCustomVideoRenderRemoteFrameDataMethod(mCustomVideoRenderHandler, data,dataLength, videoRawFrameParam, streamID);
        }
    }

    public static void onRemoteVideoFrameEncodedData(ByteBuffer data, int dataLen, int format, boolean isKeyFrame, int width, int height, ByteBuffer SEIData, int SEIDataLength, long referenceTimeMillisecond, String streamID) {
        // Encoded frames get a fresh parameter object. The format goes through a lookup method,
        // and the SEI buffer is passed by reference.
        if(mCustomVideoRenderHandler != null) {
            ZegoVideoEncodedFrameParam videoEncodedFrameParam = new ZegoVideoEncodedFrameParam();
            videoEncodedFrameParam.isKeyFrame = isKeyFrame;
            videoEncodedFrameParam.format = ZegoVideoEncodedFrameFormat.getZegoVideoEncodedFrameFormat(format);
            videoEncodedFrameParam.width = width;
            videoEncodedFrameParam.height = height;
            videoEncodedFrameParam.SEIData = SEIData;
            videoEncodedFrameParam.SEIDataLength = SEIDataLength;
            ZegoCallbackHelpers.callCustomVideoRenderOnRemoteVideoFrameEncodedDataMethod(mCustomVideoRenderHandler, data, dataLen, videoEncodedFrameParam, referenceTimeMillisecond, streamID);
        }
    }

    public static ZegoMediaPlayer createMediaplayer() {
        // Delegates to ZegoMediaPlayerJni; release destroys these players through
        // destroyAllMediaPlayer.
        return ZegoMediaPlayerJni.createMediaPlayer();
    }

    public static void setAudioMixingHandler(IZegoAudioMixingHandler handler) {
        // A plain assignment that onAudioMixingCopyData reads; release sets it back to null.
        iZegoAudioMixingHandler = handler;
    }

    public static void setAudioDataHandler(IZegoAudioDataHandler handler) {
        // The three audio data callbacks read this field and do nothing while it is null.
        iZegoAudioDataHandler = handler;
    }

    public static void setDataRecordEventHandler(IZegoDataRecordEventHandler handler) {
        iZegoDataRecordEventHandler = handler;
    }

    public static void enableAudioDataCallback(boolean enable, int bitmask, ZegoAudioFrameParam param) {
        // A null param becomes a default ZegoAudioFrameParam, whose sampleRate and channel must be
        // non-null for value() to work. The log tag is enablePlaybackAudioData.
        if(param == null) {
            param = new ZegoAudioFrameParam();
        }
        int ret = enableAudioDataCallbackJni(enable, bitmask, param.sampleRate.value(), param.channel.value());

        printDebugInfo(ret == ZEGO_ERRCODE_SUCCESS ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR, ZegoInnerModule.CUSTOM_AUDIO_IO, "enablePlaybackAudioData", ret);
    }

    public static void enableCustomAudioIO(boolean enable, ZegoCustomAudioConfig config, ZegoPublishChannel channel) {
        // A null config becomes a default ZegoCustomAudioConfig, and a null channel becomes MAIN.
        if(config == null) {
            config = new ZegoCustomAudioConfig();
        }
        if(channel == null) {
            channel = ZegoPublishChannel.MAIN;
        }
        int ret = enableCustomAudioIOJni(enable, config.sourceType.value(), channel.value());

        printDebugInfo(ret == ZEGO_ERRCODE_SUCCESS ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR, ZegoInnerModule.CUSTOM_AUDIO_IO, "enableCustomAudioIO", ret);
    }

    public static void fetchCustomAudioRenderPCMData(final ByteBuffer data, final int dataLen, ZegoAudioFrameParam param) {
        // Same null-param default as the other audio I/O calls. Every result is logged, success
        // included.
        if (param == null) {
            param = new ZegoAudioFrameParam();
        }

        int ret = fetchCustomAudioRenderPCMDataJni(data, dataLen, param.sampleRate.value(), param.channel.value());

        printDebugInfo(ret == ZEGO_ERRCODE_SUCCESS ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR, ZegoInnerModule.CUSTOM_AUDIO_IO, "fetchCustomAudioRenderPCMData", ret);
    }

    public static void enableCustomVideoCapture(boolean enable, ZegoCustomVideoCaptureConfig config, ZegoPublishChannel channel) {
        // config is passed as it is, null included. The log tag reads enableHeadphoneMonitor.
        int ret = enableCustomVideoCaptureJni(enable, config, channel.value());
        printDebugInfo(ret == ZEGO_ERRCODE_SUCCESS ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR, ZegoInnerModule.ENGINE, "enableHeadphoneMonitor", ret);
    }

    public static void enableCustomVideoRender(boolean enable, ZegoCustomVideoRenderConfig config) {
        // config goes to native code unchanged; channel is not part of this call.
        int ret = enableCustomVideoRenderJni(enable, config);
        printDebugInfo(ret == ZEGO_ERRCODE_SUCCESS ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR, ZegoInnerModule.ENGINE, "enableCustomVideoRender", ret);
    }

    public static void sendCustomAudioCapturePCMData(ByteBuffer data, int dataLen, ZegoAudioFrameParam param, ZegoPublishChannel index) {
        // param defaults to a fresh ZegoAudioFrameParam and index to MAIN when either is null.
        if(param == null){
            param = new ZegoAudioFrameParam();
        }

        if(index == null){
            index = ZegoPublishChannel.MAIN;
        }

        int ret = sendCustomAudioCapturePCMDataJni(data, dataLen, param.sampleRate.value(), param.channel.value(), index.value());

        printDebugInfo(ret == ZEGO_ERRCODE_SUCCESS ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR, ZegoInnerModule.CUSTOM_AUDIO_IO, "sendCustomAudioCapturePCMData", ret);
    }

    public static void sendCustomAudioCaptureAACData(ByteBuffer data, int dataLen, int configLen, long referenceTimeMillisecond, ZegoAudioFrameParam param, ZegoPublishChannel index) {
        if(param == null){
            param = new ZegoAudioFrameParam();
        }

        if(index == null){
            index = ZegoPublishChannel.MAIN;
        }

        // configLen and the reference time go down alongside the audio format taken from param.
        int ret = sendCustomAudioCaptureAACDataJni(data, dataLen, configLen, referenceTimeMillisecond, param.sampleRate.value(), param.channel.value(), index.value());

        printDebugInfo(ret == ZEGO_ERRCODE_SUCCESS ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR, ZegoInnerModule.CUSTOM_AUDIO_IO, "sendCustomAudioCaptureAACData", ret);
    }

    public static ZegoAudioMixingData onAudioMixingCopyData(int length) {
        // Returns the mixing handler's data for the given length, on the calling thread, or null
        // when no handler is set.
        if (iZegoAudioMixingHandler != null) {
            return iZegoAudioMixingHandler.onAudioMixingCopyData(length);
        }
        return null;
    }

    public static void onDebugError(int errCode, String bizName, String args) {
        // The null check is repeated here because printDebugInfo is not its only caller path.
        if (mUIHandler == null) return;

        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                IZegoEventHandler handler = eventHandler;
                if (handler != null) {
                    handler.onDebugError(errCode, bizName, args);
                }
            }
        });
    }

    public static void onCapturedDataRecordStateUpdate(int state, int errorCode, String filePath, int recordType, int channel) {
        // Delivered on the calling thread with a fresh config rebuilt from the path and type.
        // State, type and channel go through lookup methods rather than ordinals.
        if (iZegoDataRecordEventHandler != null) {
            ZegoDataRecordConfig config = new ZegoDataRecordConfig();
            config.filePath = filePath;
            config.recordType = ZegoDataRecordType.getZegoDataRecordType(recordType);

            iZegoDataRecordEventHandler.onCapturedDataRecordStateUpdate(
                    ZegoDataRecordState.getZegoDataRecordState(state),
                    errorCode,
                    config,
                    ZegoPublishChannel.getZegoPublishChannel(channel));
        }
    }

    public static void onCapturedDataRecordProgressUpdate(long duration, long currentFileSize, String filePath, int recordType, int channel) {
        if (iZegoDataRecordEventHandler != null) {
            // Builds new progress and config objects on every call, so a handler may keep them.
            ZegoDataRecordProgress progress = new ZegoDataRecordProgress();
            progress.currentFileSize = currentFileSize;
            progress.duration = duration;
            ZegoDataRecordConfig config = new ZegoDataRecordConfig();
            config.filePath = filePath;
            config.recordType = ZegoDataRecordType.getZegoDataRecordType(recordType);

            iZegoDataRecordEventHandler.onCapturedDataRecordProgressUpdate(
                    progress,
                    config,
                    ZegoPublishChannel.getZegoPublishChannel(channel));
        }
    }

    public static void startSoundLevelMonitor(){
        int ret = startSoundLevelMonitorJni();
        printDebugInfo(ret == ZEGO_ERRCODE_SUCCESS ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR, ZegoInnerModule.PUBLISHER, "startSoundLevelMonitor", ret);
    }

    public static void stopSoundLevelMonitor(){
        int ret = stopSoundLevelMonitorJni();
        printDebugInfo(ret == ZEGO_ERRCODE_SUCCESS ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR, ZegoInnerModule.PUBLISHER, "stopSoundLevelMonitor", ret);
    }

    public static void startRecordingCapturedData(ZegoDataRecordConfig config,ZegoPublishChannel channel){
        // A null config becomes a default one, whose recordType must be non-null. A null channel
        // becomes MAIN.
        if(config == null){
            config = new ZegoDataRecordConfig();
        }
        if(channel == null){
            channel = ZegoPublishChannel.MAIN;
        }
        int ret = startRecordingCapturedDataJni(config.filePath,config.recordType.value(),channel.value());

        printDebugInfo(ret == ZEGO_ERRCODE_SUCCESS ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR, ZegoInnerModule.RECODER, "startRecordingCapturedData", ret);
    }

    public static void stopRecordingCapturedData(ZegoPublishChannel channel){
        // A null channel means MAIN. The log tag is the start tag, startRecordingCapturedData.
        if(channel == null){
            channel = ZegoPublishChannel.MAIN;
        }

        int ret = stopRecordingCapturedDataJni(channel.value());
        printDebugInfo(ret == ZEGO_ERRCODE_SUCCESS ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR, ZegoInnerModule.RECODER, "startRecordingCapturedData", ret);
    }

    public static void startAudioSpectrumMonitor(){
        // The public name says AudioSpectrum, while the native call and its log tag say
        // FrequencySpectrum.
        int ret = startFrequencySpectrumMonitorJni();
        printDebugInfo(ret == ZEGO_ERRCODE_SUCCESS ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR, ZegoInnerModule.PUBLISHER, "startFrequencySpectrumMonitor", ret);
    }

    public static void stopAudioSpectrumMonitor(){
        int ret = stopFrequencySpectrumMonitorJni();
        printDebugInfo(ret == ZEGO_ERRCODE_SUCCESS ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR, ZegoInnerModule.PUBLISHER, "stopFrequencySpectrumMonitor", ret);
    }

    public static void onPlayerFrequencySpectrumUpdate(HashMap<String, float[]> hashMap){
        if(mUIHandler == null){
            return;
        }
        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                IZegoEventHandler handler = eventHandler;
                if(handler != null){
                    // The map is passed on unchanged and reaches onRemoteAudioSpectrumUpdate.
                    handler.onRemoteAudioSpectrumUpdate(hashMap);
                }
            }
        });
    }

    /**
     * Shows a long toast on the main thread, directly when already there and otherwise posted
     * through mUIHandler. A null context does nothing. On a background thread with mUIHandler
     * null, the post throws a NullPointerException, which the catch discards.
     */
    public static void showToastMsg(final String strMsg, final Context context) {
        if (context != null) {
            try {
                if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
                    Toast.makeText(context, strMsg, Toast.LENGTH_LONG).show();
                }
                else {
                    mUIHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(context, strMsg, Toast.LENGTH_LONG).show();
                        }
                    });
                }
            } catch (Exception e) {
                // toast failures are ignored so a toast from the wrong thread cannot crash the caller
            }
        }
    }

    public static void enableBeautify(int featureBitmask, ZegoPublishChannel channel){
        // featureBitmask goes to native code as a raw int; channel must be non-null.
        int ret = enableBeautifyJni(featureBitmask, channel.value());
        printDebugInfo(ret == ZEGO_ERRCODE_SUCCESS ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR, ZegoInnerModule.PUBLISHER, "enableBeautify", ret);
    }

    public static void setBeautifyOption(ZegoBeautifyOption beautifyOption, ZegoPublishChannel channel){
        // The option object is passed by reference and may be null.
        int ret = setBeautifyOptionJni(beautifyOption,channel.value());
        printDebugInfo(ret == ZEGO_ERRCODE_SUCCESS ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR, ZegoInnerModule.PUBLISHER, "setBeautifyOption", ret);
    }

    // NATIVE

    public native static int ZegoVideoMirrorModeJni(int mode, int channel);

    /**
     * Returns the sequence number used as the key in sPublisherUpdateCDNURLHandler, as
     * removePublishCdnUrlJni does too.
     */
    public native static int addPublishCdnUrlJni(String streamID, String targetURL);

    public native static int enableAECJni(boolean enable);

    public native static int enableAGCJni(boolean enable);

    public native static int enableANSJni(boolean enable);

    public native static int enableAudioCaptureDeviceJni(boolean enable);

    public native static int enableAudioDataCallbackJni(boolean enable, int bitmask, int sampleRate, int channel);

    public native static int enableAudioMixingJni(boolean enable);

    public native static int enableBeautifyJni(int featureBitmask, int channel);

    public native static int enableCameraJni(boolean enable, int channel);

    public native static int enableCheckPocJni(boolean enable);

    public native static int enableCustomAudioIOJni(boolean enable, int sourceType, int channel);

    public native static int enableCustomVideoCaptureJni(boolean enable, ZegoCustomVideoCaptureConfig config, int channel);

    public native static int enableCustomVideoRenderJni(boolean enable, ZegoCustomVideoRenderConfig config);

    public native static int enableDTXJni(boolean enable);

    public native static int enableHardwareDecoderJni(boolean enable);

    public native static int enableHardwareEncoderJni(boolean enable);

    public native static int enableHeadphoneAECJni(boolean enable);

    public native static int enableHeadphoneMonitorJni(boolean enable);

    public native static int enablePublishDirectToCDNJni(boolean enable, ZegoCDNConfig config, int channel);

    public native static int enableTrafficControlJni(boolean enable, int property);

    public native static int enableVADJni(boolean enable);

    public native static int enableVirtualStereoJni(boolean enable, int angle);

    /**
     * createEngine publishes Java state only when this returns ZEGO_ERRCODE_SUCCESS.
     */
    public native static int engineInitJni(long appID, String appSign, boolean isTestEnv, int scenario, Context context);

    /**
     * destroyEngine calls this after release; completion is reported through onEngineUninitUpdate.
     */
    public native static int engineUninitAsyncJni();

    public native static int fetchCustomAudioRenderPCMDataJni(ByteBuffer data, int dataLen, int sampleRate, int channel);

    public native static ZegoAudioConfig getAudioConfigJni();

    public native static SurfaceTexture getCustomVideoCaptureSurfaceTextureJni(int channel);

    public native static int getReliableMessageJni(String roomID, String msgType);

    public native static String getVersionJni();

    public native static ZegoVideoConfig getVideoConfigJni(int channel);

    public native static boolean isMicrophoneMutedJni();

    public native static boolean isSpeakerMutedJni();

    public native static void logInfoJni(String tag, String message, int level, int module, int line, int errorCode, String function, Object... args);

    public native static int loginRoomJni(ZegoUser user, String roomID, ZegoRoomConfig config);

    public native static int loginRoomJni(ZegoUser user, String roomID, ZegoRoomConfig config, String token);

    public native static int logoutRoomJni(String roomID);

    public native static int muteAudioOutputJni(boolean mute);

    public native static int muteLocalAudioMixingJni(boolean mute);

    public native static int muteMicrophoneJni(boolean mute);

    public native static int mutePlayStreamAudioJni(String streamID, boolean mute);

    public native static int mutePlayStreamVideoJni(String streamID, boolean mute);

    public native static int mutePublishStreamAudioJni(boolean mute, int channel);

    public native static int mutePublishStreamVideoJni(boolean mute, int channel);

    public native static int muteSpeakerJni(boolean mute);

    /**
     * Returns the formatted log line. printDebugInfo stops on an empty result and calls equals on
     * it, so the result must not be null.
     */
    public native static String printDebugInfoJni(int level, int module, String bizName, int errCode, Object... strs);

    public native static int removePublishCdnUrlJni(String streamID, String targetURL);

    /**
     * Like sendBroadcastMessageJni, this returns a sequence number that keys a pending callback,
     * not an error code.
     */
    public native static int sendBarrageMessageJni(String roomID, String message);

    public native static int sendBroadcastMessageJni(String roomID, String message);

    public native static int sendCustomAudioCaptureAACDataJni(ByteBuffer data, int dataLen, int configLen, long referenceTimeMillisecond, int sampleRate, int channel, int publishChannel);

    public native static int sendCustomAudioCapturePCMDataJni(ByteBuffer data, int dataLen, int sampleRate, int channel, int publishChannel);

    public native static int sendCustomVideoCaptureEncodedDataJni(ByteBuffer data, int dataLen, int format, boolean isKeyFrame, int width, int height, ByteBuffer SEIData, int SEIDataLength, long referenceTimeMillisecond, int channel);

    public native static int sendCustomVideoCaptureRawDataJni(ByteBuffer data, int dataLen, int format, int[] strides, int width, int height, long referenceTimeMillisecond, int channel, int rotation);

    public native static int sendCustomVideoCaptureTextureDataJni(int textureId, int width, int height, double referenceTimeMillisecond, int channel);

    /**
     * Its sequence number keys sIMSendCustomCommandHandler.
     */
    public native static int sendCustomerMessageJni(String command, ZegoUser[] toUserArray, String roomID);

    /**
     * Its sequence number keys sRoomSendReliableMessageResultHandler.
     */
    public native static int sendReliableMessageJni(String roomID, String msgType, String msgContent, int msgContentSize);

    public native static int sendSEIJni(byte[] data, int channel);

    public native static int setAECModeJni(int mode);

    public native static int setANSModeJni(int mode);

    public native static int setAppOrientationJni(int orientation, int channel);

    public native static int setAudioConfigJni(int bitrate, int channel, int codecID);

    public native static int setAudioMixingVolumeJni(int volume);

    public native static int setAudioMixingVolumeJniWithType(int volume, int type);

    public native static int setBeautifyOptionJni(ZegoBeautifyOption beautifyOption, int channel);

    public native static int setBuiltInSpeakerOnJni(boolean enable);

    public native static int setCapturePipelineScaleModeJni(int mode);

    public native static int setCaptureVolumeJni(int volume);

    public native static int setCustomVideoCaptureFillModeJni(int fillMode, int channel);

    public native static void setDebugVerboseJni(boolean enable, int language);

    /**
     * Receives the flattened form that setEngineConfig builds: presence flags, enum values or -1,
     * and the joined advanced-config string.
     */
    public native static void setEngineInitConfigToJni(ZegoEngineConfig config, boolean hasRenderConfig, int renderFormat, boolean renderEngine, int renderBufferType, boolean hasMainCaptureConfig, int captureMainBufferType, boolean hasAuxCaptureConfig, int captureAuxBufferType, String logPath, long logSize, String advancedConfig);

    public native static int setHeadphoneMonitorVolumeJni(int volume);

    public native static int setMinVideoBitrateForTrafficControlJni(int bitrate, int mode);

    public native static int setPlatformLanguageJni(int language);

    public native static int setPlayVolumeJni(String streamID, int volume);

    public native static int setPreviewWatermarkPositionJni(int x, int y, int width, int height);

    public native static int setPublishWatermarkJni(ZegoWatermark watermark, boolean isPreviewVisible, int channel);

    public native static int setPublishWatermarkPositionJni(int x, int y, int width, int height);

    public native static int setReverbParamJni(float damping, float dryWetRatio, float reverberance, float roomSize);

    /**
     * Returns the sequence number stored in sPublisherUpdateStreamExtraInfoHandler.
     */
    public native static int setStreamExtraInfoJni(String extraInfo, int channel);

    public native static int setTestCase(int testType, int testCase, String testString, boolean testEnable);

    public native static int setVideoConfigJni(ZegoVideoConfig config, int channel, int codecID);

    public native static int setVoiceChangerParamJni(float pitch);

    public native static int setWatermarkImagePathJni(String imagePath);

    public native static int startFrequencySpectrumMonitorJni();

    /**
     * Its sequence number keys sMixerStartResultHandler, and stopMixerJni's keys
     * sMixerStopResultHandler.
     */
    public native static int startMixerJni(ZegoMixerTask task);

    public native static int startPlayingStreamJni(String streamID, Object view, int viewMode, int backgroundColor, ZegoCDNConfig cdnConfig, int videoLayer);

    public native static int startPreviewJni(Object view, int viewMode, int backgroundColor, int channel);

    public native static int startPublishingStreamJni(String streamID, int channel);

    public native static int startRecordingCapturedDataJni(String filePath, int recordType, int channel);

    public native static int startSoundLevelMonitorJni();

    public native static int stopFrequencySpectrumMonitorJni();

    public native static int stopMixerJni(ZegoMixerTask task);

    public native static int stopPlayingStreamJni(String streamID);

    public native static int stopPreviewJni(int channel);

    public native static int stopPublishingStreamJni(int channel);

    public native static int stopRecordingCapturedDataJni(int channel);

    public native static int stopSoundLevelMonitorJni();

    public native static int triggerCallback();

    public native static void uploadLogJni();

    public native static int useFrontCameraJni(boolean enable, int channel);
}

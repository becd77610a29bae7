/*
 * Forwards engine events to handler objects through reflection, keeping each resolved Method in a
 * public static field shared by every caller. The four lookups that name a handler interface run
 * once in the static initializer; if that class or method is absent the field stays null and the
 * matching call method returns without invoking anything. The other lookups run lazily against the
 * handler's concrete class on first use and again whenever the cached Method's declaring class
 * does not accept the current handler. Every call method discards the checked reflection
 * exceptions it catches, including InvocationTargetException, so an exception thrown inside a
 * handler callback never reaches the caller.
 */
package im.zego.zegoexpress.utils;

import im.zego.zegoexpress.ZegoMediaPlayer;
import im.zego.zegoexpress.constants.ZegoPublishChannel;
import im.zego.zegoexpress.constants.ZegoRemoteDeviceState;
import im.zego.zegoexpress.constants.ZegoVideoFlipMode;
import im.zego.zegoexpress.entity.ZegoVideoEncodedFrameParam;
import im.zego.zegoexpress.entity.ZegoVideoFrameParam;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;

/**
 * All members are static, so the class holds no per-instance state and every handler shares the
 * cached Method fields.
 */
public class ZegoCallbackHelpers {

    public static final String TAG = "ZegoCallbackHelpers";

    /**
     * These fields are public and mutable. A non-null value is used as is, and the lazily resolved
     * ones are only looked up while still null or not applicable to the current handler.
     */
    public static Method OnPlayerVideoSizeChangedMethod, OnPlayerRecvSEIMethodMethod,
            OnPublisherCapturedVideoFirstFrameMethod, OnRemoteCameraStateUpdateMethod,
            OnPublishVideoSizeChangedMethod, zegoMediaPlayerVideoHandlerOnVideoFrameMethod,
            OnPlayerRecvVideoFirstFrameMethod,OnPlayerRenderVideoFirstFrameMethod,
            CustomVideoCaptureOnStartMethod, CustomVideoCaptureOnStopMethod,
            CustomVideoRenderOnCapturedVideoFrameRawDataMethod, CustomVideoRenderOnCustomVideoRenderRemoteFrameDataMethod,
            CustomVideoRenderOnRemoteVideoFrameEncodedDataMethod;



    static{
        // The four lookups write separate fields and do not depend on each other, so their order
        // has no effect; they run once, when the class is first initialized, before any call
        // method can run.
        initVideoFrameMethod();
        initCaptureVideoFrameRawDataMethod();
        initCustomVideoRenderRemoteFrameDataMethod();
        initCustomVideoRenderOnRemoteVideoFrameEncodedDataMethod();
    }

    /**
     * Resolves onVideoFrame on the media player video handler interface with the exact parameter
     * list (ZegoMediaPlayer, ByteBuffer[], int[], ZegoVideoFrameParam); any other signature throws
     * NoSuchMethodException, which leaves the field unchanged.
     */
    public static void initVideoFrameMethod() {

        try {
            Class<?> Handler = Class.forName("im.zego.zegoexpress.callback.IZegoMediaPlayerVideoHandler");
            zegoMediaPlayerVideoHandlerOnVideoFrameMethod = Handler.getDeclaredMethod("onVideoFrame", ZegoMediaPlayer.class,
                    ByteBuffer[].class, int[].class, ZegoVideoFrameParam.class);
            // setAccessible(true) makes later invoke calls skip Java language access checks.
            zegoMediaPlayerVideoHandlerOnVideoFrameMethod.setAccessible(true);
        } catch (ClassNotFoundException e) {
        } catch (NoSuchMethodException e) {
        }

    }

    /**
     * Looks up onCapturedVideoFrameRawData, the five-parameter variant that also takes the flip
     * mode and the publish channel.
     */
    public static void initCaptureVideoFrameRawDataMethod() {

        try {
            // Each render lookup loads the interface on its own and catches its own failures, so
            // one missing method leaves the other two render fields resolved.
            Class<?> Handler = Class.forName("im.zego.zegoexpress.callback.IZegoCustomVideoRenderHandler");
            CustomVideoRenderOnCapturedVideoFrameRawDataMethod = Handler.getDeclaredMethod("onCapturedVideoFrameRawData",ByteBuffer[].class,int[].class,
                    ZegoVideoFrameParam.class, ZegoVideoFlipMode.class, ZegoPublishChannel.class);
            CustomVideoRenderOnCapturedVideoFrameRawDataMethod.setAccessible(true);
        } catch (ClassNotFoundException e) {
        } catch (NoSuchMethodException e) {
        }

    }



    /**
     * Looks up onRemoteVideoFrameRawData, which takes the remote stream ID as a String instead of
     * a flip mode and channel.
     */
    public static void initCustomVideoRenderRemoteFrameDataMethod() {

        try {
            Class<?> Handler = Class.forName("im.zego.zegoexpress.callback.IZegoCustomVideoRenderHandler");
            CustomVideoRenderOnCustomVideoRenderRemoteFrameDataMethod = Handler.getDeclaredMethod("onRemoteVideoFrameRawData",ByteBuffer[].class,int[].class,
                    ZegoVideoFrameParam.class, String.class);
            CustomVideoRenderOnCustomVideoRenderRemoteFrameDataMethod.setAccessible(true);
        } catch (ClassNotFoundException e) {
        } catch (NoSuchMethodException e) {
        }

    }

    public static void initCustomVideoRenderOnRemoteVideoFrameEncodedDataMethod(){
        try {
            Class<?> Handler = Class.forName("im.zego.zegoexpress.callback.IZegoCustomVideoRenderHandler");
            // The int.class and long.class arguments must name primitive types; Integer.class or
            // Long.class would not match the declared parameters and the field would stay null.
            CustomVideoRenderOnRemoteVideoFrameEncodedDataMethod = Handler.getDeclaredMethod("onRemoteVideoFrameEncodedData",ByteBuffer.class,int.class,
                    ZegoVideoEncodedFrameParam.class,long.class, String.class);
            CustomVideoRenderOnRemoteVideoFrameEncodedDataMethod.setAccessible(true);
        } catch (ClassNotFoundException e) {
        } catch (NoSuchMethodException e) {
        }
    }



    /**
     * The handler must be a non-null instance of the media player video handler interface; invoke
     * throws NullPointerException or IllegalArgumentException otherwise, and neither is caught
     * here.
     */
    public static void callMediaVideoFrameMethod(
            Object engineHandler, ZegoMediaPlayer mediaPlayer, ByteBuffer[] dataBuffer, int[] dataLength, ZegoVideoFrameParam zegoVideoFrameParam) {

        try {
            // A null field means the interface lookup failed at class initialization, so the frame
            // is dropped without any call being made.
            if (zegoMediaPlayerVideoHandlerOnVideoFrameMethod == null) {
                return;
            }
            // Invoking the interface Method dispatches to the handler's own implementation; if
            // that implementation throws, the InvocationTargetException is caught and the error is
            // lost.
            zegoMediaPlayerVideoHandlerOnVideoFrameMethod.invoke(engineHandler, mediaPlayer, dataBuffer, dataLength, zegoVideoFrameParam);
        } catch (IllegalAccessException e) {
        } catch (InvocationTargetException e) {
        }

    }

    /**
     * A null engineHandler always ends in an uncaught NullPointerException, because
     * isInstance(null) is false, which leads to engineHandler.getClass().
     */
    public static void callCustomVideoCaptureOnStartMethod(Object engineHandler,ZegoPublishChannel channel) {
        try {
            // This is resolved lazily from the handler's concrete class and reused while later
            // handlers are instances of the class that declares it.
            if (CustomVideoCaptureOnStartMethod == null || !CustomVideoCaptureOnStartMethod.getDeclaringClass().isInstance(engineHandler)) {
                // getDeclaredMethod sees only methods declared on that exact class, not inherited
                // ones. If it fails, the field keeps its value and the lookup is retried on the
                // next call.
                CustomVideoCaptureOnStartMethod = engineHandler.getClass().getDeclaredMethod("onStart", ZegoPublishChannel.class);
                CustomVideoCaptureOnStartMethod.setAccessible(true);
            }
            // For example, after a handler of class A has cached A.onStart, a subclass of A passes
            // the isInstance check and invoke runs the subclass's override if it has one.
            CustomVideoCaptureOnStartMethod.invoke(engineHandler,channel);
        } catch (NoSuchMethodException e) {
        } catch (IllegalAccessException e) {
        } catch (InvocationTargetException e) {
        }
    }

    /**
     * Follows the same lazy pattern as onStart; if the first handler seen is a subclass that only
     * inherits onStop, getDeclaredMethod throws NoSuchMethodException and no callback runs until a
     * handler of the declaring class arrives.
     */
    public static void callCustomVideoCaptureOnStopMethod(Object engineHandler,ZegoPublishChannel channel) {
        try {
            if (CustomVideoCaptureOnStopMethod == null || !CustomVideoCaptureOnStopMethod.getDeclaringClass().isInstance(engineHandler)) {
                CustomVideoCaptureOnStopMethod = engineHandler.getClass().getDeclaredMethod("onStop", ZegoPublishChannel.class);
                CustomVideoCaptureOnStopMethod.setAccessible(true);
            }
            CustomVideoCaptureOnStopMethod.invoke(engineHandler,channel);
        } catch (NoSuchMethodException e) {
        } catch (IllegalAccessException e) {
        } catch (InvocationTargetException e) {
        }
    }

    /**
     * Unlike the lazy callbacks, this Method is fixed at class initialization from the interface
     * and is never re-resolved, so a null field means every call returns immediately.
     */
    public static void callCustomVideoRenderOnCapturedVideoFrameRawDataMethod(Object engineHandler, ByteBuffer[] data, int[] dataLength, ZegoVideoFrameParam param, ZegoVideoFlipMode zegoVideoFlipMode, ZegoPublishChannel channel) {
        try {
            if (CustomVideoRenderOnCapturedVideoFrameRawDataMethod == null) {
                return;
            }
            // The flip mode and channel are passed as they are, and a null value for either
            // reaches the handler unchanged.
            CustomVideoRenderOnCapturedVideoFrameRawDataMethod.invoke(engineHandler, data, dataLength, param, zegoVideoFlipMode, channel);
        } catch (IllegalAccessException e) {
        } catch (InvocationTargetException e) {
        }
    }

    /**
     * Uses the interface Method resolved in the static initializer, so any handler implementing
     * that interface is accepted without a class check.
     */
    public static void callCustomVideoRenderOnCustomVideoRenderRemoteFrameDataMethod(Object engineHandler, ByteBuffer[] data, int[] dataLength, ZegoVideoFrameParam param,String streamID) {
        try {
            if (CustomVideoRenderOnCustomVideoRenderRemoteFrameDataMethod == null) {
                return;
            }
            CustomVideoRenderOnCustomVideoRenderRemoteFrameDataMethod.invoke(engineHandler, data, dataLength, param, streamID);
        } catch (IllegalAccessException e) {
        } catch (InvocationTargetException e) {
        }
    }
    /**
     * Delivers one encoded buffer with a length and a reference time in milliseconds, rather than
     * the plane arrays used by the raw-data callbacks.
     */
    public static void callCustomVideoRenderOnRemoteVideoFrameEncodedDataMethod(Object engineHandler, ByteBuffer data, int dataLength, ZegoVideoEncodedFrameParam zegoVideoFrameParam, long referenceTimeMillisecond, String streamID) {
        try {
            if (CustomVideoRenderOnRemoteVideoFrameEncodedDataMethod == null) {
                return;
            }
            // invoke boxes dataLength and referenceTimeMillisecond into Integer and Long and
            // unboxes them again to match the primitive parameters.
            CustomVideoRenderOnRemoteVideoFrameEncodedDataMethod.invoke(engineHandler, data, dataLength, zegoVideoFrameParam, referenceTimeMillisecond, streamID);
        } catch (IllegalAccessException e) {
        } catch (InvocationTargetException e) {
        }
    }

    /**
     * Only a handler class that itself declares onPlayerVideoSizeChanged(String, int, int) gets
     * the callback; when it does not, NoSuchMethodException is swallowed and the size change is
     * dropped.
     */
    public static void callOnPlayerVideoSizeChangedMethod(Object engineHandler, String streamID, int width, int height) {
        try {
            if (OnPlayerVideoSizeChangedMethod == null || !OnPlayerVideoSizeChangedMethod.getDeclaringClass().isInstance(engineHandler)) {
                // This uses the same lazy caching as the capture callbacks, so the Method is bound
                // to the engineHandler class it was last resolved from.
                OnPlayerVideoSizeChangedMethod = engineHandler.getClass().getDeclaredMethod("onPlayerVideoSizeChanged", String.class, int.class, int.class);
                OnPlayerVideoSizeChangedMethod.setAccessible(true);
            }
            // For example, a 1280 by 720 stream reaches the handler as width 1280 and height 720,
            // after being boxed and unboxed by invoke.
            OnPlayerVideoSizeChangedMethod.invoke(engineHandler, streamID, width, height);
        } catch (NoSuchMethodException e) {
        } catch (IllegalAccessException e) {
        } catch (InvocationTargetException e) {
        }
    }

    /**
     * Resolves onPlayerRecvSEI(String, byte[]) from the handler's concrete class and passes the
     * SEI bytes through without copying or checking them.
     */
    public static void callOnPlayerRecvSEIMethodMethod(Object engineHandler, String streamID, byte[] data) {
        try {
            if (OnPlayerRecvSEIMethodMethod == null || !OnPlayerRecvSEIMethodMethod.getDeclaringClass().isInstance(engineHandler)) {
                OnPlayerRecvSEIMethodMethod = engineHandler.getClass().getDeclaredMethod("onPlayerRecvSEI", String.class, byte[].class);
                OnPlayerRecvSEIMethodMethod.setAccessible(true);
            }
            // Because two arguments are given, the byte array is passed to invoke as a single
            // argument rather than being spread into varargs.
            OnPlayerRecvSEIMethodMethod.invoke(engineHandler, streamID, data);
        } catch (NoSuchMethodException e) {
        } catch (IllegalAccessException e) {
        } catch (InvocationTargetException e) {
        }
    }

    /**
     * The field is named OnPublishVideoSizeChangedMethod, but the method looked up is
     * onPublisherVideoSizeChanged with width, height and channel.
     */
    public static void callOnPublisherVideoSizeChangedMethod(Object engineHandler, int width, int height, ZegoPublishChannel channel) {
        try {
            if (OnPublishVideoSizeChangedMethod == null || !OnPublishVideoSizeChangedMethod.getDeclaringClass().isInstance(engineHandler)) {
                OnPublishVideoSizeChangedMethod = engineHandler.getClass().getDeclaredMethod("onPublisherVideoSizeChanged", int.class, int.class, ZegoPublishChannel.class);
                OnPublishVideoSizeChangedMethod.setAccessible(true);
            }
            OnPublishVideoSizeChangedMethod.invoke(engineHandler, width, height,channel);
        } catch (NoSuchMethodException e) {
        } catch (IllegalAccessException e) {
        } catch (InvocationTargetException e) {
        }
    }

    /**
     * Reports the first received video frame of a stream; two unrelated handler classes used in
     * turn make every call repeat the getDeclaredMethod lookup.
     */
    public static void callOnPlayerRecvVideoFirstFrameMethod(Object engineHandler,String streamId) {
        try {
            if (OnPlayerRecvVideoFirstFrameMethod == null || !OnPlayerRecvVideoFirstFrameMethod.getDeclaringClass().isInstance(engineHandler)) {
                OnPlayerRecvVideoFirstFrameMethod = engineHandler.getClass().getDeclaredMethod("onPlayerRecvVideoFirstFrame", String.class);
                OnPlayerRecvVideoFirstFrameMethod.setAccessible(true);
            }
            OnPlayerRecvVideoFirstFrameMethod.invoke(engineHandler,streamId);
        } catch (NoSuchMethodException e) {
        } catch (IllegalAccessException e) {
        } catch (InvocationTargetException e) {
        }
    }

    /**
     * Same lazy lookup as the received-frame callback, but for onPlayerRenderVideoFirstFrame,
     * which keeps its own cache field, so the two never share a resolved Method.
     */
    public static void callOnPlayerRenderVideoFirstFrameMethod(Object engineHandler,String streamId) {
        try {
            if (OnPlayerRenderVideoFirstFrameMethod == null || !OnPlayerRenderVideoFirstFrameMethod.getDeclaringClass().isInstance(engineHandler)) {
                OnPlayerRenderVideoFirstFrameMethod = engineHandler.getClass().getDeclaredMethod("onPlayerRenderVideoFirstFrame", String.class);
                OnPlayerRenderVideoFirstFrameMethod.setAccessible(true);
            }
            OnPlayerRenderVideoFirstFrameMethod.invoke(engineHandler,streamId);
        } catch (NoSuchMethodException e) {
        } catch (IllegalAccessException e) {
        } catch (InvocationTargetException e) {
        }
    }

    /**
     * Resolves onPublisherCapturedVideoFirstFrame(ZegoPublishChannel) once per declaring class and
     * forwards the channel unchanged.
     */
    public static void callOnPublisherCapturedVideoFirstFrameMethod(Object engineHandler,ZegoPublishChannel channel) {
        try {
            if (OnPublisherCapturedVideoFirstFrameMethod == null || !OnPublisherCapturedVideoFirstFrameMethod.getDeclaringClass().isInstance(engineHandler)) {
                OnPublisherCapturedVideoFirstFrameMethod = engineHandler.getClass().getDeclaredMethod("onPublisherCapturedVideoFirstFrame", ZegoPublishChannel.class);
                OnPublisherCapturedVideoFirstFrameMethod.setAccessible(true);
            }
            OnPublisherCapturedVideoFirstFrameMethod.invoke(engineHandler,channel);
        } catch (NoSuchMethodException e) {
        } catch (IllegalAccessException e) {
        } catch (InvocationTargetException e) {
        }
    }

    /**
     * Forwards the remote camera state enum as given; the handler class must itself declare
     * onRemoteCameraStateUpdate(String, ZegoRemoteDeviceState), or the update is dropped silently.
     */
    public static void callOnRemoteCameraStateUpdateMethod(Object engineHandler, String streamID, ZegoRemoteDeviceState state) {
        try {
            if (OnRemoteCameraStateUpdateMethod == null || !OnRemoteCameraStateUpdateMethod.getDeclaringClass().isInstance(engineHandler)) {
                OnRemoteCameraStateUpdateMethod = engineHandler.getClass().getDeclaredMethod("onRemoteCameraStateUpdate", String.class, ZegoRemoteDeviceState.class);
                OnRemoteCameraStateUpdateMethod.setAccessible(true);
            }
            OnRemoteCameraStateUpdateMethod.invoke(engineHandler, streamID, state);
        } catch (NoSuchMethodException e) {
        } catch (IllegalAccessException e) {
        } catch (InvocationTargetException e) {
        }
    }

}

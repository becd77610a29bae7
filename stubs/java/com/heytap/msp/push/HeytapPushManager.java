// Push stand-in for OPPO/HeyTap push (not served): this is no OPPO device, so push is unsupported.
package com.heytap.msp.push;

import android.content.Context;

import com.heytap.msp.push.callback.ICallBackResultService;

public class HeytapPushManager {
    private static String registerId = "";

    public static void init(Context context, boolean debug) {
    }

    public static boolean isSupportPush() {
        return false;
    }

    /** Never called by the app while isSupportPush is false; reports a failed registration. */
    public static void register(Context context, String appKey, String appSecret, ICallBackResultService callback) {
        callback.onRegister(-1, "OPPO push unsupported");
    }

    public static void unRegister() {
        registerId = "";
    }

    public static String getRegisterID() {
        return registerId;
    }

    public static void requestNotificationPermission() {
    }
}

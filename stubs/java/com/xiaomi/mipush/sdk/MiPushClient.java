// Push stand-in for Xiaomi MiPush (not served; no MiPush service here): registration never completes, so there is no reg id and no topic is kept.
package com.xiaomi.mipush.sdk;

import android.content.Context;

public class MiPushClient {
    public static void registerPush(Context context, String appId, String appKey) {
    }

    public static void unregisterPush(Context context) {
    }

    /** Empty until a registration succeeds, which never happens here. */
    public static String getRegId(Context context) {
        return "";
    }

    public static void subscribe(Context context, String topic, String category) {
    }

    public static void unsubscribe(Context context, String topic, String category) {
    }
}

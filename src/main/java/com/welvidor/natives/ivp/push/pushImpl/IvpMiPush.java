/*
 * Maps the BasePush contract onto MiPushClient, which holds the registration id itself, so every
 * register check reads MiPushClient.getRegId(context) instead of a local field. init registers
 * only in the app's main process and routes SDK logging through Logger2. Zone and host ids become
 * topic subscriptions, and getRegisterId copies the live id into the "share_data" preferences
 * under MI_REGISTER_ID. Subscribe and unsubscribe pass null as their third argument, so no
 * callback is attached. unInit unregisters after the base teardown.
 */
package com.welvidor.natives.ivp.push.pushImpl;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;

import com.welvidor.natives.ivp.R;
import com.welvidor.natives.ivp.push.BasePush;
import com.xiaomi.channel.commonutils.logger.LoggerInterface;
import com.xiaomi.mipush.sdk.Logger;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.util.List;

import app.core.Logger2;
import app.core.SharedPrefs;

public class IvpMiPush extends BasePush {

    @Override
    public void addAlias() {
    }

    @Override
    public void addTags(String tagZone, String tagHostId) {
        // Each non-empty argument is subscribed separately; null or empty ones are skipped.
        if (!TextUtils.isEmpty(tagZone)) {
            MiPushClient.subscribe(context, tagZone, null);
        }
        if (!TextUtils.isEmpty(tagHostId)) {
            MiPushClient.subscribe(context, tagHostId, null);
        }
    }

    @Override
    public void focusHostId(String hostId, boolean isOpen) {
        super.focusHostId(hostId, isOpen);

        // Opening subscribes the host topic and closing unsubscribes it; the null zone argument
        // leaves zone topics alone.
        if (isOpen) {
            addTags(null, hostId);
        } else {
            removeTags(null, hostId);
        }
    }

    @Override
    public String getRegisterId() {
        String registerId = SharedPrefs.getNamed("share_data").getString(MI_REGISTER_ID);
        Logger2.debug("PushLog", String.format("in getRegisterId(): miRegisterId = %s; MiPushClient.getRegId(context) = %s;", registerId, MiPushClient.getRegId(context)));

        // Example: stored "old" and live "new" with a non-empty live id stores and returns "new";
        // with an empty live id, the stored "old" is returned and an error is logged.
        if (!registerId.equals(MiPushClient.getRegId(context))) {
            if (isRegister()) {
                registerId = MiPushClient.getRegId(context);
                SharedPrefs.getNamed("share_data").put(MI_REGISTER_ID, registerId);
                Logger2.debug("PushLog", "==> in getRegisterId(): isRegister() == true");
            } else {
                Logger2.error("PushLog", "==> in getRegisterId(): isRegister() == false");
            }
        }

        return registerId;
    }

    @Override
    public void init(Context context) {
        super.init(context);
        type = 2;
        // registerPush runs only when shouldInit finds this pid running under the package name, so
        // other processes of the app skip registration; the logger below is set in every process.
        if (shouldInit(context)) {
            MiPushClient.registerPush(context, "YOUR_MI_APP_ID", "YOUR_MI_APP_KEY");
        }

        // 设置打印Log的格式
        Logger.setLogger(context, new LoggerInterface() {
            @Override
            public void setTag(String tag) {
                // ignore
            }

            @Override
            public void log(String content, Throwable t) {
                // Only the throwable's message is logged; content is not used in this overload.
                Logger2.debug("PushLog xiaomi:", t.getMessage());
            }

            @Override
            public void log(String content) {
                Logger2.debug("PushLog xiaomi:", content);
            }
        });
    }

    @Override
    public boolean isRegister() {
        if (!TextUtils.isEmpty(MiPushClient.getRegId(context))) {
            return true;
        } else {
            Logger2.debug("PushLog", "has not been register");
            return false;
        }
    }

    @Override
    public boolean isSameRegisterId() {
        String registerId = SharedPrefs.getNamed("share_data").getString(MI_REGISTER_ID);
        return MiPushClient.getRegId(context).equals(registerId);
    }

    @Override
    public void removeAlias() {
    }

    @Override
    public void removeTags(String removeTagStr, String removeTagHostId) {
        // Mirrors addTags: each non-empty argument is unsubscribed in its own call.
        if (!TextUtils.isEmpty(removeTagStr)) {
            MiPushClient.unsubscribe(context, removeTagStr, null);
        }
        if (!TextUtils.isEmpty(removeTagHostId)) {
            MiPushClient.unsubscribe(context, removeTagHostId, null);
        }
    }

    @Override
    public void setZone() {
        // Zone topics are not touched until MiPushClient reports a registration id.
        if (!isRegister()) {
            return;
        }
        super.setZone();

        addTags(zoneTag, null);

        // The chosen zone is subscribed first, then the other two of the three zones are
        // unsubscribed; a zoneTag that matches none of them is subscribed with nothing removed.
        if (zoneTag.equals(context.getResources().getString(R.string.imi_zone_1))) {
            removeTags(context.getResources().getString(R.string.imi_zone_2), null);
            removeTags(context.getResources().getString(R.string.imi_zone_3), null);
        }

        if (zoneTag.equals(context.getResources().getString(R.string.imi_zone_2))) {
            removeTags(context.getResources().getString(R.string.imi_zone_1), null);
            removeTags(context.getResources().getString(R.string.imi_zone_3), null);
        }

        if (zoneTag.equals(context.getResources().getString(R.string.imi_zone_3))) {
            removeTags(context.getResources().getString(R.string.imi_zone_1), null);
            removeTags(context.getResources().getString(R.string.imi_zone_2), null);
        }
    }

    private boolean shouldInit(Context context) {
        // A process counts as main when its pid equals this process's pid and its name equals the
        // package name; if no entry matches, the result is false.
        ActivityManager am = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
        String mainProcessName = context.getPackageName();
        int myPid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processInfos) {
            if (info.pid == myPid && mainProcessName.equals(info.processName)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void unInit(Context context) {
        super.unInit(context);
        // unregisterPush runs after the base unInit.
        MiPushClient.unregisterPush(context);
    }
}

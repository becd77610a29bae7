/*
 * Connects the BasePush contract to HmsMessaging topics. Zone and host ids become topic
 * subscriptions. The registration id lives in mRegisterId, which only setRegister fills, and
 * getRegisterId copies it into the "share_data" preferences under HUAWEI_REGISTER_ID. isRegister
 * gates setZone, and getRegisterId and isSameRegisterId compare the in-memory id with the stored
 * one. Subscribe and unsubscribe calls are asynchronous, and their outcome is only logged from
 * completion listeners. unInit deletes the HMS token on a background thread after the base
 * teardown.
 */
package com.welvidor.natives.ivp.push.pushImpl;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.huawei.agconnect.config.AGConnectServicesConfig;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.aaid.HmsInstanceId;
import com.huawei.hms.push.HmsMessaging;
import com.welvidor.natives.ivp.R;
import com.welvidor.natives.ivp.push.BasePush;

import app.core.Logger2;
import app.core.SharedPrefs;

public class IvpHuaweiPush extends BasePush {

    public final String TAG = "HuaweiPush--";

    /**
     * Context passed to init; addTags and removeTags hand it to HmsMessaging.getInstance, so init
     * must run before them.
     */
    public Context mCtx;

    /**
     * Starts empty, so isRegister is false until setRegister stores a non-empty id.
     */
    public String mRegisterId = "";

    @Override
    public void addAlias() {
    }

    @Override
    public void addTags(String tagZone, String tagHostId) {
        // Each non-empty argument is subscribed in its own call, so a null zone (as focusHostId
        // passes) touches only the host topic. Exceptions thrown while starting the call are
        // caught here; failures reported by the task are logged in the listener.
        if (!TextUtils.isEmpty(tagZone)) {
            try {
                HmsMessaging.getInstance(mCtx).subscribe(tagZone).addOnCompleteListener(task -> {
                    if (task.isSuccessful()) {
                        Log.d(TAG, "subscribe Complete");
                    } else {
                        Log.e(TAG, "subscribe failed: ret=" + task.getException().getMessage());
                    }
                });
            } catch (Exception e) {
                Log.e(TAG, "subscribe failed: exception=" + e.getMessage());
            }
        }
        if (!TextUtils.isEmpty(tagHostId)) {
            try {
                HmsMessaging.getInstance(mCtx).subscribe(tagHostId).addOnCompleteListener(task -> {
                    if (task.isSuccessful()) {
                        Log.d(TAG, "subscribe Complete");
                    } else {
                        Log.e(TAG, "subscribe failed: ret=" + task.getException().getMessage());
                    }
                });
            } catch (Exception e) {
                Log.e(TAG, "subscribe failed: exception=" + e.getMessage());
            }
        }
    }

    @Override
    public void focusHostId(String hostId, boolean isOpen) {
        super.focusHostId(hostId, isOpen);

        // Opening subscribes the host topic and closing unsubscribes it; the zone argument is
        // null, so zone topics stay as they are.
        if (isOpen) {
            addTags(null, hostId);
        } else {
            removeTags(null, hostId);
        }
    }

    @Override
    public String getRegisterId() {
        String registerId = SharedPrefs.getNamed("share_data").getString(HUAWEI_REGISTER_ID);

        // Example: stored "" and mRegisterId "abc" means registered, so "abc" is written back and
        // returned; if mRegisterId is empty, the stored value is returned unchanged.
        if (!mRegisterId.equals(registerId)) {
            if (isRegister()) {
                registerId = mRegisterId;
                SharedPrefs.getNamed("share_data").put(HUAWEI_REGISTER_ID, registerId);
            }
        }

        return registerId;
    }

    @Override
    public void init(Context context) {
        super.init(context);
        mCtx = context;
        // Assigned after super.init(context).
        type = 5;
    }

    @Override
    public boolean isRegister() {
        return !TextUtils.isEmpty(mRegisterId);
    }

    @Override
    public boolean isSameRegisterId() {
        String registerId = SharedPrefs.getNamed("share_data").getString(HUAWEI_REGISTER_ID);
        return mRegisterId.equals(registerId);
    }

    @Override
    public void removeAlias() {
    }

    @Override
    public void removeTags(String removeTagStr, String removeTagHostId) {
        if (!TextUtils.isEmpty(removeTagStr)) {
            try {
                HmsMessaging.getInstance(mCtx).unsubscribe(removeTagStr).addOnCompleteListener(task -> {
                    if (task.isSuccessful()) {
                        Log.d(TAG, "unsubscribe Complete");
                    } else {
                        Log.e(TAG, "unsubscribe failed: ret=" + task.getException().getMessage());
                    }
                });
            } catch (Exception e) {
                Log.e(TAG, "unsubscribe failed: exception=" + e.getMessage());
            }
        }
        if (!TextUtils.isEmpty(removeTagHostId)) {
            try {
                HmsMessaging.getInstance(mCtx).unsubscribe(removeTagHostId).addOnCompleteListener(task -> {
                    if (task.isSuccessful()) {
                        Log.d(TAG, "unsubscribe Complete");
                    } else {
                        Log.e(TAG, "unsubscribe failed: ret=" + task.getException().getMessage());
                    }
                });
            } catch (Exception e) {
                Log.e(TAG, "unsubscribe failed: exception=" + e.getMessage());
            }
        }
    }

    public boolean setRegister(String registerId) {

        // Stores the id as given and always returns true; storing an empty id makes isRegister
        // false again.
        mRegisterId = registerId;
        return true;
    }

    @Override
    public void setZone() {
        // Nothing is done before registration, so zone topics are only subscribed once an id
        // exists.
        if (!isRegister()) {
            return;
        }
        super.setZone();

        addTags(zoneTag, null);

        // Only two zones are handled here: choosing zone_1 unsubscribes zone_2 and the reverse,
        // while any other zoneTag is only subscribed.
        if (zoneTag.equals(context.getResources().getString(R.string.imi_zone_1))) {
            removeTags(context.getResources().getString(R.string.imi_zone_2), null);
        }

        if (zoneTag.equals(context.getResources().getString(R.string.imi_zone_2))) {
            removeTags(context.getResources().getString(R.string.imi_zone_1), null);
        }

        Logger2.debug(TAG, "==> setZone: " + zoneTag);
    }

    @Override
    public void unInit(Context context) {
        super.unInit(context);

        // The token deletion runs on a new thread so the caller is not blocked; any exception is
        // caught and logged, so a failure never reaches the caller.
        new Thread() {
            @Override
            public void run() {
                try {
                    // The app id is read from the AGConnect configuration under "client/app_id"
                    // and passed to deleteToken together with "HCM".
                    String appId = AGConnectServicesConfig.fromContext(context).getString("client/app_id");
                    HmsInstanceId.getInstance(IvpHuaweiPush.this.context).deleteToken(appId, "HCM");
                    Logger2.info(TAG, "HmsInstanceId deleteToken ok.");
                } catch (Exception e) {
                    Logger2.info(TAG, "HmsInstanceId deleteToken failed.");
                }
            }
        }.start();
    }
}

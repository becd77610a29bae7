/*
 * Logs each incoming HMS message's data payload and notification body, then passes it on to
 * `HMSPushService`. On a new token it registers the token through `Push`, reports it with
 * `updateRegisterIdByNet(5)` and reapplies the zone before the superclass sees the token. The sent
 * and send-error callbacks do nothing.
 */
package com.welvidor.natives.ivp.push.receiver;

import android.util.Log;

import com.huawei.hms.push.RemoteMessage;
import com.welvidor.natives.ivp.push.Push;

import io.rong.push.platform.hms.HMSPushService;

public class HWHmsMessageService extends HMSPushService {
    public static final String TAG = "HmsPushLog";

    @Override
    public void onMessageReceived(RemoteMessage message) {
        if(message.getData().length() > 0){
            Log.i(TAG, "Message data payload: " + message.getData());
        }

        if (message.getNotification() != null) {
            Log.i(TAG, "Message Notification Body: " + message.getNotification().getBody());
        }


        super.onMessageReceived(message);
    }

    @Override
    public void onMessageSent(String s) {

    }

    @Override
    public void onSendError(String s, Exception e) {

    }

    @Override
    public void onNewToken(String token) {
        // The token is stored first, so the update and zone calls that follow work with this
        // token.
        Push.getInstance().setRegister(token);
        Push.getInstance().updateRegisterIdByNet(5);
        Push.getInstance().setZone();

        super.onNewToken(token);

        Log.i(TAG, "receive token:" + token);
    }
}

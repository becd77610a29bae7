/*
 * Handles `VivoPushMessageReceiver` callbacks. A clicked notification with skip type 3 opens its
 * skip content as a URI. A new registration id is handed to `Push.setRegister` and the result is
 * logged. Both callbacks then defer to the superclass.
 */
package com.welvidor.natives.ivp.push.receiver;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.welvidor.natives.ivp.push.Push;
import com.vivo.push.model.UPSNotificationMessage;

import io.rong.push.platform.vivo.VivoPushMessageReceiver;

public class ViVoPushMessageReceiverImpl extends VivoPushMessageReceiver {

    public static final String TAG = "VivoPushReceiverImpl";

    @Override
    public void onNotificationMessageClicked(Context context, UPSNotificationMessage message) {
        int type = message.getSkipType();
        String pushContent = message.getSkipContent();
        Log.d(TAG, "==> Msg Clicked with: skipType=" + type + "|skipContent=" + pushContent);
        if (type == 3) {// 启动指定H5页面
            Intent clickIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(pushContent));
            // Starting an activity from a non-Activity context requires `FLAG_ACTIVITY_NEW_TASK`.
            clickIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(clickIntent);
        }
        super.onNotificationMessageClicked(context, message);
    }

    @Override
    public void onReceiveRegId(Context context, String regId) {
        // The log reports whatever `setRegister` returns; the superclass still receives the id
        // either way.
        boolean ret = Push.getInstance().setRegister(regId);
        Log.d(TAG, "==> onReceiveRegId regId = " + regId + (ret ? ": sucess" : ": failed"));
        super.onReceiveRegId(context, regId);
    }
}

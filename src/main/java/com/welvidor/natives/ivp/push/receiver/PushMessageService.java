/*
 * Logs the content of each incoming `DataMessage`, then passes it to
 * `CompatibleDataMessageCallbackService` with the application context rather than the service's
 * own context.
 */
package com.welvidor.natives.ivp.push.receiver;

import android.content.Context;

import app.core.Logger3;

import com.heytap.msp.push.mode.DataMessage;
import com.heytap.msp.push.service.CompatibleDataMessageCallbackService;

/**
 * PUSHSDK透传消息处理
 *
 */
public class PushMessageService extends CompatibleDataMessageCallbackService {
    @Override
    public void processMessage(Context context, DataMessage dataMessage) {
        Logger3.i(dataMessage.getContent());
        super.processMessage(context.getApplicationContext(), dataMessage);
    }

}

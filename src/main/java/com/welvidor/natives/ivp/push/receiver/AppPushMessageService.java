/*
 * Logs the content of each incoming `DataMessage`, then leaves handling to
 * `DataMessageCallbackService` with the same context and message.
 */
package com.welvidor.natives.ivp.push.receiver;

import android.content.Context;

import app.core.Logger3;

import com.heytap.msp.push.mode.DataMessage;
import com.heytap.msp.push.service.DataMessageCallbackService;

/**
 * OPPO透传消息处理
 *
 */
public class AppPushMessageService extends DataMessageCallbackService {
    @Override
    public void processMessage(Context context, DataMessage dataMessage) {
        Logger3.i(dataMessage.getContent());
        super.processMessage(context, dataMessage);
    }

}

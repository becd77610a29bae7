/*
 * Logs the outcome of a message recall, the notification at info level on success and the error
 * code at error level; nothing else reacts to it.
 */
package app.conversation;

import io.rong.imlib.RongIMClient;
import io.rong.message.RecallNotificationMessage;

import org.jetbrains.annotations.Nullable;

import app.core.Logger3;

public final class RecallCallback
extends RongIMClient.ResultCallback<RecallNotificationMessage> {
    @Override
    public void onSuccess(@Nullable RecallNotificationMessage recallNotificationMessage) {
        Logger3.info("recall " + recallNotificationMessage);
    }

    @Override
    public void onError(@Nullable RongIMClient.ErrorCode errorCode) {
        Logger3.error("recall error: " + errorCode);
    }
}

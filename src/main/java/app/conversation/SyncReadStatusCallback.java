/*
 * Logs the success or the error code of syncing a conversation's read status, with no state
 * changes.
 */
package app.conversation;

import io.rong.imlib.RongIMClient;

import org.jetbrains.annotations.Nullable;

import app.core.Logger3;

public final class SyncReadStatusCallback
extends RongIMClient.OperationCallback {
    @Override
    public void onError(@Nullable RongIMClient.ErrorCode errorCode) {
        Logger3.info("RongIM syncReadStatus onError: " + errorCode);
    }

    @Override
    public void onSuccess() {
        Logger3.info("RongIM syncReadStatus onSuccess.");
    }
}

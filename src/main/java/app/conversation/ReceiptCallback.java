/*
 * Send callback for read-receipt messages that only logs each stage: attachment, error with
 * message and code, and success. No state changes and no retry.
 */
package app.conversation;

import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;

import org.jetbrains.annotations.Nullable;

import app.core.Logger3;

public final class ReceiptCallback
implements IRongCallback.ISendMessageCallback {
    @Override
    public void onAttached(@Nullable Message message) {
        // Only a fixed line is logged here; the attached message itself is not included.
        Logger3.info("RongIM receipt onAttached.");
    }

    @Override
    public void onError(@Nullable Message message, @Nullable RongIMClient.ErrorCode errorCode) {
        Logger3.info("RongIM receipt onError: " + message + ", code: " + errorCode);
    }

    @Override
    public void onSuccess(@Nullable Message message) {
        Logger3.info("RongIM receipt onSuccess: " + message);
    }
}

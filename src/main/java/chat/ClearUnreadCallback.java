/*
 * Logs the outcome of a RongCloud clear-unread request for one target id; both callbacks only
 * write a log line.
 */
package chat;

import io.rong.imlib.RongIMClient;

import org.jetbrains.annotations.Nullable;

import app.core.Logger3;

public final class ClearUnreadCallback extends RongIMClient.ResultCallback<Boolean> {
    public final String targetId;

    public ClearUnreadCallback(String targetId) {
        this.targetId = targetId;
    }

    @Override
    public void onError(@Nullable RongIMClient.ErrorCode errorCode) {
        Logger3.i("RongIM clear " + targetId + " UnreadStatus onError: " + errorCode);
    }

    @Override
    public void onSuccess(@Nullable Boolean result) {
        Logger3.i("RongIM clear " + targetId + " UnreadStatus success");
    }
}

/*
 * Logs the result of clearing one conversation's unread status and, on both success and error,
 * posts a ClearUnreadMessageEvent on the default EventBus, so subscribers are notified whichever
 * way the call ends.
 */
package app.conversation;

import io.rong.imlib.RongIMClient;

import org.jetbrains.annotations.Nullable;

import app.core.Logger3;

import chat.ClearUnreadMessageEvent;

import org.greenrobot.eventbus.EventBus;

public final class ClearUnreadCallback
extends RongIMClient.ResultCallback<Boolean> {
    /**
     * Used only in the log lines, to say which conversation was cleared.
     */
    private final String conversationId;

    public ClearUnreadCallback(String conversationId) {
        this.conversationId = conversationId;
    }

    @Override
    public void onError(@Nullable RongIMClient.ErrorCode errorCode) {
        Logger3.info("RongIM clear " + this.conversationId + " UnreadStatus onError: " + errorCode);
        EventBus.getDefault().post(new ClearUnreadMessageEvent());
    }

    @Override
    public void onSuccess(@Nullable Boolean result) {
        Logger3.info("RongIM clear " + this.conversationId + " UnreadStatus success");
        EventBus.getDefault().post(new ClearUnreadMessageEvent());
    }
}

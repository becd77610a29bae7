/*
 * Pairs an int message type with a handler that receives android.os.Message objects.
 */
package app.callback;

import android.os.Message;

public interface MessageSender {
    int getMsgType();

    void onSendMsg(Message msg);
}

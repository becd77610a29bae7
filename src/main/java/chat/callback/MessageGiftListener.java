/*
 * Listener for sending an android.os.Message and setting a quick gift.
 */
package chat.callback;

import android.os.Message;

public interface MessageGiftListener {
    void onSendMsg(Message msg);

    void onSetFastGift(int giftId, int number, int time);
}

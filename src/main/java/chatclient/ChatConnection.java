package chatclient;

import java.util.List;

/**
 * The room chat connection's events, as a room screen receives them from {@link ChatClient}.
 */
public interface ChatConnection {

    interface Listener {
        /** Above 0: joined the room's chat; 0 or below: the join failed. */
        void onConnectResult(int result);

        /** The connection broke after it was up. */
        void onSocketException();

        void onForceClose();

        void onLiveEnd();

        void onGetStreamInfo(String json);

        void onSetShowBox(int type);

        /** Room messages, each one JSON object as the server sent it. */
        void onGetChatMessages(List<String> messages);

        /** Someone entered the room; message is the enter notice as sent. */
        void onParticipantJoined(int userId, String message);

        void onParticipantLeft(int userId, String message);

        /** The user joined the room again from somewhere else. */
        void onUserExist(int userId);

        /** A message this user sent, handed back to be shown like the received ones. */
        void onSendMsg(String json);
    }
}

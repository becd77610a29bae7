package chat.callback;

/**
 * Listener for new private messages received.
 */
public interface PrivateMessageListener {
    /**
     * Carries no message data; it only signals that one arrived.
     */
    void onNewPrivateMessageReceived();
}

package room;

import java.util.List;

/**
 * What a live room offers its private chat panel: the private target, the room's private messages,
 * hiding the bottom bar while the panel is open and sending the panel's message.
 */
public interface GiftTrackCallback {

    void resetPrivateTarget();

    boolean isSelfHost();

    String getPrivateTargetName();

    /** The room's private messages, each a styled line. */
    List getPrivateMessages();

    /** The panel closed: the room hides its bottom bar. */
    void onPanelDismiss();

    void onSendPrivateMessage(String message);
}

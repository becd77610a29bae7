package room;

import android.text.SpannableStringBuilder;

import java.util.List;

/**
 * What a live room offers its private chat panel: the private target, the room's private messages,
 * hiding the bottom bar while the panel is open and sending the panel's message.
 */
public interface GiftTrackCallback {

    void resetPrivateTarget();

    boolean isSelfHost();

    String getPrivateTargetName();

    List<SpannableStringBuilder> getTalkMessages();

    void hideBottomBar();

    void sendPanelMessage(String message);
}

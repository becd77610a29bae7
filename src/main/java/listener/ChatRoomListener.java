package listener;

import java.util.List;

/**
 * What a mobile live room does for its chat: the actions on a
 * user (talk to, follow, kick, mute, report), the room's panels and dialogs, and the connection
 * state.
 */
public interface ChatRoomListener {
    void onShowFansList();

    void onSendPrivateMessage(String msg);

    List getPrivateMessages();

    void onSendGiftClick();

    void onHostProfileClick();

    void onUserKicked(String uId);

    void onReport(String nickName, int richLevel, int level, boolean isMan, int reportedUid);

    void onShowCar(int carId);

    void onFollowClick(int uId, boolean isDialog);

    void removeBlockedUser(String uId);

    void onPrivateChat(int uId, String nickName, int level);

    void dismiss();

    void clearExpiredBlockedUsers();

    void onPublicChat(int uId, String nickName, int level);

    void onKickUser(int uId);

    void onNetworkDisconnected();

    void onSendMsg(String json);

    void dismissDialogs();

    void onShutUpUser(int uId);

    void onPanelDismiss();
}

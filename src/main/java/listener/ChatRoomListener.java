package listener;

import android.text.SpannableString;
import android.text.SpannableStringBuilder;

import com.welvidor.natives.ivp.common.bean.GiftTrackBean;

import java.util.List;

/**
 * What a mobile live room does for its chat: the decoded room messages it shows, the actions on a
 * user (talk to, follow, kick, mute, report), the room's panels and dialogs, and the connection
 * state.
 */
public interface ChatRoomListener {
    void onShowFansList();

    void onSendPrivateMessage(String msg);

    void onUserEnterMobLiveRoom(SpannableStringBuilder msg);

    void onShowGiftTrack(GiftTrackBean giftTrack);

    List getPrivateMessages();

    void onSendGiftClick();

    void onHostProfileClick();

    void onUserKicked(String uId);

    void onWinPrize(String ml, String gift, String name, String htmlStr);

    void onReport(String nickName, int richLevel, int level, boolean isMan, int reportedUid);

    void onShowCar(int carId);

    void onFollowClick(int uId, boolean isDialog);

    void removeBlockedUser(String uId);

    void onPrivateChat(int uId, String nickName, int level);

    void hideGiftTrack();

    void dismiss();

    void clearExpiredBlockedUsers();

    void showMarqueeText(SpannableString message);

    void onPrivateMessage(SpannableStringBuilder ssb);

    void onPublicMessage(SpannableStringBuilder ssb);

    void onMessageEvent(int what, Object obj);

    void onPublicChat(int uId, String nickName, int level);

    void onKickUser(int uId);

    void onNetworkDisconnected();

    void onSendMsg(String json);

    void dismissDialogs();

    void onShutUpUser(int uId);

    void onPanelDismiss();
}

package app.listener;

/**
 * What the user card and the user pages of a live room ask the room screen to do.
 */
public interface ChatRoomListener {

    /**
     * Close the user card.
     */
    void dismiss();

    /**
     * Put "@nickname" into the chat input.
     */
    void onAt(String nickName, int level, int richLevel, boolean isHost, int userId);

    void onTalk(int userId, String nickName, int level);

    void onPrivateChat(int userId, String nickName, int level);

    /**
     * Open the host's profile.
     */
    void onProfile();

    void onFollow(int userId, boolean isFollowing);

    void onKick(int userId);

    void onProhibitWord(int userId);

    void onCarClick(int carId);

    void onMallClick();
}

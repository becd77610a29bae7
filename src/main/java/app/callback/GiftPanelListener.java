package app.callback;

import chat.callback.AudienceListView;

public interface GiftPanelListener extends AudienceListView {

    /**
     * Shows the card of the user with this uid (an audience avatar or a gift banner's head was tapped).
     */
    void showUserInfoDialog(int uid);
}

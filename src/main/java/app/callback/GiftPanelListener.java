package app.callback;

import chat.callback.AudienceListView;

public interface GiftPanelListener extends AudienceListView {

    /**
     * Adds gift count change notifications to AudienceListView.
     */
    void onGiftNumChanged(int num);
}

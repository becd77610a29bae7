/*
 * Listener for opening an item and for passing it a GiftEvent.
 */
package chat.callback;

import app.dialog.GiftEvent;

public interface ItemActionListener {
    void onOpen();

    void setAdapter(GiftEvent event);
}

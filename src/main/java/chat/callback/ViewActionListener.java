package chat.callback;

import app.dialog.GiftTrackRunnerView;

/**
 * Listener for starting an action and binding a GiftTrackRunnerView.
 */
public interface ViewActionListener {
    void onStart();

    void bindView(GiftTrackRunnerView view);
}

package listener;

/**
 * Hears what the gift-animation player does with a gift it plays: ready, finished, failed,
 * stopped, or its engine quit. Only the end of a play must be handled; the rest is optional.
 */
public interface GiftPlayCallback {
    void onPlayEnd();

    default void onPlayError() {
    }

    default void onPlayStop() {
    }

    default void onReady() {
    }

    default void onEngineQuit() {
    }
}

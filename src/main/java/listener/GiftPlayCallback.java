package listener;

/**
 * Events of a gift animation played by the effect engine. Only onPlayEnd must be handled; the
 * others are optional.
 */
public interface GiftPlayCallback {

    void onPlayEnd();

    /**
     * The animation could not be played.
     */
    default void onPlayError() {
    }

    /**
     * The animation was stopped before its end.
     */
    default void onPlayStop() {
    }

    /**
     * The engine shut down.
     */
    default void onEngineQuit() {
    }

    /**
     * The engine is ready for the first animation.
     */
    default void onReady() {
    }
}

/*
 * Static relay that passes a message string to one registered LogListener and drops it while no
 * listener is set.
 */
package app.dalnelin;

public class LogRouter {
    public static LogListener listener;

    public interface LogListener {
        void onInfo(String message);

        void onWarning(String message);
    }

    public static void notifyInfo(String roomId) {
        if (listener != null) {
            listener.onWarning(roomId);
        }
    }

    public static void notifyWarning(String roomId) {
        if (listener != null) {
            listener.onInfo(roomId);
        }
    }

    /**
     * Replaces any previous listener; passing null stops forwarding.
     */
    public static void setListener(LogListener listener) {
        LogRouter.listener = listener;
    }
}

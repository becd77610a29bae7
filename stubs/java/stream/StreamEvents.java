// Stand-in for the RTMP stream pusher SDK's event interface (not served): the states a pusher reports.
package stream;

/**
 * The events of a stream pusher, as its status listener receives them.
 */
public final class StreamEvents {

    private StreamEvents() {
    }

    public interface StatusListener {
        void onRtmpConnecting(String msg);

        void onConnectResult(String msg);

        void onChatServiceConnecting(String msg);

        void onNetworkWeak(double networkWeak);

        void onRtmpConnected(String msg);

        void onRtmpStopped(String msg);

        void onRtmpDisconnected(String msg);
    }
}

// Stands in for the app's backend, which can't be had: the home WebSocket that feeds hosts' live status.
package stubs.server;

import com.google.gson.JsonObject;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * The main screen connects to {websocket}?userId=..&roomId=..&fromType=..; on connect it gets the
 * status of every live host, later a message whenever a host goes live or stops:
 * {code 0, type 6, act 1 live / 0 stopped, hostId, playUrl, liveType}.
 */
final class HomeSocket extends WebSocketServer {
    private final Store store;
    private final CountDownLatch started = new CountDownLatch(1);

    HomeSocket(Store store) {
        super(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0));
        this.store = store;
        setReuseAddr(true);
    }

    void startAndWait() throws InterruptedException {
        start();
        if (!started.await(10, TimeUnit.SECONDS)) throw new IllegalStateException("home WebSocket did not start");
    }

    @Override
    public void onStart() {
        started.countDown();
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
        for (Store.User h : store.liveHosts()) conn.send(status(h).toString());
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
    }

    /** The client sends nothing the server must answer; a ping text gets a pong. */
    @Override
    public void onMessage(WebSocket conn, String message) {
        if ("ping".equals(message)) conn.send("pong");
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
    }

    /** Tells every connected client that a host went live or stopped. */
    void pushStatus(Store.User host) {
        broadcast(status(host).toString());
    }

    private static JsonObject status(Store.User h) {
        JsonObject o = new JsonObject();
        o.addProperty("code", 0);
        o.addProperty("type", 6);
        o.addProperty("act", h.live ? 1 : 0);
        o.addProperty("hostId", h.uid);
        o.addProperty("playUrl", "");
        o.addProperty("liveType", 0);
        return o;
    }
}

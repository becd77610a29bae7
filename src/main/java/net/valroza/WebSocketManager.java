/*
 * Keeps one shared WebSocket stream per URL key. connect builds an Observable whose
 * ConnectOnSubscribe opens an OkHttp socket and turns the listener callbacks into WebSocketEvents.
 * IO and timeout errors resubscribe up to twice in a row, and each retry waits first and emits a
 * reconnect event. connections and openSockets are filled while a stream runs and cleared on
 * dispose or error, so the next connect opens a fresh socket. Later subscribers to a running key
 * share the same socket and get a synthetic opened event when it is already open.
 */
package net.valroza;

import android.os.SystemClock;

import java.util.concurrent.ConcurrentHashMap;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import javax.annotation.Nullable;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

import app.api.AudioHttpClient;

import app.core.Logger2;
import app.core.Logger3;

import app.rx.android.AndroidSchedulers;

import io.reactivex.schedulers.Schedulers;

import app.util2.ReportHelper;

public class WebSocketManager {
    /**
     * Volatile so that the double-checked lock in getInstance publishes a fully built manager.
     */
    public static volatile WebSocketManager instance;

    /**
     * The shared stream per key, removed when that stream is disposed or errors.
     */
    public final Map<String, Observable<WebSocketEvent>> connections = new ConcurrentHashMap<>();
    /**
     * Sockets that reached onOpen, used to replay an opened event to late subscribers.
     */
    public final Map<String, WebSocket> openSockets = new ConcurrentHashMap<>();
    public long connectTimeout = 1; //重连前等待时间
    public TimeUnit connectTimeoutUnit = TimeUnit.SECONDS;
    public long heartbeatInterval = 15; //心跳间隔 15秒
    public TimeUnit heartbeatUnit = TimeUnit.SECONDS;
    public OkHttpClient client = AudioHttpClient.getOkHttpClient();
    /**
     * One counter shared by all keys; it is reset by connectInternal and by each opened event.
     */
    public int reconnectCount;

    public static WebSocketManager getInstance() {
        if (instance == null) {
            synchronized (WebSocketManager.class) {
                if (instance == null) {
                    instance = new WebSocketManager();
                }
            }
        }
        return instance;
    }

    /**
     * Returns the existing stream for key or builds one. The retry predicate increments
     * reconnectCount first, so the first and second IO or timeout errors retry and the third, at
     * count 3, passes the error on. timeout applies to the gap between events. share() lets every
     * subscriber use one socket, and the dispose cleanup runs only when the last subscriber
     * leaves.
     */
    private Observable<WebSocketEvent> connectInternal(String key, long time, TimeUnit unit) {
        Observable<WebSocketEvent> observable = connections.get(key);
        this.reconnectCount = 0;
        if (observable == null) {
            observable = Observable.create(new ConnectOnSubscribe(key))
                    .timeout(time, unit)
                    .retry(throwable -> {
                        this.reconnectCount++;
                        boolean retry = (throwable instanceof IOException || throwable instanceof TimeoutException) && this.reconnectCount < 3;
                        Logger3.i("WebSocket reconnect times: " + reconnectCount + ", retry? " + retry);
                        return retry;
                    })
                    .doOnDispose(() -> {
                        connections.remove(key);
                        openSockets.remove(key);
                    }).doOnError(throwable -> {
                        connections.remove(key);
                        openSockets.remove(key);
                    }).doOnNext(it -> {
                        if (it.isOpened()) {
                            this.reconnectCount = 0;
                            openSockets.put(key, it.getWebSocket());
                        }
                    })
                    .share()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
            connections.put(key, observable);
        } else {
            WebSocket webSocket = openSockets.get(key);
            if (webSocket != null) {
                // The shared stream won't repeat its earlier open event, so a new subscriber gets
                // one built from the stored socket.
                observable = observable.startWith(new WebSocketEvent(webSocket, true));
            }
        }
        return observable.observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<WebSocketEvent> connect(String key) {
        // Thirty days without an event counts as a timeout, which the retry predicate treats as
        // retryable.
        return connectInternal(key, 30, TimeUnit.DAYS);
    }

    /**
     * Takes effect on the next socket opened, because openSocket reads it when it rebuilds the
     * client.
     */
    public void setHeartbeat(long timeInterval, TimeUnit timeUnit) {
        this.heartbeatInterval = timeInterval;
        this.heartbeatUnit = timeUnit;
    }

    public void setConnectTimeout(long timeout, TimeUnit unit) {
        this.connectTimeout = timeout;
        this.connectTimeoutUnit = unit;
    }

    /**
     * create keeps one instance per stream, so webSocket survives across retries and tells
     * subscribe that this is a resubscription.
     */
    public final class ConnectOnSubscribe implements ObservableOnSubscribe<WebSocketEvent> {
        public String key;
        public WebSocket webSocket;

        public ConnectOnSubscribe(String key) {
            this.key = key;
        }

        @Override
        public void subscribe(ObservableEmitter<WebSocketEvent> emitter) {
            // A non-null socket means a retry. It waits connectTimeout, or 1000 ms when that
            // converts to 0 ms, then signals reconnecting. The wait is skipped on the main thread,
            // where sleeping would block the UI.
            if (webSocket != null && !"main".equals(Thread.currentThread().getName())) {
                long time = connectTimeoutUnit.toMillis(connectTimeout);
                SystemClock.sleep(time == 0 ? 1000L : time);
                emitter.onNext(WebSocketEvent.createReconnect());
            }
            openSocket(emitter);
        }

        private void openSocket(ObservableEmitter<WebSocketEvent> emitter) {

            Request request = new Request.Builder().url(key).build();

            // Rebuilds the client with the current heartbeat as its ping interval (15 seconds by
            // default) and stores it back in client.
            client = client.newBuilder().pingInterval(heartbeatInterval, heartbeatUnit).build();
            webSocket = client.newWebSocket(request, new WebSocketListener() {

                @Override
                public void onClosed(WebSocket webSocket, int code, String reason) {

                    ReportHelper.reportEvent("im_closed", reason);

                    Logger2.debug("WebSocket: " + code + ", reason: " + reason);
                }

                @Override
                public void onClosing(WebSocket webSocket, int code, String reason) {
                    Logger2.debug("WebSocket: " + code + ", reason: " + reason);
                    ReportHelper.reportEvent("im_closing", reason);
                    // Answers the server's close with the normal-closure code 1000.
                    webSocket.close(1000, null);
                }

                @Override
                public void onFailure(WebSocket webSocket, Throwable t, @Nullable Response response) {
                    if (!emitter.isDisposed()) {
                        ReportHelper.reportEvent("im_failed", t.toString());
                        // Errors the stream, which hands the failure to the retry predicate.
                        emitter.onError(t);
                        Logger2.error("WebSocket: isDisposed: " + emitter.isDisposed() + ", " + t.toString() + ", " + response);
                    } else {
                        Logger2.error("WebSocket: user close");
                    }
                    webSocket.close(1000, null);
                }

                @Override
                public void onMessage(WebSocket webSocket, String text) {
                    if (!emitter.isDisposed()) {
                        emitter.onNext(new WebSocketEvent(webSocket, text));
                    }
                }

                @Override
                public void onMessage(WebSocket webSocket, ByteString bytes) {
                    // 这里是 byte 数组，不是 string
                    if (!emitter.isDisposed()) {
                        emitter.onNext(new WebSocketEvent(webSocket, bytes));
                    }
                }

                @Override
                public void onOpen(WebSocket webSocket, Response response) {

                    Logger2.info("WebSocket open: " + key);
                    openSockets.put(key, webSocket);
                    if (!emitter.isDisposed()) {
                        emitter.onNext(new WebSocketEvent(webSocket, true));
                    }
                }
            });

            // Runs when the stream is disposed or terminates and cancels this socket, so a retry
            // drops the old socket before subscribe opens a new one.
            emitter.setCancellable(() -> {
                Logger3.i("cancel WebSocket by user");
                webSocket.cancel();
            });
        }
    }
}

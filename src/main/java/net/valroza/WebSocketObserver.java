/*
 * Base observer that turns WebSocketEvents into callbacks that subclasses override: opened, text,
 * bytes and reconnecting, checked in that order. It keeps the Disposable from onSubscribe so that
 * dispose can end the subscription. For a shared stream from WebSocketManager, that removes only
 * this subscriber. onClosed runs on completion only if an opened event was seen.
 */
package net.valroza;

import io.reactivex.annotations.NonNull;

import io.reactivex.Observer;

import okhttp3.WebSocket;

import io.reactivex.disposables.Disposable;

import okio.ByteString;

import app.core.Logger2;

public abstract class WebSocketObserver implements Observer<WebSocketEvent> {

    public boolean connected;
    public Disposable disposable;



    public void onBytes(@NonNull ByteString bytes) {
    }

    public void onText(@NonNull String text) {
    }

    public void onOpen(@NonNull WebSocket webSocket) {
    }

    public void onReconnecting() {
        Logger2.debug("WebSocket reconnect...");
    }

    public void onClosed() {
        Logger2.debug("WebSocket onClose...");
    }

    public final void dispose() {
        if (disposable != null) {
            disposable.dispose();
        }
    }

    @Override
    public final void onSubscribe(Disposable d) {
            disposable = d;

    }

    @Override
    public final void onNext(@NonNull WebSocketEvent value) {
        if (value.isOpened()) {
            connected = true;
            onOpen(value.getWebSocket());
        } else if (value.getText() != null) {
            onText(value.getText());
        } else if (value.getBytes() != null) {
            onBytes(value.getBytes());
        } else if (value.isReconnect()) {
            onReconnecting();
        }
    }

    @Override
    public void onError(Throwable e) {
        // Only prints the trace; errors reach here once WebSocketManager stops retrying.
        e.printStackTrace();
    }

    @Override
    public final void onComplete() {
        if (connected) {
            onClosed();
        }
    }
}

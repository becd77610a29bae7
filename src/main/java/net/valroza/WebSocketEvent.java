/*
 * Carries one WebSocket event from WebSocketManager to WebSocketObserver. Each constructor sets
 * one kind of payload: an opened flag, a text message or a binary message. createReconnect marks a
 * retry and carries no socket. WebSocketObserver tests the fields in the order opened, text,
 * bytes, reconnect.
 */
package net.valroza;

import okhttp3.WebSocket;

import okio.ByteString;

public class WebSocketEvent {
    public WebSocket webSocket;
    public String text;
    public ByteString bytes;
    public boolean opened;
    public boolean reconnect;

    public WebSocketEvent() {
    }

    /**
     * Emitted before each retry attempt, so observers can show that a reconnect is in progress.
     */
    public static WebSocketEvent createReconnect() {
        WebSocketEvent event = new WebSocketEvent();
        event.reconnect = true;
        return event;
    }

    public WebSocketEvent(WebSocket webSocket, boolean opened) {
        this.webSocket = webSocket;
        this.opened = opened;
    }

    public WebSocketEvent(WebSocket webSocket, String text) {
        this.webSocket = webSocket;
        this.text = text;
    }

    public WebSocketEvent(WebSocket webSocket, ByteString bytes) {
        this.webSocket = webSocket;
        this.bytes = bytes;
    }

    public WebSocket getWebSocket() {
        return webSocket;
    }

    public String getText() {
        return text;
    }

    public ByteString getBytes() {
        return bytes;
    }

    public boolean isOpened() {
        return opened;
    }

    public void setWebSocket(WebSocket webSocket) {
        this.webSocket = webSocket;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setBytes(ByteString bytes) {
        this.bytes = bytes;
    }

    public boolean isReconnect() {
        return reconnect;
    }
}

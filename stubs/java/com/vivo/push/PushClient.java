// Push stand-in for vivo push (not served): this is no vivo device, so push is unsupported.
package com.vivo.push;

import android.content.Context;

public class PushClient {
    /** State reported to listeners: the operation is not supported on this device. */
    public static final int STATE_UNSUPPORTED = 101;

    public static PushClient getInstance(Context context) {
        return new PushClient();
    }

    public boolean isSupport() {
        return false;
    }

    public void initialize() {
    }

    public void turnOnPush(IPushActionListener listener) {
        listener.onStateChanged(STATE_UNSUPPORTED);
    }

    public void turnOffPush(IPushActionListener listener) {
        listener.onStateChanged(STATE_UNSUPPORTED);
    }

    public void bindAlias(String alias, IPushActionListener listener) {
        listener.onStateChanged(STATE_UNSUPPORTED);
    }

    public void unBindAlias(String alias, IPushActionListener listener) {
        listener.onStateChanged(STATE_UNSUPPORTED);
    }

    public void setTopic(String topic, IPushActionListener listener) {
        listener.onStateChanged(STATE_UNSUPPORTED);
    }

    public void delTopic(String topic, IPushActionListener listener) {
        listener.onStateChanged(STATE_UNSUPPORTED);
    }
}

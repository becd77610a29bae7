// Push stand-in for Huawei HMS push (not served; no HMS core here): a received push message (data payload and optional notification).
package com.huawei.hms.push;

public class RemoteMessage {
    private final String data;
    private final Notification notification;

    public RemoteMessage(String data, Notification notification) {
        this.data = data == null ? "" : data;
        this.notification = notification;
    }

    public String getData() {
        return data;
    }

    public Notification getNotification() {
        return notification;
    }

    public static class Notification {
        private final String body;

        public Notification(String body) {
            this.body = body;
        }

        public String getBody() {
            return body;
        }
    }
}

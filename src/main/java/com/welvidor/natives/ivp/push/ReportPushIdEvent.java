package com.welvidor.natives.ivp.push;

/** Posted when the app is opened from a push carrying a pushId; the main screen reports the id. */
public class ReportPushIdEvent {
    private final String pushId;

    public ReportPushIdEvent(String pushId) {
        this.pushId = pushId;
    }

    public String getPushId() {
        return pushId;
    }
}

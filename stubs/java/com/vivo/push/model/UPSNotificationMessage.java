// Push stand-in for vivo push (not served): this is no vivo device, so push is unsupported. A tapped notification: what to open (skip type) and its content.
package com.vivo.push.model;

public class UPSNotificationMessage {
    private int skipType;
    private String skipContent;

    public int getSkipType() {
        return skipType;
    }

    public String getSkipContent() {
        return skipContent;
    }
}

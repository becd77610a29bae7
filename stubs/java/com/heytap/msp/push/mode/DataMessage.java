// Push stand-in for OPPO/HeyTap push (not served): this is no OPPO device, so push is unsupported. A pass-through message.
package com.heytap.msp.push.mode;

public class DataMessage {
    private String content;

    public String getContent() {
        return content;
    }
}

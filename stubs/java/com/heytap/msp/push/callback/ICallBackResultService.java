// Push stand-in for OPPO/HeyTap push (not served): this is no OPPO device, so push is unsupported.
package com.heytap.msp.push.callback;

public interface ICallBackResultService {
    void onRegister(int code, String registerId);

    void onUnRegister(int code);

    void onSetPushTime(int code, String result);

    void onGetPushStatus(int code, int status);

    void onGetNotificationStatus(int code, int status);
}

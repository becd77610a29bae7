// Push stand-in for Huawei HMS push (not served; no HMS core here): no token is ever issued.
package com.huawei.hms.aaid;

import android.content.Context;

public class HmsInstanceId {
    public static HmsInstanceId getInstance(Context context) {
        return new HmsInstanceId();
    }

    /** No HMS core: an empty token, which callers treat as "not registered". */
    public String getToken(String appId, String scope) {
        return "";
    }

    public void deleteToken(String appId, String scope) {
    }
}

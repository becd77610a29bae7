// Push stand-in for Huawei HMS push (not served; no HMS core here): reads nothing from agconnect-services.json, every key is empty.
package com.huawei.agconnect.config;

import android.content.Context;

public class AGConnectServicesConfig {
    public static AGConnectServicesConfig fromContext(Context context) {
        return new AGConnectServicesConfig();
    }

    public String getString(String path) {
        return "";
    }
}

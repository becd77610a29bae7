/*
 * Sets the IM client's server to the IM address read at call time plus "rong", adding a slash only
 * when it is missing.
 */
package im;

import api2.UrlBuilder;

import io.rong.imlib.RongIMClient;

/**
 * IM SDK 初始化前及每次连接前的准备：IM 消息服务地址取自应用此刻存储的 IM 服务器地址设置。
 */
public final class ImSdkSetup {
    private ImSdkSetup() {
    }

    public static void prepare() {
        String imUrl = UrlBuilder.getImBaseUrl();
        String base = imUrl.endsWith("/") ? imUrl : imUrl + "/";
        RongIMClient.setServerInfo(base + "rong", null);
    }
}

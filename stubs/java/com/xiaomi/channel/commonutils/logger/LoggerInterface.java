// Push stand-in for Xiaomi MiPush (not served; no MiPush service here): log sink set through mipush.sdk.Logger.
package com.xiaomi.channel.commonutils.logger;

public interface LoggerInterface {
    void setTag(String tag);

    void log(String content, Throwable t);

    void log(String content);
}

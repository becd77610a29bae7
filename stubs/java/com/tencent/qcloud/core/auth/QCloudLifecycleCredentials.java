// Stands in for Tencent Cloud's QCloud foundation (not served): credentials valid for a time window.
package com.tencent.qcloud.core.auth;

public interface QCloudLifecycleCredentials {
    String getSecretId();

    String getSecretKey();

    String getToken();

    long getStartTime();

    long getExpiredTime();
}

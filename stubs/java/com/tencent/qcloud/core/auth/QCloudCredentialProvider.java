// Stands in for Tencent Cloud's QCloud foundation (not served): where the COS client gets its credentials.
package com.tencent.qcloud.core.auth;

import com.tencent.qcloud.core.common.QCloudClientException;

public interface QCloudCredentialProvider {
    QCloudLifecycleCredentials getCredentials() throws QCloudClientException;

    void refresh() throws QCloudClientException;
}

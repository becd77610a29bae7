// Stands in for Tencent Cloud's QCloud foundation (not served): the client-side failure of a cloud call.
package com.tencent.qcloud.core.common;

public class QCloudClientException extends Exception {
    public QCloudClientException(String message) {
        super(message);
    }

    public QCloudClientException(Throwable cause) {
        super(cause);
    }
}

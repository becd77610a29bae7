// Stands in for Tencent COS (cos-android, not served): the stages of a transfer.
package com.tencent.cos.xml.transfer;

public enum TransferState {
    WAITING, IN_PROGRESS, COMPLETED, FAILED, CANCELED
}

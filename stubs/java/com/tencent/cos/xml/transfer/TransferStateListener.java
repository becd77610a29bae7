// Stands in for Tencent COS (cos-android, not served): told when a transfer changes stage.
package com.tencent.cos.xml.transfer;

public interface TransferStateListener {
    void onStateChanged(TransferState state);
}

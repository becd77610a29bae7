// Stands in for Tencent COS (cos-android, not served): bytes sent so far of a transfer.
package com.tencent.cos.xml.listener;

public interface CosXmlProgressListener {
    void onProgress(long complete, long target);
}

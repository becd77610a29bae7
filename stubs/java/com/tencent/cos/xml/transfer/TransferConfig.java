// Stands in for Tencent COS (cos-android, not served): settings of the transfer manager (defaults only).
package com.tencent.cos.xml.transfer;

public class TransferConfig {
    public static class Builder {
        public TransferConfig build() {
            return new TransferConfig();
        }
    }
}

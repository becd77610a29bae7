// Stands in for Tencent COS (cos-android, not served): what the server answered to a request.
package com.tencent.cos.xml.model;

public class CosXmlResult {
    public int httpCode;
    public String accessUrl;
}

// Stands in for Tencent COS (cos-android, not served): where a COS client sends its requests.
package com.tencent.cos.xml;

public class CosXmlServiceConfig {
    /** Where this stand-in sends its requests instead of the COS cloud (the stand-in COS store's address), or null. */
    private static volatile String endpoint;

    public static void setEndpoint(String url) {
        endpoint = url;
    }

    private final String region;
    private final boolean https;

    CosXmlServiceConfig(Builder builder) {
        this.region = builder.region;
        this.https = builder.https;
    }

    public String getRegion() {
        return region;
    }

    public boolean isHttps() {
        return https;
    }

    /** Object address in a bucket of this region: scheme://bucket.cos.region.myqcloud.com/path. */
    public String getObjectUrl(String bucket, String cosPath) {
        String path = cosPath.startsWith("/") ? cosPath : "/" + cosPath;
        String stand = endpoint;
        if (stand != null) {
            return (stand.endsWith("/") ? stand.substring(0, stand.length() - 1) : stand) + path;
        }
        return (https ? "https" : "http") + "://" + bucket + ".cos." + region + ".myqcloud.com" + path;
    }

    public static class Builder {
        private String region;
        private boolean https = true;

        public Builder setRegion(String region) {
            this.region = region;
            return this;
        }

        public Builder isHttps(boolean https) {
            this.https = https;
            return this;
        }

        public CosXmlServiceConfig builder() {
            return new CosXmlServiceConfig(this);
        }
    }
}

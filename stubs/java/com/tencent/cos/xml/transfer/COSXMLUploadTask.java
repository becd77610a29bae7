// Stands in for Tencent COS (cos-android, not served): sends one local file to a bucket with a signed PUT.
package com.tencent.cos.xml.transfer;

import com.tencent.cos.xml.CosXmlService;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.qcloud.core.auth.QCloudLifecycleCredentials;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Every file goes in a single PUT whatever its size, unlike the COS SDK's upload, which switches
 * to multipart upload above a size threshold set in TransferConfig.
 */
public class COSXMLUploadTask extends COSXMLTask {
    private final CosXmlService service;
    private final CosXmlRequest request;
    private final String srcPath;

    COSXMLUploadTask(CosXmlService service, String bucket, String cosPath, String srcPath) {
        this.service = service;
        this.request = new CosXmlRequest(bucket, cosPath.startsWith("/") ? cosPath : "/" + cosPath);
        this.srcPath = srcPath;
    }

    void start() {
        Thread worker = new Thread(this::run, "cos-upload");
        worker.setDaemon(true);
        worker.start();
    }

    private void run() {
        File file = new File(srcPath);
        String objectUrl = service.getConfig().getObjectUrl(request.bucket, request.cosPath);
        HttpURLConnection connection = null;
        try {
            changeState(TransferState.IN_PROGRESS);
            long length = file.length();
            connection = (HttpURLConnection) new URL(objectUrl).openConnection();
            connection.setRequestMethod("PUT");
            connection.setDoOutput(true);
            connection.setFixedLengthStreamingMode(length);
            QCloudLifecycleCredentials credentials = service.getCredentialProvider().getCredentials();
            connection.setRequestProperty("Authorization", authorization(credentials, request.cosPath));
            if (credentials.getToken() != null) {
                connection.setRequestProperty("x-cos-security-token", credentials.getToken());
            }
            try (InputStream in = new FileInputStream(file); OutputStream out = connection.getOutputStream()) {
                byte[] buffer = new byte[8192];
                long sent = 0;
                int n;
                while ((n = in.read(buffer)) > 0 && !canceled) {
                    out.write(buffer, 0, n);
                    sent += n;
                    progress(sent, length);
                }
            }
            if (canceled) {
                return;
            }
            int code = connection.getResponseCode();
            if (code / 100 == 2) {
                COSXMLUploadTaskResult result = new COSXMLUploadTaskResult();
                result.httpCode = code;
                result.accessUrl = objectUrl;
                succeed(request, result);
            } else {
                fail(request, null, new CosXmlServiceException(code, connection.getResponseMessage()));
            }
        } catch (Exception e) {
            fail(request, new CosXmlClientException(e.toString(), e), null);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /** COS request signature (q-sign-algorithm=sha1) over method and path, valid in the credentials' window. */
    private static String authorization(QCloudLifecycleCredentials credentials, String path) throws Exception {
        long now = System.currentTimeMillis() / 1000;
        long start = credentials.getStartTime() > 0 ? credentials.getStartTime() : now;
        long end = credentials.getExpiredTime() > start ? credentials.getExpiredTime() : now + 600;
        String keyTime = start + ";" + end;
        String signKey = hex(hmacSha1(credentials.getSecretKey(), keyTime));
        String httpString = "put\n" + path + "\n\n\n";
        String stringToSign = "sha1\n" + keyTime + "\n" + hex(MessageDigest.getInstance("SHA-1")
                .digest(httpString.getBytes(StandardCharsets.UTF_8))) + "\n";
        String signature = hex(hmacSha1(signKey, stringToSign));
        return "q-sign-algorithm=sha1&q-ak=" + credentials.getSecretId() + "&q-sign-time=" + keyTime
                + "&q-key-time=" + keyTime + "&q-header-list=&q-url-param-list=&q-signature=" + signature;
    }

    private static byte[] hmacSha1(String key, String data) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
        return mac.doFinal(data.getBytes(StandardCharsets.UTF_8));
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }

    public static class COSXMLUploadTaskResult extends CosXmlResult {
    }
}

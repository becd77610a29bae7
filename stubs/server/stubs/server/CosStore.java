// Stands in for Tencent COS object storage, which can't be had: PUT {api}cos/<path> with a signed request, GET it back.
package stubs.server;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Hands out temporary upload keys ({@code GET {im}user/cos/secret}, see {@link ImApi}) and keeps
 * the objects uploaded with them: a PUT is taken only when its COS signature (q-sign-algorithm=sha1,
 * over method and path) was made with a key handed out here and its key time has not run out.
 * Objects are served back under the same path, which is the credential's baseUrl.
 */
final class CosStore implements HttpHandler {
    private final SecureRandom random = new SecureRandom();
    /** Temporary secret id -> {secret key, session token, expiry (s)}. */
    private final Map<String, String[]> keys = new LinkedHashMap<>();
    private final Map<String, byte[]> objects = new LinkedHashMap<>();

    /**
     * A new temporary key for one hour, written into o as the app's Credential reads it (credentials, baseUrl, start
     * and expiry, request id); baseUrl is where the uploads go.
     */
    synchronized JsonObject issue(JsonObject o, String baseUrl) {
        long now = System.currentTimeMillis() / 1000;
        String[] k = {"AKID" + hex(bytes(12)), hex(bytes(16)), hex(bytes(16))};
        keys.put(k[0], new String[] {k[1], k[2], String.valueOf(now + 3600)});
        JsonObject c = new JsonObject();
        c.addProperty("tmpSecretId", k[0]);
        c.addProperty("tmpSecretKey", k[1]);
        c.addProperty("sessionToken", k[2]);
        o.add("credentials", c);
        o.addProperty("baseUrl", baseUrl);
        o.addProperty("startTime", now);
        o.addProperty("expiredTime", now + 3600);
        o.addProperty("expiration", java.time.Instant.ofEpochSecond(now + 3600).toString());
        o.addProperty("requestId", java.util.UUID.randomUUID().toString());
        return o;
    }

    /** Keeps an object that a server call took in itself (the audio API's v1/upload), under path. */
    synchronized void put(String path, byte[] bytes) {
        objects.put(path, bytes);
    }

    /** The object stored under path (as it follows {@code cos/}), or null. */
    synchronized byte[] object(String path) {
        return objects.get(path);
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceFirst("^/cos", "");
        byte[] body;
        try (InputStream in = ex.getRequestBody()) {
            body = in.readAllBytes();
        }
        int status;
        byte[] reply = new byte[0];
        synchronized (this) {
            if ("PUT".equals(ex.getRequestMethod())) {
                status = signed(ex, path) ? 200 : 403;
                if (status == 200) objects.put(path, body);
            } else if (objects.containsKey(path)) {
                status = 200;
                reply = objects.get(path);
            } else {
                status = 404;
            }
        }
        ex.sendResponseHeaders(status, reply.length == 0 ? -1 : reply.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(reply);
        }
    }

    private boolean signed(HttpExchange ex, String path) {
        Map<String, String> auth = new LinkedHashMap<>();
        String header = ex.getRequestHeaders().getFirst("Authorization");
        for (String part : (header == null ? "" : header).split("&")) {
            int eq = part.indexOf('=');
            if (eq > 0) auth.put(part.substring(0, eq), part.substring(eq + 1));
        }
        String[] key = keys.get(auth.get("q-ak"));
        String keyTime = auth.getOrDefault("q-key-time", "");
        String[] window = keyTime.split(";");
        if (key == null || window.length != 2 || !key[1].equals(ex.getRequestHeaders().getFirst("x-cos-security-token"))) return false;
        long now = System.currentTimeMillis() / 1000;
        if (now > Long.parseLong(window[1]) || Long.parseLong(window[1]) > Long.parseLong(key[2])) return false;
        try {
            String signKey = hex(hmacSha1(key[0], keyTime));
            String httpString = "put\n" + path + "\n\n\n";
            String stringToSign = "sha1\n" + keyTime + "\n"
                    + hex(MessageDigest.getInstance("SHA-1").digest(httpString.getBytes(StandardCharsets.UTF_8))) + "\n";
            return hex(hmacSha1(signKey, stringToSign)).equals(auth.get("q-signature"));
        } catch (Exception e) {
            return false;
        }
    }

    private byte[] bytes(int n) {
        byte[] b = new byte[n];
        random.nextBytes(b);
        return b;
    }

    private static byte[] hmacSha1(String key, String data) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
        return mac.doFinal(data.getBytes(StandardCharsets.UTF_8));
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) sb.append(String.format("%02x", b));
        return sb.toString();
    }
}

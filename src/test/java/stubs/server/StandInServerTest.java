package stubs.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;

/** Register by phone and SMS code, then log in with the password, over HTTP as the app sends it. */
public class StandInServerTest {
    private static StandInServer server;
    private static final HttpClient http = HttpClient.newHttpClient();

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.close();
    }

    /** POST {api}open/open.do?ACID=n with body {requeststamp, data}. */
    private static JsonObject call(int acid, JsonObject data) throws Exception {
        JsonObject body = new JsonObject();
        body.addProperty("requeststamp", "20261215120000000123");
        body.add("data", data);
        HttpRequest req = HttpRequest.newBuilder(URI.create(server.apiBase() + "open/open.do?ACID=" + acid))
                .header("Content-Type", "application/json; charset=utf-8")
                .POST(HttpRequest.BodyPublishers.ofString(body.toString()))
                .build();
        HttpResponse<String> res = http.send(req, HttpResponse.BodyHandlers.ofString());
        return JsonParser.parseString(res.body()).getAsJsonObject();
    }

    private static JsonObject data(String... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.addProperty(kv[i], kv[i + 1]);
        o.addProperty("fromType", "1");
        o.addProperty("version", "1.0");
        return o;
    }

    @Test
    public void registerThenLogIn() throws Exception {
        String phone = "13800138000";
        JsonObject sent = call(2307, data("serviceId", "1", "mobileNo", phone, "imageCode", "", "imageKey", ""));
        assertEquals("200", sent.get("code").getAsString());
        String code = server.smsCode(phone);
        assertNotNull(code);

        JsonObject wrongCode = call(2173, data("mobileNo", phone, "password", "secret1", "nickname", "新人",
                "verifyCode", code.equals("000000") ? "111111" : "000000"));
        assertEquals("500", wrongCode.get("code").getAsString());

        JsonObject reg = call(2173, data("mobileNo", phone, "password", "secret1", "nickname", "新人",
                "verifyCode", code));
        assertEquals("200", reg.get("code").getAsString());
        int uid = reg.get("uid").getAsInt();
        assertEquals("新人", reg.get("nickName").getAsString());
        assertFalse(reg.get("sessionId").getAsString().isEmpty());

        JsonObject login = call(1002, data("account", phone, "password", "secret1"));
        assertEquals("200", login.get("code").getAsString());
        assertEquals(uid, login.get("uid").getAsInt());
        assertEquals(phone, login.get("mobileNo").getAsString());

        JsonObject bad = call(1002, data("account", phone, "password", "wrong"));
        assertEquals("10022", bad.get("code").getAsString());

        JsonObject urls = call(2344, data());
        assertEquals(server.apiBase(), urls.getAsJsonObject("data").get("mobile").getAsString());
    }
}

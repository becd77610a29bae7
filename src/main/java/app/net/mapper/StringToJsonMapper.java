package app.net.mapper;

import org.json.JSONException;
import org.json.JSONObject;

import app.core.Logger3;

import io.reactivex.functions.Function;

public class StringToJsonMapper implements Function<String, JSONObject> {
    @Override
    public JSONObject apply(String json) throws Exception {
        JSONObject o = null;

        // 去平台化
        if (json.startsWith("mobile")) {
            // replace removes every occurrence of "mobile", not just the leading one.
            json = json.replace("mobile", "");
        }

        // 去掉首尾的括号
        if (json.startsWith("(")) {
            // Drops the first and last characters. For example "(abc)" becomes "abc".
            json = json.substring(1, json.length() - 1);
        }

        try {
            o = new JSONObject(json);
        } catch (JSONException e) {
            // On failure the text is only logged and null is returned.
            Logger3.e("Not JSON: " + json);
        }
        return o;
    }
}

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
            // Removes only the leading "mobile".
            json = json.substring("mobile".length());
        }

        // 去掉首尾的括号
        if (json.startsWith("(")) {
            // Drops the first and last characters. For example "(abc)" becomes "abc".
            json = json.substring(1, json.length() - 1);
        }

        try {
            o = new JSONObject(json);
        } catch (JSONException e) {
            // On failure the text is logged and the parse error is passed on.
            Logger3.e("Not JSON: " + json);
            throw e;
        }
        return o;
    }
}

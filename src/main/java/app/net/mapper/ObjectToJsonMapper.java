package app.net.mapper;

import org.json.JSONException;
import org.json.JSONObject;

import com.google.gson.Gson;

import io.reactivex.functions.Function;

public class ObjectToJsonMapper implements Function<Object, JSONObject> {

    @Override
    public JSONObject apply(Object t) throws Exception {
        JSONObject o = null;
        String json = new Gson().toJson(t);
        if (json == null) {
            return null;
        }
        // Unparseable output is only printed, so the result is null, just as when json is null.
        try {
            o = new JSONObject(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return o;
    }
}

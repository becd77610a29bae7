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
        // Unparseable output is printed and the exception is passed on to the caller.
        try {
            o = new JSONObject(json);
        } catch (JSONException e) {
            e.printStackTrace();
            throw e;
        }
        return o;
    }
}

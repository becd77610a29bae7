package app.net.mapper;

import org.json.JSONException;
import org.json.JSONObject;

import bc.e_2;

import rj.o_2;

public class ObjectToJsonMapper implements o_2<Object, JSONObject> {

    @Override
    public JSONObject apply(Object t) throws Exception {
        JSONObject o = null;
        String json = new e_2().z(t);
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

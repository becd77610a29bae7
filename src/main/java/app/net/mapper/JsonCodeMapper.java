package app.net.mapper;

import com.welvidor.natives.ivp.common.http.ApiException;

import kj.z_2;

import org.json.JSONObject;

import rj.o_2;

public class JsonCodeMapper implements o_2<JSONObject, z_2<JSONObject>> {
    @SuppressWarnings("unchecked")
    @Override
    public z_2<JSONObject> apply(JSONObject t) throws Exception {
        // optInt gives 0 when "code" is missing, so a body without a code is treated as a failure.
        int code = t.optInt("code");
        if (code != 200) {
            return (z_2<JSONObject>) z_2.d2(new ApiException(t.optInt("code"), t.optString("message")));
        } else {
            return z_2.k3(t);
        }
    }
}

/*
 * Lets a JSON response through only when its code is 200; any other code, including a missing one
 * read as 0, becomes an error carrying the code and message.
 */
package app.net.mapper;

import com.welvidor.natives.ivp.common.http.ApiException;

import io.reactivex.Observable;

import org.json.JSONObject;

import io.reactivex.functions.Function;

public class JsonCodeMapper implements Function<JSONObject, Observable<JSONObject>> {
    @SuppressWarnings("unchecked")
    @Override
    public Observable<JSONObject> apply(JSONObject t) throws Exception {
        int code = t.optInt("code");
        if (code != 200) {
            return Observable.error(new ApiException(t.optInt("code"), t.optString("message")));
        } else {
            return Observable.just(t);
        }
    }
}

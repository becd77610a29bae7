/*
 * Unwraps a ResponseInfo into its data when the code is 200; any other code becomes an
 * ApiException built from the response's code and message.
 */
package app.net.mapper;

import com.welvidor.natives.ivp.common.bean.ResponseInfo;
import com.welvidor.natives.ivp.common.http.ApiException;

import io.reactivex.Observable;

import org.json.JSONObject;

import io.reactivex.functions.Function;

/**
 * 针对code是200的接口
 */
public class ResponseCodeMapper<T> implements Function<ResponseInfo<T>, Observable<T>> {
    @SuppressWarnings("unchecked")
    @Override
    public Observable<T> apply(ResponseInfo<T> t) {
        if (t.getCode() != 200) {
            return (Observable<T>) Observable.error(new ApiException(t.getCode(), t.getMessage()));
        } else {
            if (t.getData() == null) {
                // Null data is replaced by an empty JSONObject passed through an unchecked cast,
                // so the stream still emits one item.
                return (Observable<T>) (Observable<?>) Observable.just(new JSONObject());
            } else {
                return Observable.just(t.getData());
            }
        }
    }
}

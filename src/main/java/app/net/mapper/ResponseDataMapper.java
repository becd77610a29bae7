/*
 * Unwraps a ResponseInfo whose success code is 100000: the data item is emitted, and any other
 * code, 200 included, becomes an ApiException with the response message.
 */
package app.net.mapper;

import com.welvidor.natives.ivp.common.bean.ResponseInfo;
import com.welvidor.natives.ivp.common.http.ApiException;

import io.reactivex.Observable;

import org.json.JSONObject;

import io.reactivex.functions.Function;

/**
 * 针对有些接口的code是100000和message
 */
public class ResponseDataMapper<T> implements Function<ResponseInfo<T>, Observable<T>> {
    @SuppressWarnings("unchecked")
    @Override
    public Observable<T> apply(ResponseInfo<T> t) {
        if (t.getCode() != 100000) {
            return (Observable<T>) Observable.error(new ApiException(t.getCode(), t.getMessage()));
        } else {
            if (t.getData() == null) {
                // Null data becomes an empty JSONObject under an unchecked cast, because an RxJava
                // 2 Observable cannot emit null.
                return (Observable<T>) (Observable<?>) Observable.just(new JSONObject());
            } else {
                return Observable.just(t.getData());
            }
        }
    }
}

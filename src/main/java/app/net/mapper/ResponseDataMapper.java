package app.net.mapper;

import com.welvidor.natives.ivp.common.bean.ResponseInfo;
import com.welvidor.natives.ivp.common.http.ApiException;

import kj.z_2;

import org.json.JSONObject;

import rj.o_2;

/**
 * 针对有些接口的code是100000和message
 */
public class ResponseDataMapper<T> implements o_2<ResponseInfo<T>, z_2<T>> {
    @SuppressWarnings("unchecked")
    @Override
    public z_2<T> apply(ResponseInfo<T> t) {
        // Only code 100000 counts as success. Any other code becomes an ApiException carrying the
        // response's code and message.
        if (t.getCode() != 100000) {
            return (z_2<T>) z_2.d2(new ApiException(t.getCode(), t.getMessage()));
        } else {
            if (t.getData() == null) {
                // A successful response with null data yields an empty JSONObject, whatever T is.
                return (z_2<T>) (z_2<?>) z_2.k3(new JSONObject());
            } else {
                return (z_2<T>) z_2.k3(t.getData());
            }
        }
    }
}

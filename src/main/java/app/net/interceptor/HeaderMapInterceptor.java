package app.net.interceptor;

import java.io.IOException;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Puts each entry of the given map on the request as a header; a null value is skipped.
 */
public class HeaderMapInterceptor implements Interceptor {
    private final Map<?, ?> headers;

    public HeaderMapInterceptor(Map<?, ?> headers) {
        this.headers = headers;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        for (Map.Entry<?, ?> entry : headers.entrySet()) {
            if (entry.getKey() != null && entry.getValue() != null) {
                builder.header(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
            }
        }
        return chain.proceed(builder.build());
    }
}

package app.net.interceptor;

import java.io.IOException;

import app.util2.AppConfig;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the client's own details to every request's query: where it comes from (fromType), its
 * version and its channel.
 */
public class BaseParamsInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl.Builder url = request.url().newBuilder()
                .setQueryParameter("fromType", String.valueOf(AppConfig.fromType));
        if (AppConfig.appVersion != null) {
            url.setQueryParameter("version", AppConfig.appVersion);
        }
        if (AppConfig.channel != null) {
            url.setQueryParameter("channel", AppConfig.channel);
        }
        return chain.proceed(request.newBuilder().url(url.build()).build());
    }
}

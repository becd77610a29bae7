/*
 * Rewrites each request's URL to carry userId, fromType and, when known, version as query
 * parameters, then sends the rebuilt request down the chain. setQueryParameter replaces any
 * existing value with the same name.
 */
package app.net.interceptor;

import java.io.IOException;

import app.util.UserSession;
import app.util2.AppConfig;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Query values every IM companion call carries: the signed-in user's id and the client's
 * fromType and version.
 */
public class CommonParamsInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl.Builder url = request.url().newBuilder()
                .setQueryParameter("userId", String.valueOf(UserSession.getUidOrDefault()))
                .setQueryParameter("fromType", String.valueOf(AppConfig.fromType));
        // When no version is set, the parameter is left out rather than sent as "null".
        if (AppConfig.appVersion != null) {
            url.setQueryParameter("version", AppConfig.appVersion);
        }
        return chain.proceed(request.newBuilder().url(url.build()).build());
    }
}

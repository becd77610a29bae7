package app.net.interceptor;

import java.io.IOException;

import app.core.Logger2;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * While logging is on, writes each request's method and address, and the reply's status and time
 * taken, to the log. The request itself passes unchanged.
 */
public class DebugLogInterceptor implements Interceptor {
    private static final String TAG = "Http";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (!Logger2.isEnabled()) {
            return chain.proceed(request);
        }
        long start = System.currentTimeMillis();
        Logger2.debug(TAG, "--> " + request.method() + " " + request.url());
        try {
            Response response = chain.proceed(request);
            Logger2.debug(TAG, "<-- " + response.code() + " " + request.url() + " ("
                    + (System.currentTimeMillis() - start) + "ms)");
            return response;
        } catch (IOException e) {
            Logger2.debug(TAG, "<-- failed " + request.url() + ": " + e);
            throw e;
        }
    }
}

package app.net.interceptor;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Debug-build hook in front of the network, added only while logging is on. The app registers
 * no canned replies, so every request goes on to the server unchanged.
 */
public class MockResponseInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}

package app.net.interceptor;

import android.text.TextUtils;

import com.welvidor.ivp.core.data.User;

import java.io.IOException;

import app.util.UserSession;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Tells the server who is calling: the signed-in user's session id and user id go out as the
 * "sessionId" and "userId" headers. Before sign-in nothing is added.
 */
public class SessionIdInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        User user = UserSession.getUser();
        if (TextUtils.isEmpty(user.getSessionId())) {
            return chain.proceed(request);
        }
        return chain.proceed(request.newBuilder()
                .header("sessionId", user.getSessionId())
                .header("userId", String.valueOf(user.getUid()))
                .build());
    }
}

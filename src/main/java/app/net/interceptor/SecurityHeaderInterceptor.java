package app.net.interceptor;

import android.text.TextUtils;

import com.welvidor.ivp.core.data.User;

import java.io.IOException;

import app.util.UserSession;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Headers of the audio-call API: the caller's user id, session id and audio token, so the server
 * can check the call belongs to the signed-in user.
 */
public class SecurityHeaderInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        User user = UserSession.getUser();
        Request.Builder builder = chain.request().newBuilder()
                .header("userId", String.valueOf(user.getUid()));
        if (!TextUtils.isEmpty(user.getSessionId())) {
            builder.header("sessionId", user.getSessionId());
        }
        if (!TextUtils.isEmpty(user.getRongAudioToken())) {
            builder.header("token", user.getRongAudioToken());
        }
        return chain.proceed(builder.build());
    }
}

package http;

import app.api.AudioApi;
import app.api.OpenApi;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

/**
 * The services and request bodies of {@link ApiFactory} under the names the view models call:
 * the open API with its wrapped body, and the audio-call API with its plain JSON body.
 */
public final class NetManager {

    private NetManager() {
    }

    public static OpenApi getSecureApi() {
        return ApiFactory.getSecureApi();
    }

    public static AudioApi defaultApi() {
        return ApiFactory.defaultApi();
    }

    /**
     * The open API body: the params wrapped with a request stamp.
     */
    public static RequestBody toBody(Map<String, ?> params) {
        return ApiFactory.buildRequestBody(new HashMap<String, Object>(params));
    }

    /**
     * The audio API body: the params as a plain JSON object.
     */
    public static RequestBody toAudioBody(Map<String, ?> params) {
        return ApiFactory.toJsonBody(new HashMap<String, Object>(params));
    }
}

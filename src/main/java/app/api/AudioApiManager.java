/*
 * Builds one static OpenApi2 service on the shared OkHttpClient, caches it, and wraps its calls in
 * AudioHttpClient's default threading. createApiService rebuilds only when no service exists or
 * invalidateApi() has set the flag, so the headers and base URL it was given stay in use until the
 * next invalidation. uploadFile invalidates first, so each upload gets a service whose headers
 * carry the current user id and a fresh request stamp.
 */
package app.api;

import java.io.File;
import java.util.HashMap;

import api2.RequestIds;

import app.core.Logger3;
import app.util.UserSession;

import http.RtHttpClient;

import io.reactivex.Observable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class AudioApiManager extends AudioHttpClient {

    public static OpenApi2 apiService;
    public static boolean apiInvalid;


    public static OpenApi2 createApiService(HashMap headHash, String baseUrl) {
        if (apiService == null || apiInvalid) {
            OpenApi2 api = new RtHttpClient.RequestBuilder(okHttpClient)
                    .setBaseUrl(baseUrl)
                    .setHeaders(headHash)
                    .enableLog()
                    .build();
            apiService = api;
            apiInvalid = false;
        }
        return apiService;
    }

    /**
     * need invoke subscribe to enqueue
     */

    public static Observable wrapCall(Observable call) {
        // No with* flags are set, so only subscribeOn and observeOn are added; cachedCall holds
        // the latest wrapped call and each new call overwrites it.
        AudioApiManager.cachedCall = new AudioHttpClient.RequestBuilder(call)
                .build();
        return AudioApiManager.cachedCall;
    }

    public static Observable cachedCall;

    public static void invalidateApi() {
        apiInvalid = true;
    }


    /**
     * 以 multipart 方式上传文件
     */
    public static Observable uploadFile(int type, String baseUrl,
                                 String duration, File file) {
        MediaType mediaType = MediaType.parse("multipart/form-data");
        if (mediaType != null) {
            Logger3.i(mediaType.toString());
        }
        RequestBody fileRequestBody = RequestBody.create(mediaType, file);

        HashMap body = new HashMap();
        // These values become request headers of the service built for this call.
        body.put("userId", UserSession.getUidOrDefault());
        body.put("requeststamp", RequestIds.newTimestampId());
        invalidateApi();
        return wrapCall(createApiService(body, baseUrl.concat("/"))
                .upload(type, duration, fileRequestBody));
    }
}

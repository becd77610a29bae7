/*
 * Wraps OpenApi2 endpoints as static methods in the same way as LiveApi, but with its own static
 * service, serverId and lastCall, so it caches and rebuilds independently of LiveApi. Service
 * resolution matches LiveApi: serviceFor loads the server's URLs and rebuilds only when the id
 * changes. Three helpers apply different RequestBuilder option sets: logging alone, auth plus
 * logging, or logging plus retry. Each fetch method uses one of them, and the OnServer variants
 * resolve the service through an explicit server id.
 */
package app.api;

import com.welvidor.natives.ivp.common.http.protocol.Server;

import java.util.HashMap;

import api2.UrlBuilder;

import app.util2.AppConfig;

import http.RtHttpClient;

import io.reactivex.Observable;

import okhttp3.RequestBody;

/**
 * Static wrappers around the open API service.
 *
 * Each call builds the request body from a HashMap and passes the
 * resulting call through the shared request builder with a chosen
 * set of options.
 */
public class ShowApi extends AudioHttpClient {
    public static OpenApi2 service;

    public static Observable lastCall;

    public static void initService() {
        serverId = AppConfig.getDivideType();

        service = new RtHttpClient
                .RequestBuilder(okHttpClient)
                .enableLog()
                .setBaseUrl(UrlBuilder.getApiBaseUrl())
                .enableCache()
                .build();
    }

    public static OpenApi2 defaultService() {
        return serviceFor(AppConfig.getDivideType());
    }

    /**
     * Has no initializer, so as a static int field it starts at 0, the same starting value as
     * LiveApi.serverId.
     */
    public static int serverId;
    public static OpenApi2 serviceFor(int sid) {
        Server server = Server.getCurrentServer(sid);
        UrlBuilder.initUrls(server);

        // Rebuild the service when none exists yet or the server changed
        if (service == null || serverId != sid) {
            serverId = sid;

            service = new RtHttpClient
                    .RequestBuilder(okHttpClient)
                    .enableLog()
                    .setBaseUrl(UrlBuilder.getApiBaseUrl())
                    .enableCache()
                    .build();
        }
        return service;
    }

    /**
     * Unlike LiveApi.cacheCall, this applies only the logging option, so fetchRoomStatus and its
     * OnServer variant are built without withAuth.
     */
    public static Observable cacheCall(Observable call) {
        return lastCall = new RequestBuilder(call).withLogging().build();
    }

    /**
     * Applies auth and then logging; used by fetchShowDetail, fetchShowDetailOnServer and
     * fetchShowSettings.
     */
    public static Observable cacheCallWithAdapter(Observable call) {
        return lastCall = new RequestBuilder(call).withAuth().withLogging().build();
    }

    /**
     * Adds retry after logging. fetchRoomInfo and fetchRoomInfoOnServer send the same submitVoid
     * request as fetchRoomStatus but through this helper, so that retry option is the only
     * difference between them.
     */
    public static Observable cacheCallWithParser(Observable call) {
        return lastCall = new RequestBuilder(call).withLogging().withRetry().build();
    }

    public static Observable fetchRoomStatus(HashMap params, int acid) {
        RequestBody body = buildRequestBody(params);

        return cacheCall(defaultService().submitVoid(acid, body));
    }

    public static Observable fetchRoomStatusOnServer(HashMap params, int acid, int sid) {
        RequestBody body = buildRequestBody(params);

        return cacheCall(serviceFor(sid).submitVoid(acid, body));
    }

    public static Observable<Object> fetchRoomInfo(HashMap params, int acid) {
        RequestBody body = buildRequestBody(params);

        return cacheCallWithParser(defaultService().submitVoid(acid, body));
    }

    public static Observable fetchRoomInfoOnServer(HashMap params, int acid, int sid) {
        RequestBody body = buildRequestBody(params);

        return cacheCallWithParser(serviceFor(sid).submitVoid(acid, body));
    }

    public static Observable fetchShowDetail(HashMap params, int acid) {
        RequestBody body = buildRequestBody(params);

        return cacheCallWithAdapter(defaultService().postPlain(acid, body));
    }

    public static Observable fetchShowDetailOnServer(HashMap params, int acid, int sid) {
        RequestBody body = buildRequestBody(params);

        return cacheCallWithAdapter(serviceFor(sid).postPlain(acid, body));
    }

    public static Observable fetchShowSettings(HashMap params, int acid) {
        RequestBody body = buildRequestBody(params);

        return cacheCallWithAdapter(defaultService().postAck6(acid, body));
    }
}

/*
 * Builds OpenApi2 clients bound to base URLs taken from UrlBuilder, issues requests through them,
 * and returns each resulting Observable after passing it through adapt. Each create*Api method
 * goes through createApiForUrl, which sets up a new client over the inherited okHttpClient with
 * the caller's headers and a string converter. fetchUserList and requestPath both store their
 * unadapted call in the shared static lastCall, so it holds whichever request either method
 * started most recently.
 */
package app.api;

import java.util.HashMap;

import io.reactivex.Observable;

import org.json.JSONObject;

import api2.RequestIds;
import api2.UrlBuilder;
import app.network.StringConverterFactory;
import http.RtHttpClient;

public class ApiFactory extends AudioHttpClient {
    /**
     * Overwritten by fetchUserList and requestPath with the raw call before adapt wraps it.
     * requestPath leaves it unchanged whenever it returns null.
     */
    public static Observable lastCall;

    /**
     * requestPath maps only MODE_1, 3, 4, 7 and 9 to a client. MODE_2, 5, 6 and 8 make it return
     * null.
     */
    public static final int MODE_1 = 1;
    public static final int MODE_2 = 2;
    public static final int MODE_3 = 3;
    public static final int MODE_4 = 4;
    public static final int MODE_5 = 5;
    public static final int MODE_6 = 6;
    public static final int MODE_7 = 7;
    public static final int MODE_8 = 8;
    public static final int MODE_9 = 9;

    public static OpenApi2 createLiveApi(HashMap headers) {
        return createApiForUrl(UrlBuilder.getGameRollerBaseUrl(),headers);
    }

    public static OpenApi2 createRoomApi(HashMap headers) {
        return createApiForUrl(UrlBuilder.getGameNorsatiaBaseUrl(),headers);
    }

    public static OpenApi2 createStoreApi(HashMap headers) {
        return createApiForUrl(UrlBuilder.getMobileDownloadUrl(),headers);
    }

    public static OpenApi2 createGiftApi(HashMap headers) {
        return createApiForUrl(UrlBuilder.getUserListBaseUrl(),headers);
    }

    public static OpenApi2 createUserApi(HashMap headers) {
        return createApiForUrl(UrlBuilder.getWebBaseUrl(),headers);
    }

    public static OpenApi2 createHostApi(HashMap headers) {
        return createApiForUrl(UrlBuilder.getImBaseUrl(), headers);
    }


    /**
     * Shared by every create*Api method. A new RequestBuilder is made on each call rather than a
     * cached client being reused.
     */
    public static OpenApi2 createApiForUrl(String url, HashMap headers) {
        return new RtHttpClient.RequestBuilder(okHttpClient).setBaseUrl(url)
                .setHeaders(headers)
                .setConverter(StringConverterFactory.create())
                .build();
    }

    public static Observable adapt(Observable call) {
        return new AudioHttpClient.RequestBuilder(call).withGzip().build();
    }

    /**
     * Asks the user-list endpoint for a batch count of 40. A fresh timestamp id fills the last
     * path segment.
     */
    public static Observable<JSONObject> fetchUserList(HashMap headers, String id, int type) {
        lastCall = ApiFactory.createGiftApi(headers)
                .getUserList(id, type, 40, RequestIds.newTimestampId());
        return adapt(lastCall);
    }

    public static Observable requestPath(HashMap headers, String path,int mode) {
        OpenApi2 api = null;
        if (mode == MODE_1){
            api = ApiFactory.createStoreApi(headers);
        }else if (mode == MODE_9){
            api = ApiFactory.createUserApi(headers);
        }else if (mode == MODE_3){
            api = ApiFactory.createRoomApi(headers);
        }else if (mode == MODE_4){
            api = ApiFactory.createHostApi(headers);
        }else if (mode == MODE_7){
            api = ApiFactory.createLiveApi(headers);
        }
        if (api == null) {
            return null;
        }
        // String.split drops trailing empty strings. So "/" gives length 0 (fetchDefault), ""
        // gives [""] (postAction("")), "a/b/" gives ["a","b"] (postGroupAction), and "/a/b" gives
        // ["","a","b"] (postPathThree with an empty first segment). Four or more segments return
        // null without starting a call.
        String[] paths = path.split("/");
        if (paths.length == 0) {
            lastCall = api.fetchDefault();
        } else if (paths.length == 1) {
            lastCall = api.postAction(paths[0]);
        } else if (paths.length == 2) {
            lastCall = api.postGroupAction(paths[0], paths[1]);
        } else if (paths.length == 3) {
            lastCall = api.postPathThree(paths[0], paths[1], paths[2]);
        } else {
            return null;
        }
        return adapt(lastCall);
    }
}

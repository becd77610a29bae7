package http;

import android.text.TextUtils;

import app.api.OpenApi2;
import app.core.Logger2;
import app.net.interceptor.BaseParamsInterceptor;
import app.net.interceptor.DebugLogInterceptor;
import app.net.interceptor.HeaderMapInterceptor;
import app.net.interceptor.MockResponseInterceptor;
import app.net.interceptor.SessionIdInterceptor;
import app.network2.ErrorHandlingObserver;

import api2.RequestParams;
import api2.UrlBuilder;

import java.util.HashMap;

import kj.z_2;

import ln.f0_2;

import oo.f_2;
import oo.q_2;

import po.g_2;

import qo.a_2;

/**
 * There is one shared instance. Every chained call returns INSTANCE rather than this, so a chain
 * always continues on the singleton.
 */
public class RtHttpClient {

    public static final String TAG = "RtHttp";

    public static RtHttpClient INSTANCE = new RtHttpClient();

    /**
     * This field is shared by all callers. setObservable and subscribe must run back to back, or
     * another caller's setObservable can replace the stream in between.
     */
    public z_2 observable;

    public RtHttpClient() {
    }

    public static RtHttpClient getInstance() {
        return INSTANCE;
    }

    /**
     * Adds to a static collection in RequestParams, so the code stays ignored for every later
     * request in the process.
     */
    public RtHttpClient addIgnoredCode(int code){
        RequestParams.ignoredCodes.add(code);
        return INSTANCE;
    }
    public RtHttpClient setObservable(z_2 observable) {
        // A null stream is logged and then rejected with NullPointerException.
        if (observable == null) {
            Logger2.debug(TAG, "setObservable RtHttp observalbe null");
            throw new NullPointerException("RtHttp null");
        }

        this.observable = observable;
        return INSTANCE;
    }

    public RtHttpClient subscribe(ErrorHandlingObserver observer) {

        if (null == observable) {
            Logger2.debug(TAG, "RtHttp observalbe null");
        }
        observable.subscribe(observer);
        return INSTANCE;
    }

    public static class RequestBuilder {

        public f0_2 client;
        public boolean logEnabled;
        public boolean cacheEnabled;
        public boolean retryEnabled;
        public String baseUrl;
        public HashMap<String, String> headers;
        public f_2.a_2 converter;

        public RequestBuilder(f0_2 client) {
            this.client = client;
        }

        public RequestBuilder setHeaders(HashMap headers) {
            this.headers = headers;
            return this;
        }

        public RequestBuilder setBaseUrl(String url) {
            baseUrl = url;
            return this;
        }

        public RequestBuilder setConverter(f_2.a_2 converter1) {
            this.converter = converter1;
            return this;
        }

        public RequestBuilder enableRetry() {
            this.retryEnabled = true;
            return this;
        }

        public RequestBuilder enableCache() {
            this.cacheEnabled = true;
            return this;
        }

        public RequestBuilder enableLog() {
            this.logEnabled = true;
            return this;
        }

        /**
         * Interceptors are added in this order: session id, base params, header map, then debug
         * log and mock response only while Logger2 is enabled.
         */
        public OpenApi2 build() {

            q_2.b_2 b = new q_2.b_2();
            f0_2.b_2 builder = client.u();
            Logger2.debug("rthttp: " + client.toString());
            Logger2.debug(builder.toString());
            // A null or empty base URL falls back to the API base URL.
            if (!TextUtils.isEmpty(baseUrl)){
                b.c(baseUrl);
            } else
                b.c(UrlBuilder.getApiBaseUrl());

            // logEnabled adds the session-id interceptor; logging itself depends only on the
            // Logger2 check below.
            if (logEnabled) {
                builder.a(new SessionIdInterceptor());
            }

            if (cacheEnabled) {
                builder.a(new BaseParamsInterceptor());
            }

            if (null != headers) {
                builder.a(new HeaderMapInterceptor(headers));
            }


            if (Logger2.isEnabled()) {
                builder.a(new DebugLogInterceptor());

                builder.a(new MockResponseInterceptor());
            }

            // Without a converter, the same default factory that ApiFactory stores in
            // callAdapterFactory is used.
            if (null != converter) {
                b.b(converter);
            } else {
                b.b(a_2.f());
            }
            b.a(g_2.d());
            b.j(builder.d());

            return b.f().g(OpenApi2.class);
        }
    }
}

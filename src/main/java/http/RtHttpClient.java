/*
 * Keeps one process-wide client that holds a single pending Observable. setObservable or request
 * stores it and subscribe attaches the caller's observer, so the two must be called in that order.
 * The field is shared, so a second store before subscribe replaces the first stream. The fluent
 * methods return the static INSTANCE rather than this. RequestBuilder separately builds an
 * OpenApi2 service from a given OkHttpClient, adding interceptors according to its flags.
 */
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

import io.reactivex.Observable;

import okhttp3.OkHttpClient;

import retrofit2.Converter;
import retrofit2.Retrofit;

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import retrofit2.converter.gson.GsonConverterFactory;

public class RtHttpClient {

    public static final String TAG = "RtHttp";

    public static RtHttpClient INSTANCE = new RtHttpClient();

    /**
     * The last stored stream; subscribe does not clear it.
     */
    public Observable observable;

    public RtHttpClient() {
    }

    public static RtHttpClient getInstance() {
        return INSTANCE;
    }

    /**
     * Adds the code to the static RequestParams.ignoredCodes collection, which is shared across
     * the process.
     */
    public RtHttpClient addIgnoredCode(int code){
        RequestParams.ignoredCodes.add(code);
        return INSTANCE;
    }
    /**
     * A null stream is logged and rejected with a NullPointerException, so the previously stored
     * stream stays in place.
     */
    public RtHttpClient setObservable(Observable observable) {
        if (observable == null) {
            Logger2.debug(TAG, "setObservable RtHttp observalbe null");
            throw new NullPointerException("RtHttp null");
        }

        this.observable = observable;
        return INSTANCE;
    }

    /**
     * The same as setObservable: holds the stream for the subscribe that follows.
     */
    public RtHttpClient request(Observable observable) {
        return setObservable(observable);
    }

    public RtHttpClient subscribe(ErrorHandlingObserver observer) {

        if (null == observable) {
            Logger2.debug(TAG, "RtHttp observalbe null");
        }
        observable.subscribe(observer);
        return INSTANCE;
    }

    /**
     * All flags start false and headers and converter null. Calling build with nothing set gives
     * the default base URL, the Gson converter, and the debug interceptors only when logging is
     * on.
     */
    public static class RequestBuilder {

        public OkHttpClient client;
        public boolean logEnabled;
        public boolean cacheEnabled;
        public boolean retryEnabled;
        public String baseUrl;
        public HashMap<String, String> headers;
        public Converter.Factory converter;

        public RequestBuilder(OkHttpClient client) {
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

        public RequestBuilder setConverter(Converter.Factory converter) {
            this.converter = converter;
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
         * Each set flag adds one interceptor: logEnabled adds SessionIdInterceptor, cacheEnabled
         * adds BaseParamsInterceptor, and a headers map adds a HeaderMapInterceptor. When Logger2
         * is enabled, the debug log and mock response interceptors are added last, after all
         * others.
         */
        public OpenApi2 build() {

            Retrofit.Builder b = new Retrofit.Builder();
            OkHttpClient.Builder builder = client.newBuilder();
            Logger2.debug("rthttp: " + client.toString());
            Logger2.debug(builder.toString());
            // TextUtils.isEmpty is true for both null and "", so either falls back to the API base
            // URL.
            if (!TextUtils.isEmpty(baseUrl)){
                b.baseUrl(baseUrl);
            } else
                b.baseUrl(UrlBuilder.getApiBaseUrl());

            if (logEnabled) {
                builder.addInterceptor(new SessionIdInterceptor());
            }

            if (cacheEnabled) {
                builder.addInterceptor(new BaseParamsInterceptor());
            }

            if (null != headers) {
                builder.addInterceptor(new HeaderMapInterceptor(headers));
            }


            if (Logger2.isEnabled()) {
                builder.addInterceptor(new DebugLogInterceptor());

                builder.addInterceptor(new MockResponseInterceptor());
            }

            if (null != converter) {
                b.addConverterFactory(converter);
            } else {
                b.addConverterFactory(GsonConverterFactory.create());
            }
            // Plain create() is used, so unlike ApiFactory no io scheduler is set for
            // subscription.
            b.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
            b.client(builder.build());

            return b.build().create(OpenApi2.class);
        }
    }
}

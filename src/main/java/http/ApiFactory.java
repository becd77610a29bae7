/*
 * Builds Retrofit service interfaces from one shared factory object. Each starts from a fresh
 * builder on the inherited okHttpClient, with its own interceptor chain and base URL. Every getter
 * call builds a new Retrofit and a new service; nothing is cached. Call adapters are tried in the
 * order added, so MainThreadCallAdapterFactory gets the first chance before the RxJava2 adapter,
 * whose calls subscribe on the io scheduler. Two static helpers turn a parameter map into a JSON
 * request body, either wrapped or bare.
 */
package http;

import app.api.AudioApi;
import app.api.AudioHttpClient;
import app.api.OpenApi;
import app.api.ShareWebApi;
import app.core.Logger2;
import app.net.interceptor.BaseParamsInterceptor;
import app.net.interceptor.CommonParamsInterceptor;
import app.net.interceptor.SecurityHeaderInterceptor;
import app.net.interceptor.SessionIdInterceptor;
import app.network.AnnotationRoutingConverterFactory;
import app.network.MainThreadCallAdapterFactory;
import app.network.StringConverterFactory;

import api.UserApi;
import api2.RequestIds;
import api2.UrlBuilder;

import com.welvidor.natives.ivp.common.bean.ImiRequestBean;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import retrofit2.Retrofit;

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import retrofit2.converter.gson.GsonConverterFactory;

public class ApiFactory extends AudioHttpClient {
    /**
     * The Gson converter. The basic and user APIs use it directly, and the secure and plain APIs
     * use it paired with cacheFactory through AnnotationRoutingConverterFactory.
     */
    public GsonConverterFactory callAdapterFactory = GsonConverterFactory.create();
    public StringConverterFactory cacheFactory = StringConverterFactory.create();

    public ApiFactory() {
    }

    public static ApiFactory instance() {
        return SingletonHolder.getInstance();
    }

    /**
     * INSTANCE is created when this holder class is first initialized, which the JVM does once,
     * thread-safely, on the first getInstance call.
     */
    public static class SingletonHolder {

        public static ApiFactory getInstance() {
            return INSTANCE;
        }

        public static final ApiFactory INSTANCE = new ApiFactory();
    }

    /**
     * Builds a new OpenApi on each call.
     */
    public static OpenApi getSecureApi() {
        return instance().createSecureApi();
    }

    public static AudioApi defaultApi() {
        return instance().createBasicApi();
    }

    public static UserApi getUserApi() {
        return instance().createUserApi();
    }

    /**
     * The IM companion API (follows, blacklist, shields, IM token, message settings).
     */
    public static UserApi getMcApi() {
        // Returns a newly built UserApi each time, the same kind that getUserApi and imApi give.
        return getUserApi();
    }

    public static UserApi imApi() {
        return getUserApi();
    }

    /**
     * Interceptors run in the order added, so the session id and base parameters are already on
     * the request when logInterceptor sees it.
     */
    private OpenApi createSecureApi() {
        OkHttpClient.Builder builder = okHttpClient.newBuilder();
        Logger2.debug(okHttpClient.toString());
        Logger2.debug("new builder mobile: " + builder.toString());
        builder.addInterceptor(new SessionIdInterceptor())
                .addInterceptor(new BaseParamsInterceptor())
                .addInterceptor(logInterceptor);

        Retrofit.Builder b = new Retrofit.Builder();
        retrofit2.Converter.Factory f = AnnotationRoutingConverterFactory.create(callAdapterFactory, cacheFactory);

        return b.baseUrl(UrlBuilder.getApiBaseUrl())
                .addConverterFactory(f).addCallAdapterFactory(new MainThreadCallAdapterFactory())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(io.reactivex.schedulers.Schedulers.io()))
                .client(builder.build())
                .build()
                .create(OpenApi.class);
    }

    /**
     * Uses the basic URL, security headers and the plain Gson converter, with no session id or
     * common parameters.
     */
    private AudioApi createBasicApi() {
        OkHttpClient.Builder builder = okHttpClient.newBuilder();
        builder.addInterceptor(new SecurityHeaderInterceptor())
                .addInterceptor(logInterceptor);

        return new Retrofit.Builder()
                .baseUrl(UrlBuilder.getBasicApiUrl())
                .addConverterFactory(callAdapterFactory)
                .addCallAdapterFactory(new MainThreadCallAdapterFactory())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(io.reactivex.schedulers.Schedulers.io()))
                .client(builder.build())
                .build()
                .create(AudioApi.class);
    }

    /**
     * Uses the IM base URL and adds common parameters instead of the base parameters the secure
     * API uses.
     */
    private UserApi createUserApi() {
        OkHttpClient.Builder builder = okHttpClient.newBuilder();
        Logger2.debug(okHttpClient.toString());
        builder.addInterceptor(new SessionIdInterceptor())
                .addInterceptor(new CommonParamsInterceptor())
                .addInterceptor(logInterceptor);

        Retrofit.Builder b = new Retrofit.Builder();

        return b.baseUrl(UrlBuilder.getImBaseUrl())
                .addConverterFactory(callAdapterFactory)
                .addCallAdapterFactory(new MainThreadCallAdapterFactory())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(io.reactivex.schedulers.Schedulers.io()))
                .client(builder.build())
                .build()
                .create(UserApi.class);
    }

    public static RequestBody buildRequestBody(HashMap<String, Object> params) {
        com.google.gson.Gson gson = new com.google.gson.GsonBuilder()
                .disableHtmlEscaping()
                .create();
        ImiRequestBean bean = new ImiRequestBean();
        bean.setRequeststamp(RequestIds.newTimestampId());
        bean.setData(params);

        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gson.toJson(bean));
    }

    /**
     * Serializes the map itself, with no wrapper or stamp.
     */
    public static RequestBody toJsonBody(HashMap<String, Object> params) {
        com.google.gson.Gson gson = new com.google.gson.GsonBuilder()
                .disableHtmlEscaping()
                .create();

        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gson.toJson(params));
    }

    /**
     * Same base URL and converters as createSecureApi, but only the log interceptor, so no session
     * id or base parameters are added.
     */
    private ShareWebApi createPlainApi() {
        OkHttpClient.Builder builder = okHttpClient.newBuilder();
        builder.addInterceptor(logInterceptor);

        Retrofit.Builder b = new Retrofit.Builder();
        retrofit2.Converter.Factory f = AnnotationRoutingConverterFactory.create(callAdapterFactory, cacheFactory);

        return b.baseUrl(UrlBuilder.getApiBaseUrl())
                .addConverterFactory(f).addCallAdapterFactory(new MainThreadCallAdapterFactory())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(io.reactivex.schedulers.Schedulers.io()))
                .client(builder.build())
                .build()
                .create(ShareWebApi.class);
    }

    public static ShareWebApi getPlainApi() {
        return instance().createPlainApi();
    }
}

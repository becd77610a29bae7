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

import ln.d0_2;
import ln.f0_2;
import ln.i0_2;

import oo.q_2;

import po.g_2;

import qo.a_2;

/**
 * Builds typed API services. Each static getter builds a new client and service on every call, so
 * callers that reuse a service should keep the result.
 */
public class ApiFactory extends AudioHttpClient {
    public a_2 callAdapterFactory = a_2.f();
    public StringConverterFactory cacheFactory = StringConverterFactory.create();

    public ApiFactory() {
    }

    public static ApiFactory instance() {
        return SingletonHolder.getInstance();
    }

    /**
     * INSTANCE is created when this holder class is first initialized, on the first instance()
     * call. The JVM runs that initialization once, even with concurrent callers.
     */
    public static class SingletonHolder {

        public static ApiFactory getInstance() {
            return INSTANCE;
        }

        public static final ApiFactory INSTANCE = new ApiFactory();
    }

    public static OpenApi getSecureApi() {
        return instance().createSecureApi();
    }

    public static AudioApi defaultApi() {
        return instance().createBasicApi();
    }

    public static UserApi getUserApi() {
        return instance().createUserApi();
    }

    private OpenApi createSecureApi() {
        f0_2.b_2 builder = converterFactory.u();
        Logger2.debug(converterFactory.toString());
        Logger2.debug("new builder mobile: " + builder.toString());
        // Interceptors run in the order added: session id first, then base params.
        builder.a(new SessionIdInterceptor())
                .a(new BaseParamsInterceptor())
                .a(httpClient);

        q_2.b_2 b = new q_2.b_2();
        oo.f_2.a_2 f = AnnotationRoutingConverterFactory.create(callAdapterFactory, cacheFactory);

        return b.c(UrlBuilder.getApiBaseUrl())
                .b(f).a(new MainThreadCallAdapterFactory())
                .a(g_2.f(mk.b_2.d()))
                .j(builder.d())
                .f()
                .g(OpenApi.class);
    }

    /**
     * This one differs from the secure API in three ways: it uses the basic API URL, adds the
     * security-header interceptor, and passes callAdapterFactory directly instead of the
     * annotation routing converter.
     */
    private AudioApi createBasicApi() {
        f0_2.b_2 builder = converterFactory.u();
        builder.a(new SecurityHeaderInterceptor())
                .a(httpClient);

        return new q_2.b_2()
                .c(UrlBuilder.getBasicApiUrl())
                .b(callAdapterFactory)
                .a(new MainThreadCallAdapterFactory())
                .a(g_2.f(mk.b_2.d()))
                .j(builder.d())
                .f()
                .g(AudioApi.class);
    }

    /**
     * Same layout as the basic API, but with session id and common params interceptors and the IM
     * base URL.
     */
    private UserApi createUserApi() {
        f0_2.b_2 builder = converterFactory.u();
        Logger2.debug(converterFactory.toString());
        builder.a(new SessionIdInterceptor())
                .a(new CommonParamsInterceptor())
                .a(httpClient);

        q_2.b_2 b = new q_2.b_2();

        return b.c(UrlBuilder.getImBaseUrl())
                .b(callAdapterFactory)
                .a(new MainThreadCallAdapterFactory())
                .a(g_2.f(mk.b_2.d()))
                .j(builder.d())
                .f()
                .g(UserApi.class);
    }

    /**
     * Wraps params in a request bean with a fresh timestamp id, so two calls with equal params
     * still produce different bodies.
     */
    public static i0_2 buildRequestBody(HashMap<String, Object> params) {
        bc.e_2 gson = new bc.f_2()
                .e()
                .d();
        ImiRequestBean bean = new ImiRequestBean();
        bean.setRequeststamp(RequestIds.newTimestampId());
        bean.setData(params);

        return i0_2.create(d0_2.d("application/json; charset=utf-8"), gson.z(bean));
    }

    /**
     * Serializes params as they are, without the bean wrapper or timestamp.
     */
    public static i0_2 toJsonBody(HashMap<String, Object> params) {
        bc.e_2 gson = new bc.f_2()
                .e()
                .d();

        return i0_2.create(d0_2.d("application/json; charset=utf-8"), gson.z(params));
    }

    /**
     * No interceptors are added here, so requests carry neither session id nor base or common
     * params.
     */
    private ShareWebApi createPlainApi() {
        f0_2.b_2 builder = converterFactory.u();
        builder.a(httpClient);

        q_2.b_2 b = new q_2.b_2();
        oo.f_2.a_2 f = AnnotationRoutingConverterFactory.create(callAdapterFactory, cacheFactory);

        return b.c(UrlBuilder.getApiBaseUrl())
                .b(f).a(new MainThreadCallAdapterFactory())
                .a(g_2.f(mk.b_2.d()))
                .j(builder.d())
                .f()
                .g(ShareWebApi.class);
    }

    public static ShareWebApi getPlainApi() {
        return instance().createPlainApi();
    }
}

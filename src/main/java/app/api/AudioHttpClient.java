package app.api;

import com.welvidor.natives.ivp.common.bean.ImiRequestBean;

import api2.RequestIds;

import app.net.interceptor.DebugLogInterceptor;
import app.net.mapper.JsonCodeMapper;
import app.net.mapper.ObjectToJsonMapper;
import app.net.mapper.ResponseCodeMapper;
import app.net.mapper.StringToJsonMapper;

import java.util.HashMap;

import kj.h0_2;
import kj.z_2;

import ln.d0_2;
import ln.f0_2;
import ln.i0_2;

import org.json.JSONObject;

/**
 * 通用HTTP客户端
 */
public abstract class AudioHttpClient {

    /**
     * One shared instance; AudioApiManager builds every service with it.
     */
    public static final f0_2 converterFactory = new f0_2();

    public DebugLogInterceptor httpClient = new DebugLogInterceptor();

    public AudioHttpClient() {
    }

    public static f0_2 getConverterFactory() {
        return converterFactory;
    }

    /**
     * Wraps params in ImiRequestBean with a new request stamp, so the server gets the stamp plus
     * the map under data, not the bare map.
     */
    public static i0_2 buildRequestBody(HashMap<String, Object> params) {
        bc.e_2 jsonParser = new bc.f_2().e().d();
        ImiRequestBean obj = new ImiRequestBean();
        obj.setRequeststamp(RequestIds.newTimestampId());
        obj.setData(params);

        return i0_2.create(d0_2.d("application/json; charset=utf-8"), jsonParser.z(obj));
    }

    /**
     * Sends the JSON exactly as given, without a request stamp or wrapper.
     */
    public static i0_2 buildRequestBody(JSONObject json) {
        return i0_2.create(d0_2.d("application/json; charset=utf-8"),
                json.toString());

    }

    public static class RequestBuilder {
        public z_2 call;
        public boolean authEnabled;
        public boolean logEnabled;
        public boolean retryEnabled;
        public boolean gzipEnabled;
        public h0_2 subscribeScheduler;
        public h0_2 observeScheduler;

        /**
         * These setters return nothing, so they cannot be chained like the with* methods.
         */
        public void setSubscribeScheduler(h0_2 subscribeScheduler) {
            this.subscribeScheduler = subscribeScheduler;
        }

        public void setObserveScheduler(h0_2 observeScheduler) {
            this.observeScheduler = observeScheduler;
        }

        public RequestBuilder(z_2 call) {
            this.call = call;
        }

        public RequestBuilder withAuth() {
            this.authEnabled = true;
            return this;
        }

        public RequestBuilder withRetry() {
            this.retryEnabled = true;
            return this;
        }

        public RequestBuilder withLogging() {
            this.logEnabled = true;
            return this;
        }

        public RequestBuilder withGzip() {
            this.gzipEnabled = true;
            return this;
        }

        /**
         * Steps run in a fixed order (gzip, auth, log, retry), each wrapping the result of the one
         * before. Each flag adds only the mapper in its own branch. build overwrites call, so a
         * second build wraps the stream again.
         */
        public z_2 build() {
            if (gzipEnabled) {
                call = call.y3(new StringToJsonMapper());
            }
            if (authEnabled) {
                call = call.j2(new ResponseCodeMapper<>());
            }
            if (logEnabled) {
                call = call.y3(new ObjectToJsonMapper());
            }
            if (retryEnabled) {
                call = call.j2(new JsonCodeMapper());
            }
            // Both scheduler steps always run and fall back to the defaults when nothing was set.
            if (observeScheduler != null) {
                call = call.H5(observeScheduler);
            } else {
                call = call.H5(mk.b_2.d());
            }
            if (subscribeScheduler != null) {
                call = call.Z3(subscribeScheduler);
            } else {
                call = call.Z3(nj.a_2.c());
            }
            return call;
        }
    }
}

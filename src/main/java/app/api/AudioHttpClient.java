/*
 * Supplies the shared OkHttpClient, builds JSON request bodies, and assembles RxJava pipelines
 * around an API Observable. buildRequestBody(HashMap) wraps the parameters in an ImiRequestBean
 * envelope with a fresh request stamp, while the JSONObject overload sends the object's text
 * unchanged. RequestBuilder collects flags and schedulers, and build() adds the matching stages
 * and threading in one fixed order.
 */
package app.api;

import com.welvidor.natives.ivp.common.bean.ImiRequestBean;

import api2.RequestIds;

import app.net.interceptor.DebugLogInterceptor;
import app.net.mapper.JsonCodeMapper;
import app.net.mapper.ObjectToJsonMapper;
import app.net.mapper.ResponseCodeMapper;
import app.net.mapper.StringToJsonMapper;

import java.util.HashMap;

import io.reactivex.Scheduler;
import io.reactivex.Observable;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * 通用HTTP客户端
 */
public abstract class AudioHttpClient {

    /**
     * One client is shared by every service built on it, AudioApiManager's included, so they all
     * use its connection pool.
     */
    public static final OkHttpClient okHttpClient = new OkHttpClient();

    public DebugLogInterceptor logInterceptor = new DebugLogInterceptor();

    public AudioHttpClient() {
    }

    public static OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    public static RequestBody buildRequestBody(HashMap<String, Object> params) {
        // HTML escaping is off, so characters such as < and > in the data are sent as they are,
        // not as Unicode escapes; params become the envelope's data field beside the fresh stamp.
        com.google.gson.Gson jsonParser = new com.google.gson.GsonBuilder().disableHtmlEscaping().create();
        ImiRequestBean obj = new ImiRequestBean();
        obj.setRequeststamp(RequestIds.newTimestampId());
        obj.setData(params);

        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonParser.toJson(obj));
    }

    public static RequestBody buildRequestBody(JSONObject json) {
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                json.toString());

    }

    public static class RequestBuilder {
        public Observable call;
        public boolean authEnabled;
        public boolean logEnabled;
        public boolean retryEnabled;
        public boolean gzipEnabled;
        public Scheduler subscribeScheduler;
        public Scheduler observeScheduler;

        public void setSubscribeScheduler(Scheduler subscribeScheduler) {
            this.subscribeScheduler = subscribeScheduler;
        }

        public void setObserveScheduler(Scheduler observeScheduler) {
            this.observeScheduler = observeScheduler;
        }

        public RequestBuilder(Observable call) {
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
         * Stages go on in this order whatever order the with* methods were called in:
         * StringToJsonMapper, ResponseCodeMapper, ObjectToJsonMapper, JsonCodeMapper, then
         * threading. build() reassigns call, so calling it twice adds every stage again on top of
         * the already wrapped Observable.
         */
        public Observable build() {
            if (gzipEnabled) {
                call = call.map(new StringToJsonMapper());
            }
            if (authEnabled) {
                call = call.flatMap(new ResponseCodeMapper<>());
            }
            if (logEnabled) {
                call = call.map(new ObjectToJsonMapper());
            }
            if (retryEnabled) {
                call = call.flatMap(new JsonCodeMapper());
            }
            // With no schedulers set, the request runs on Schedulers.io() and results arrive on
            // the Android main thread. The scheduler setters return void, so they must be called
            // as separate statements before build().
            if (subscribeScheduler != null) {
                call = call.subscribeOn(subscribeScheduler);
            } else {
                call = call.subscribeOn(io.reactivex.schedulers.Schedulers.io());
            }
            if (observeScheduler != null) {
                call = call.observeOn(observeScheduler);
            } else {
                call = call.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
            }
            return call;
        }
    }
}

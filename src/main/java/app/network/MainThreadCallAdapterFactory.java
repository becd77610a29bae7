package app.network;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import javax.annotation.Nullable;

import app.core.Logger2;

import io.reactivex.Observable;

import retrofit2.Retrofit;

public class MainThreadCallAdapterFactory extends retrofit2.CallAdapter.Factory {

    @Nullable
    @Override
    public retrofit2.CallAdapter<?, ?> get(Type type, Annotation[] annotations, Retrofit retrofit) {
        Class<?> rawType = retrofit2.CallAdapter.Factory.getRawType(type);
        // Only return types whose raw class is Observable are wrapped. Any other type gets null.
        if (rawType != Observable.class) {
            return null;
        }
        final retrofit2.CallAdapter<Object, ?> delegate = (retrofit2.CallAdapter<Object, ?>) retrofit.nextCallAdapter(this, type, annotations);

        return new retrofit2.CallAdapter<Object, Observable<?>>() {
            @Override
            public Type responseType() {
                return delegate.responseType();
            }

            @Override
            public Observable<?> adapt(retrofit2.Call<Object> call) {
                Observable<?> observable = (Observable<?>) delegate.adapt(call);
                Logger2.info("switch to main thread");
                // The delegate's observable is moved onto the scheduler from io.reactivex.android.schedulers.AndroidSchedulers.mainThread(), which the
                // log line names the main thread.
                return observable.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
            }
        };
    }
}

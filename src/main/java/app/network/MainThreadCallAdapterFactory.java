package app.network;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import javax.annotation.Nullable;

import app.core.Logger2;

import kj.z_2;

import oo.q_2;

public class MainThreadCallAdapterFactory extends oo.c_2.a_2 {

    @Nullable
    @Override
    public oo.c_2<?, ?> a(Type type, Annotation[] annotations, q_2 retrofit) {
        Class<?> rawType = oo.c_2.a_2.c(type);
        // Only return types whose raw class is z_2 are wrapped. Any other type gets null.
        if (rawType != z_2.class) {
            return null;
        }
        final oo.c_2<Object, ?> delegate = (oo.c_2<Object, ?>) retrofit.k(this, type, annotations);

        return new oo.c_2<Object, z_2<?>>() {
            @Override
            public Type a() {
                return delegate.a();
            }

            @Override
            public z_2<?> b(oo.b_2<Object> call) {
                z_2<?> observable = (z_2<?>) delegate.b(call);
                Logger2.i("switch to main thread");
                // The delegate's observable is moved onto the scheduler from nj.a_2.c(), which the
                // log line names the main thread.
                return observable.Z3(nj.a_2.c());
            }
        };
    }
}

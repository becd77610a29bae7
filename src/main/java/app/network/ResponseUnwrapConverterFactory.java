package app.network;

import com.welvidor.natives.ivp.common.bean.ResponseInfo;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import javax.annotation.Nullable;

import ln.k0_2;

import oo.f_2;
import oo.q_2;

import org.jetbrains.annotations.NotNull;

/**
 * Parses a {@link k0_2} as {@link ResponseInfo} and returns only its data.
 */
public class ResponseUnwrapConverterFactory extends f_2.a_2 {

    public static ResponseUnwrapConverterFactory create() {
        return new ResponseUnwrapConverterFactory();
    }

    @Nullable
    @Override
    public f_2<k0_2, ?> d(
            final Type type,
            Annotation[] annotations,
            q_2 retrofit
    ) {
        // Requests a converter for ResponseInfo parameterized by the requested type, not the type
        // itself, so the whole envelope is parsed. For example, a requested String becomes
        // ResponseInfo<String>, and only its data is returned.
        final f_2 delegate =
                retrofit.m(this, gc.a_2.getParameterized(ResponseInfo.class, type).getType(), annotations);

        return new f_2<k0_2, Object>() {
            @Nullable
            @Override
            public Object a(@NotNull k0_2 value) throws IOException {
                ResponseInfo raw = (ResponseInfo) delegate.a(value);
                // A null envelope yields null instead of failing on getData.
                if (raw == null) {
                    return null;
                }
                return raw.getData();
            }
        };
    }
}

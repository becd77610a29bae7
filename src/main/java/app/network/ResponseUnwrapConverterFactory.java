/*
 * Retrofit converter factory that reads every response body as a ResponseInfo envelope around the
 * declared return type and delegates the parsing to the next factory in Retrofit's chain.
 */
package app.network;

import com.welvidor.natives.ivp.common.bean.ResponseInfo;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import javax.annotation.Nullable;

import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

import org.jetbrains.annotations.NotNull;

/**
 * Parses a {@link ResponseBody} as {@link ResponseInfo} and returns only its data.
 */
public class ResponseUnwrapConverterFactory extends Converter.Factory {

    public static ResponseUnwrapConverterFactory create() {
        return new ResponseUnwrapConverterFactory();
    }

    @Nullable
    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(
            final Type type,
            Annotation[] annotations,
            Retrofit retrofit
    ) {
        // Builds ResponseInfo<type> with Gson's TypeToken, so a method returning User asks the
        // next factory for a ResponseInfo<User> converter; this factory is skipped in that lookup.
        final Converter delegate =
                retrofit.nextResponseBodyConverter(this, com.google.gson.reflect.TypeToken.getParameterized(ResponseInfo.class, type).getType(), annotations);

        return new Converter<ResponseBody, Object>() {
            @Nullable
            @Override
            public Object convert(@NotNull ResponseBody value) throws IOException {
                ResponseInfo raw = (ResponseInfo) delegate.convert(value);
                // A null envelope gives null instead of failing on getData.
                if (raw == null) {
                    return null;
                }
                return raw.getData();
            }
        };
    }
}

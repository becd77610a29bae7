/*
 * Retrofit converter factory that chooses, per method, between a String converter factory and a
 * Gson one by scanning the method's annotations.
 */
package app.network;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import javax.annotation.Nullable;

import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Route to one of the converter based on annotation.
 */
public class AnnotationRoutingConverterFactory extends Converter.Factory {
    public retrofit2.converter.gson.GsonConverterFactory defaultFactory;
    public StringConverterFactory stringFactory;

    public AnnotationRoutingConverterFactory(retrofit2.converter.gson.GsonConverterFactory defaultFactory, StringConverterFactory stringFactory) {
        this.defaultFactory = defaultFactory;
        this.stringFactory = stringFactory;
    }

    public static AnnotationRoutingConverterFactory create(retrofit2.converter.gson.GsonConverterFactory defaultFactory, StringConverterFactory stringFactory) {
        return new AnnotationRoutingConverterFactory(defaultFactory, stringFactory);
    }

    @Nullable
    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // Matches on the simple name only, so an annotation type named StringConverter from any
        // package selects the string route; with no annotations the loop is skipped and Gson is
        // used. Both routes receive the same type, annotations and retrofit arguments.
        for (Annotation annotation : annotations) {
            if (annotation.annotationType().getSimpleName().equals("StringConverter")) {
                return stringFactory.responseBodyConverter(type, annotations, retrofit);
            }
        }
        return defaultFactory.responseBodyConverter(type, annotations, retrofit);
    }
}

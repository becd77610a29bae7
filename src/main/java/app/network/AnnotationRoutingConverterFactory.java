package app.network;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import javax.annotation.Nullable;

import ln.k0_2;

import oo.f_2;
import oo.q_2;

/**
 * Route to one of the converter based on annotation.
 */
public class AnnotationRoutingConverterFactory extends f_2.a_2 {
    public qo.a_2 defaultFactory;
    public StringConverterFactory stringFactory;

    public AnnotationRoutingConverterFactory(qo.a_2 defaultFactory, StringConverterFactory stringFactory) {
        this.defaultFactory = defaultFactory;
        this.stringFactory = stringFactory;
    }

    public static AnnotationRoutingConverterFactory create(qo.a_2 defaultFactory, StringConverterFactory stringFactory) {
        return new AnnotationRoutingConverterFactory(defaultFactory, stringFactory);
    }

    @Nullable
    @Override
    public f_2<k0_2, ?> d(Type type, Annotation[] annotations, q_2 retrofit) {
        for (Annotation annotation : annotations) {
            // Matching uses the simple name only, so an annotation called StringConverter from any
            // package routes here. The first match wins, and the full annotation array is still
            // passed on.
            if (annotation.annotationType().getSimpleName().equals("StringConverter")) {
                return stringFactory.d(type, annotations, retrofit);
            }
        }
        // With no such annotation, including an empty array, the default factory decides.
        return defaultFactory.d(type, annotations, retrofit);
    }
}

package app.network;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import ln.k0_2;

import oo.f_2;
import oo.q_2;

public class StringConverterFactory extends f_2.a_2 {

    public static StringConverterFactory create() {
        return new StringConverterFactory();
    }

    /**
     * The requested type and annotations are ignored. Every body becomes the String from
     * value.C(), so this fits String return types only.
     */
    @Override
    public f_2<k0_2, ?> d(
            final Type type,
            Annotation[] annotations,
            q_2 retrofit
    ) {
        return new f_2<k0_2, String>() {
            @Override
            public String a(k0_2 value) throws IOException {
                return value.C();
            }
        };
    }
}

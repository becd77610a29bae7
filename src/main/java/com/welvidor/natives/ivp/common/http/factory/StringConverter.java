package com.welvidor.natives.ivp.common.http.factory;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a service method whose reply is read as plain text: AnnotationRoutingConverterFactory
 * hands such replies to the string converter instead of Gson.
 */
@Documented
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface StringConverter {
}

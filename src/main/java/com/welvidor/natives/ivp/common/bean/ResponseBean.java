package com.welvidor.natives.ivp.common.bean;

/**
 * A reply parsed by JsonBeanParser: the result code, the message and the data of the type asked for.
 */
public class ResponseBean<T> {
    private int code;
    private String message;
    private T data;
}

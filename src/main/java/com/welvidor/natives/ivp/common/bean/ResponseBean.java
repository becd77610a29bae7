package com.welvidor.natives.ivp.common.bean;

/**
 * A backend reply parsed whole: {code, message, data}, code 200 meaning success; data has the
 * type the parser was given.
 */
public class ResponseBean<T> {
    private int code;
    private String message;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}

package com.welvidor.natives.ivp.common.bean;

/**
 * The envelope every API reply comes in: a result code, a message to show on failure, and the
 * call's own data.
 */
public class ResponseInfo<T> {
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

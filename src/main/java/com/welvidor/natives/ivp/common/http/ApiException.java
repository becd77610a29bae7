package com.welvidor.natives.ivp.common.http;

/**
 * A reply the server answered with a failure code: the code and the message that came with it.
 */
public class ApiException extends RuntimeException {
    private final int code;

    public ApiException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}

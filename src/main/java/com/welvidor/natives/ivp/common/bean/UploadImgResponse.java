package com.welvidor.natives.ivp.common.bean;

/**
 * Read-only reply to an image upload: a show URL, a plain URL, an integer code and a message.
 */
public class UploadImgResponse {
    private String showUrl;
    private String url;
    private int code;
    private String message;

    public String getShowUrl() {
        return showUrl;
    }

    public String getUrl() {
        return url;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}

/*
 * Mutable description of one file download: a source URL, a local path, and two integer codes for
 * type and state. The setters store values exactly as given, so the meaning and range of type and
 * state rest with the callers.
 */
package com.welvidor.natives.ivp.common.bean;

public class FileDownloadInfo {
    private String path;
    private String url;
    private int type;
    private int state;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}

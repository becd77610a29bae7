package com.welvidor.natives.ivp.mobile.bean;

/**
 * One badge of a host's honour dialog: either a drawable and a count, or a gift picture URL with
 * a count and its limit; strId is the text pattern the counts go into.
 */
public class HonorBadgeIvBean {
    private int resourceId;
    private String resourceUrl;
    private int strId;
    private int countInt;
    private int limitCountInt;

    public HonorBadgeIvBean(int resourceId, int strId, int countInt) {
        this.resourceId = resourceId;
        this.strId = strId;
        this.countInt = countInt;
    }

    public HonorBadgeIvBean(int strId, String resourceUrl, int countInt, int limitCountInt) {
        this.strId = strId;
        this.resourceUrl = resourceUrl;
        this.countInt = countInt;
        this.limitCountInt = limitCountInt;
    }

    public int getResourceId() {
        return resourceId;
    }

    public String getResourceUrl() {
        return resourceUrl;
    }

    public int getStrId() {
        return strId;
    }

    public int getCountInt() {
        return countInt;
    }

    public int getLimitCountInt() {
        return limitCountInt;
    }
}

/*
 * Serializable banner entry holding an int type, an Advertisement and a LiveHostBean emcee, each
 * read through a getter only.
 */
package com.welvidor.natives.ivp.common.bean.mainpage;

/**
 * Java serialization of this object needs every non-null field's type to be Serializable, and
 * Advertisement declares this below.
 */
public class LiveBannerBean implements java.io.Serializable {
    private int type;
    private Advertisement advertisement;
    private LiveHostBean emcee;

    public int getType() {
        return type;
    }

    public Advertisement getAdvertisement() {
        return advertisement;
    }

    public LiveHostBean getEmcee() {
        return emcee;
    }

    /** A type-1 banner: the picture shown and the page it opens. */
    public static class Advertisement implements java.io.Serializable {
        private String imgUrl;
        private String url;

        public String getImgUrl() {
            return imgUrl;
        }

        public String getUrl() {
            return url;
        }
    }
}

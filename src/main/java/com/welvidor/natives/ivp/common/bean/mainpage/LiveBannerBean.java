package com.welvidor.natives.ivp.common.bean.mainpage;

public class LiveBannerBean {
    private int type;
    private String advertisement;
    private LiveHostBean emcee;

    public int getType() {
        return type;
    }

    public String getAdvertisement() {
        return advertisement;
    }

    public LiveHostBean getEmcee() {
        return emcee;
    }
}

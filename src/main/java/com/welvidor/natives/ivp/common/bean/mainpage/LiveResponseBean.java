/*
 * One page of the live listing: banner entries, a LiveHostBean list and a flag for further pages.
 * The class has getters only, so absent lists read null.
 */
package com.welvidor.natives.ivp.common.bean.mainpage;

import java.util.List;

public class LiveResponseBean {
    private boolean hasNextPage;
    private List<LiveBannerBean> banner;
    private List<LiveHostBean> emceeList;

    public boolean isHasNextPage() {
        return hasNextPage;
    }

    public List<LiveBannerBean> getBanner() {
        return banner;
    }

    public List<LiveHostBean> getEmceeList() {
        return emceeList;
    }
}

/*
 * One page of LiveHostBean entries plus a flag telling whether another page follows.
 */
package com.welvidor.natives.ivp.common.bean.mainpage;

import java.util.List;

public class HostOtherBean {
    private boolean hasNextPage;
    private List<LiveHostBean> emceeList;

    public boolean isHasNextPage() {
        return hasNextPage;
    }

    public List<LiveHostBean> getEmceeList() {
        return emceeList;
    }
}

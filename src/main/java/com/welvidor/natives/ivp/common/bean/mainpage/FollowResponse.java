/*
 * One page of followed emcees: a live count, a total count, the FocusBean list and whether another
 * page exists.
 */
package com.welvidor.natives.ivp.common.bean.mainpage;

import java.util.List;

public class FollowResponse {
    private int isLiveAmount;
    private int allAmount;
    private List<FocusBean> emceeList;
    private boolean nextPage;

    public int getIsLiveAmount() {
        return isLiveAmount;
    }

    public int getAllAmount() {
        return allAmount;
    }

    public List<FocusBean> getEmceeList() {
        return emceeList;
    }

    /**
     * The getter is named hasNextPage although the field is nextPage; it returns false when the
     * field was never set.
     */
    public boolean hasNextPage() {
        return nextPage;
    }
}

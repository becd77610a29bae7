/*
 * Wraps a single list of FocusBean entries, read through getEmceeList.
 */
package com.welvidor.natives.ivp.common.bean.mainpage;

import java.util.List;

public class WatchedResponse {
    private List<FocusBean> emceeList;

    public List<FocusBean> getEmceeList() {
        return emceeList;
    }
}

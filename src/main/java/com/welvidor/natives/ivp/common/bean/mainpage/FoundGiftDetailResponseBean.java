/*
 * Wraps the list of FoundGiftDetailBean items under a single result field.
 */
package com.welvidor.natives.ivp.common.bean.mainpage;

import java.util.List;

public class FoundGiftDetailResponseBean {
    private List<FoundGiftDetailBean> result;

    public List<FoundGiftDetailBean> getResult() {
        return result;
    }
}

/*
 * Wraps the FoundGiftBean list in one result field, exposed by a getter only.
 */
package com.welvidor.natives.ivp.common.bean.mainpage;

import java.util.List;

public class FoundGiftResponse {
    private List<FoundGiftBean> result;

    public List<FoundGiftBean> getResult() {
        return result;
    }
}

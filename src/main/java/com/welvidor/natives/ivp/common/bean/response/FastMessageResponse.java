/*
 * Holds one list of strings, read through its getter only.
 */
package com.welvidor.natives.ivp.common.bean.response;

import java.util.List;

public class FastMessageResponse {
    private List<String> list;

    public List<String> getList() {
        return list;
    }
}

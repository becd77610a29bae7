package com.welvidor.natives.ivp.common.bean;

import java.util.List;

public class WithdrawResponse {
    private List<String> list;

    public List<String> getList() {
        return list;
    }
}

package com.welvidor.natives.ivp.common.bean;

import java.util.List;

/**
 * Wraps a list of WithdrawBean rows, which stays null until assigned.
 */
public class WithdrawResponse {
    private List<WithdrawBean> list;

    public List<WithdrawBean> getList() {
        return list;
    }
}

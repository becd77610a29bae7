package com.welvidor.natives.ivp.common.bean;

import java.util.List;

/**
 * Wraps a list of ChargeRecordBean rows, which stays null until assigned.
 */
public class ChargeRecordResponse {
    private List<ChargeRecordBean> list;

    public List<ChargeRecordBean> getList() {
        return list;
    }
}

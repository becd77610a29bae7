package com.welvidor.natives.ivp.common.bean;

import java.util.List;

/**
 * Wraps a list of ReceivedGiftsBean rows, which stays null until assigned.
 */
public class ReceivedGiftsResponse {
    private List<ReceivedGiftsBean> list;

    public List<ReceivedGiftsBean> getList() {
        return list;
    }
}

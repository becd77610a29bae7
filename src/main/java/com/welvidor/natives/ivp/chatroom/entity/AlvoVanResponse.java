package com.welvidor.natives.ivp.chatroom.entity;

import java.util.List;

/**
 * Reply of the goddess mission list.
 */
public class AlvoVanResponse {
    private List<AlvoVanBean> list;

    public List<AlvoVanBean> getList() {
        return list;
    }
}

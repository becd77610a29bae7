package com.welvidor.natives.ivp.chatroom.entity;

import java.util.List;

/**
 * Reply of the festival mission query: the running festival task's id and its missions.
 */
public class FestivalMissionResponse {
    private int taskId;
    private List<FestivalMissionItem> list;

    public int getTaskId() {
        return taskId;
    }

    public List<FestivalMissionItem> getList() {
        return list;
    }
}

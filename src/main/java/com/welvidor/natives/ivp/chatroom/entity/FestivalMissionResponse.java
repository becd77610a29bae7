package com.welvidor.natives.ivp.chatroom.entity;

import java.util.List;

/**
 * Reply of the festival mission query (ACID 2161): the running festival task's id and its missions (taskList).
 */
public class FestivalMissionResponse {
    private int taskId;
    private List<FestivalMissionItem> taskList;

    public int getTaskId() {
        return taskId;
    }

    public List<FestivalMissionItem> getList() {
        return taskList;
    }
}

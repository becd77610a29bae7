package com.welvidor.natives.ivp.chatroom.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * The host's missions: stars earned, the mission lists per page and the guard missions.
 */
public class HostMissionResponse {
    private int currStar;
    private int weekStars;
    private List<ArrayList<DatasBean>> datas;
    private List<SafeBean> safe;
    private String safeDesc;

    public int getCurrStar() {
        return currStar;
    }

    public int getWeekStars() {
        return weekStars;
    }

    public List<ArrayList<DatasBean>> getDatas() {
        return datas;
    }

    public List<SafeBean> getSafe() {
        return safe;
    }

    public String getSafeDesc() {
        return safeDesc;
    }

    /** One host mission: text, progress text and status (1 = done). */
    public static class DatasBean {
        private String task;
        private String taskNum;
        private int taskStatus;

        public String getTask() {
            return task;
        }

        public String getTaskNum() {
            return taskNum;
        }

        public int getTaskStatus() {
            return taskStatus;
        }
    }

    /** One guard mission: text and progress. */
    public static class SafeBean {
        private String task;
        private int taskNum;

        public String getTask() {
            return task;
        }

        public int getTaskNum() {
            return taskNum;
        }
    }
}

/*
 * Holds three ints and two lists: taskList of TaskListBean and records of TaskRecordBean. All
 * fields can only be read, through getters. A list that was not filled comes back as null, not as
 * an empty list.
 */
package com.welvidor.natives.ivp.common.bean.response;

import java.util.List;

public class GuardInfo {
    private int silverDeamonDay;
    private int silverDeamonVal;
    private int upgradeToGoldDeamon;
    private List<TaskListBean> taskList;
    private List<TaskRecordBean> records;

    public int getSilverDeamonDay() {
        return silverDeamonDay;
    }

    public int getSilverDeamonVal() {
        return silverDeamonVal;
    }

    public int getUpgradeToGoldDeamon() {
        return upgradeToGoldDeamon;
    }

    public List<TaskListBean> getTaskList() {
        return taskList;
    }

    public List<TaskRecordBean> getRecords() {
        return records;
    }

    /**
     * A task carries a name, a prize string and an int status.
     */
    public static class TaskListBean {
        private String name;
        private String prize;
        private int status;

        public String getName() {
            return name;
        }

        public String getPrize() {
            return prize;
        }

        public int getStatus() {
            return status;
        }
    }

    /**
     * A record shares name and prize with TaskListBean but stores its time as a String, which this
     * class does not parse.
     */
    public static class TaskRecordBean {
        private String name;
        private String prize;
        private String time;

        public String getName() {
            return name;
        }

        public String getPrize() {
            return prize;
        }

        public String getTime() {
            return time;
        }
    }
}

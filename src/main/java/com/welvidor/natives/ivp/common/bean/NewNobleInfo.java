package com.welvidor.natives.ivp.common.bean;

import java.util.List;

/**
 * Read-only reply holding a bind-phone flag stored as an int, a rest-time string and a list of
 * TaskBean entries. Each TaskBean gives a task name, description, image URL and integer status,
 * and nothing here sets any field.
 */
public class NewNobleInfo {
    private int hasBindPhone;
    private List<TaskBean> task;
    private String restTime;

    public int getHasBindPhone() {
        return hasBindPhone;
    }

    public List<TaskBean> getTask() {
        return task;
    }

    public String getRestTime() {
        return restTime;
    }

    public static class TaskBean {
        private String taskName;
        private String taskDesc;
        private int status;
        private String imgUrl;

        public String getTaskName() {
            return taskName;
        }

        public String getTaskDesc() {
            return taskDesc;
        }

        public int getStatus() {
            return status;
        }

        public String getImgUrl() {
            return imgUrl;
        }
    }
}

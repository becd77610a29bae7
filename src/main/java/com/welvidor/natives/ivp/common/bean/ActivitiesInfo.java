/*
 * Plain mutable holder of one activity entry: its page URL, numeric id, name, icon and update
 * time. The update time is kept as text, and nothing here parses or checks any field.
 */
package com.welvidor.natives.ivp.common.bean;

public class ActivitiesInfo {
    private String activityUrl;
    private int id;
    /**
     * A String, so any ordering by time needs parsing by the caller.
     */
    private String updateTime;
    private String activityName;
    private String icon;

    public String getActivityUrl() {
        return activityUrl;
    }

    public void setActivityUrl(String activityUrl) {
        this.activityUrl = activityUrl;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}

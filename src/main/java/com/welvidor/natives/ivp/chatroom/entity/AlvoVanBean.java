package com.welvidor.natives.ivp.chatroom.entity;

/**
 * One goddess mission of the mission list: its name, icon, prize, progress text and state
 * (status 1 = done), with the guide (id, button name, page or message) that leads to it.
 */
public class AlvoVanBean {
    private int id;
    private String name;
    private String icon;
    private String prize;
    private String process;
    private int status;
    private int guideId;
    private String guideName;
    private String guideUrl;
    private String guideMessage;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public String getPrize() {
        return prize;
    }

    public String getProcess() {
        return process;
    }

    public int getStatus() {
        return status;
    }

    public int getGuideId() {
        return guideId;
    }

    public String getGuideName() {
        return guideName;
    }

    public String getGuideUrl() {
        return guideUrl;
    }

    public String getGuideMessage() {
        return guideMessage;
    }

    public void setProcess(String process) {
        this.process = process;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}

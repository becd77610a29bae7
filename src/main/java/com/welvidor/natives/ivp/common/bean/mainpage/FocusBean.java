/*
 * Read-only entry for one listed emcee. It holds nickname, image and media URLs, room id and emcee
 * id as strings, and recommend, live and room-type values as ints. It has getters only, so
 * unassigned ints read 0.
 */
package com.welvidor.natives.ivp.common.bean.mainpage;

public class FocusBean {
    private int isRecommend;
    private String nickName;
    private int isLive;
    private String imageUrl;
    private int roomType;
    private String roomId;
    private String emceeId;
    private String mediaUrl;

    public int getIsRecommend() {
        return isRecommend;
    }

    public String getNickName() {
        return nickName;
    }

    public int getIsLive() {
        return isLive;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getRoomType() {
        return roomType;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getEmceeId() {
        return emceeId;
    }

    public String getMediaUrl() {
        return mediaUrl;
    }
}

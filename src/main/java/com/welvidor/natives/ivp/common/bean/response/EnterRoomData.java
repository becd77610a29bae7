/*
 * Holds the values for one room entry: ids, a long amount, strings, int flags, a gift-name array
 * and a nested UserMsgBean. Fields are read through getters. amount and UserMsgBean.watch are the
 * only fields with setters, so they are the only values a caller can change once the object is
 * filled. A field that is never filled reads as 0 or null.
 */
package com.welvidor.natives.ivp.common.bean.response;

public class EnterRoomData {
    private int hostId;
    /**
     * amount is the only long field, so it can hold values beyond the int range that the other
     * numbers cannot.
     */
    private long amount;
    private int uid;
    private String roomId;
    private String userSecretKey;
    /**
     * getSpecialGifts returns this array itself, so a caller that changes its elements also
     * changes this object.
     */
    private String[] specialGifts;
    private String freeGift;
    private String hostAvatar;
    private String privNotice;
    private String zNickName;
    private int zLevel;
    private String messageFmsUrl;
    private String verifyCode;
    private int richLevel;
    private int isFollow;
    private int pubChatState;
    private UserMsgBean userMsg;
    private int isAdmin;
    private int isLive;

    public int getHostId() {
        return hostId;
    }

    public long getAmount() {
        return amount;
    }

    /**
     * Replaces the stored amount outright, with no check, so a negative value is kept as given.
     */
    public void setAmount(long amount) {
        this.amount = amount;
    }

    public int getUid() {
        return uid;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getUserSecretKey() {
        return userSecretKey;
    }

    public String[] getSpecialGifts() {
        return specialGifts;
    }

    public String getFreeGift() {
        return freeGift;
    }

    public String getHostAvatar() {
        return hostAvatar;
    }

    public String getPrivNotice() {
        return privNotice;
    }

    /**
     * getzNickName and getzLevel keep the lowercase z of their fields after "get".
     */
    public String getzNickName() {
        return zNickName;
    }

    public int getzLevel() {
        return zLevel;
    }

    public String getMessageFmsUrl() {
        return messageFmsUrl;
    }

    public String getVerifyCode() {
        return verifyCode;
    }

    public int getRichLevel() {
        return richLevel;
    }

    public int getIsFollow() {
        return isFollow;
    }

    public int getPubChatState() {
        return pubChatState;
    }

    public UserMsgBean getUserMsg() {
        return userMsg;
    }

    public int getIsAdmin() {
        return isAdmin;
    }

    public int getIsLive() {
        return isLive;
    }

    /**
     * Nested values that can only be read through getters, except watch, which setWatch can change
     * after filling.
     */
    public static class UserMsgBean {
        private int fi;
        private String fn;
        private String avatar;
        private String msg;
        private int watch;
        private int act;
        private String userBadgeIds;
        private int cqjSkill;

        public int getFi() {
            return fi;
        }

        public String getFn() {
            return fn;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getMsg() {
            return msg;
        }

        public int getWatch() {
            return watch;
        }

        /**
         * Overwrites watch with any int, with no range check.
         */
        public void setWatch(int watch) {
            this.watch = watch;
        }

        public int getAct() {
            return act;
        }

        public String getUserBadgeIds() {
            return userBadgeIds;
        }

        public int getCqjSkill() {
            return cqjSkill;
        }
    }
}

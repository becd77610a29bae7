/*
 * Wraps a list of ListBean rows, each with an id, strings and ints. endTime is the only field that
 * can change after filling, through setEndTime; every other field can only be read.
 */
package com.welvidor.natives.ivp.common.bean.response;

import java.util.List;

public class LoveHostResponse {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private int emceeId;
        private String avatar;
        /**
         * endTime is kept as plain text; this class does no date parsing or checking.
         */
        private String endTime;
        private String loveName;
        private int loveLv;
        private String nickname;
        private int isWear;
        private int loveNum;

        public int getEmceeId() {
            return emceeId;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getEndTime() {
            return endTime;
        }

        /**
         * Overwrites endTime with the value as given, null included.
         */
        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getLoveName() {
            return loveName;
        }

        public int getLoveLv() {
            return loveLv;
        }

        public String getNickname() {
            return nickname;
        }

        public int getIsWear() {
            return isWear;
        }

        public int getLoveNum() {
            return loveNum;
        }
    }
}

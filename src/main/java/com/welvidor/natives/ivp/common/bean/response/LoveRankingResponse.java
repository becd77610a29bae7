/*
 * Holds one LoveInfoBean, a list of ListBean rows and an int total. Each row carries an emceeId
 * and an isFollow flag. isFollow is the only field with a setter, so a caller can change it on a
 * row that is already in the list.
 */
package com.welvidor.natives.ivp.common.bean.response;

import java.util.List;

public class LoveRankingResponse {
    private LoveInfoBean loveInfo;
    private List<ListBean> list;
    /**
     * total is a separate int and is not derived from list.size(), so the two can differ.
     */
    private int total;

    public LoveInfoBean getLoveInfo() {
        return loveInfo;
    }

    public List<ListBean> getList() {
        return list;
    }

    public int getTotal() {
        return total;
    }

    public static class ListBean {
        private int emceeId;
        private int isFollow;
        private String rank;
        private String avatar;
        private String nickname;
        private int loveNum;

        public int getEmceeId() {
            return emceeId;
        }

        public int getIsFollow() {
            return isFollow;
        }

        /**
         * Overwrites isFollow with any int, with no range check.
         */
        public void setIsFollow(int isFollow) {
            this.isFollow = isFollow;
        }

        public String getRank() {
            return rank;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getNickname() {
            return nickname;
        }

        public int getLoveNum() {
            return loveNum;
        }
    }

    /**
     * Has the same fields as LoveMemberResponse.LoveInfoBean but is a separate type.
     */
    public static class LoveInfoBean {
        private String rank;
        private String avatar;
        private String nickname;
        private int loveNum;
        private int needNum;

        public String getRank() {
            return rank;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getNickname() {
            return nickname;
        }

        public int getLoveNum() {
            return loveNum;
        }

        public int getNeedNum() {
            return needNum;
        }
    }
}

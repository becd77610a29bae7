/*
 * Pairs one LoveInfoBean with a list of ListBean rows; both nested types share rank, avatar,
 * nickname and loveNum. These nested classes are separate types from the same-named ones in
 * LoveRankingResponse, so an instance of one cannot be used where the other is expected. Every
 * field can only be read.
 */
package com.welvidor.natives.ivp.common.bean.response;

import java.util.List;

public class LoveMemberResponse {
    private LoveInfoBean loveInfo;
    private List<ListBean> list;

    public LoveInfoBean getLoveInfo() {
        return loveInfo;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        /**
         * rank is a String, not an int, so sorting rows by it orders them as text: "10" comes
         * before "9".
         */
        private String rank;
        private String avatar;
        private String nickname;
        private int loveNum;
        private int richLevel;
        private String loveName;
        private int loveLv;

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

        public int getRichLevel() {
            return richLevel;
        }

        public String getLoveName() {
            return loveName;
        }

        public int getLoveLv() {
            return loveLv;
        }
    }

    /**
     * Adds needNum to the shared fields and has no richLevel, loveName or loveLv.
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

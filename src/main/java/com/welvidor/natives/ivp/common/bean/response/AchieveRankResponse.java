/*
 * Achievement ranking response: a top-level int score and rank, plus a list of nested ListBean
 * entries, each with vip, level, nickname, achievement points and achievement level.
 */
package com.welvidor.natives.ivp.common.bean.response;

import java.util.List;

public class AchieveRankResponse {
    private int score;
    private int rank;
    private List<ListBean> list;

    public int getScore() {
        return score;
    }

    public int getRank() {
        return rank;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * ListBean entries are read-only, and their int fields read 0 when never assigned.
     */
    public static class ListBean {
        private int vip;
        private int level;
        private String nickName;
        private int achievePoints;
        private int achieveLv;

        public int getVip() {
            return vip;
        }

        public int getLevel() {
            return level;
        }

        public String getNickName() {
            return nickName;
        }

        public int getAchievePoints() {
            return achievePoints;
        }

        public int getAchieveLv() {
            return achieveLv;
        }
    }
}

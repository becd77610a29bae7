/*
 * Read-only achievement summary. It holds the current, next and top levels with their prize
 * descriptions, a next-level prize status, a total kept as a String, a prop count for the next
 * level, and a list of nested ListBean entries.
 */
package com.welvidor.natives.ivp.common.bean.mainpage;

import java.util.List;

public class SummaryResponse {
    private int nextLevel;
    private String total;
    /**
     * The getter keeps the field's spelling, getNexLevelPropNum without the t, so callers must use
     * that exact name.
     */
    private int nexLevelPropNum;
    private String nextLevelPrizeDesc;
    private int level;
    private int topLevel;
    private String topLevelPrizeDesc;
    private int nextLevelPrizeStatus;
    private List<ListBean> list;

    public int getNextLevel() {
        return nextLevel;
    }

    public String getTotal() {
        return total;
    }

    public int getNexLevelPropNum() {
        return nexLevelPropNum;
    }

    public String getNextLevelPrizeDesc() {
        return nextLevelPrizeDesc;
    }

    public int getLevel() {
        return level;
    }

    public int getTopLevel() {
        return topLevel;
    }

    public String getTopLevelPrizeDesc() {
        return topLevelPrizeDesc;
    }

    public int getNextLevelPrizeStatus() {
        return nextLevelPrizeStatus;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * Each entry holds icon, name, description and an addTime string, all read-only.
     */
    public static class ListBean {
        private String achieveIcon;
        private String achieveName;
        private String achieveDesc;
        private String addTime;

        public String getAchieveIcon() {
            return achieveIcon;
        }

        public String getAchieveName() {
            return achieveName;
        }

        public String getAchieveDesc() {
            return achieveDesc;
        }

        public String getAddTime() {
            return addTime;
        }
    }
}

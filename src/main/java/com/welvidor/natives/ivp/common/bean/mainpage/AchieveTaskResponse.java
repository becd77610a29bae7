/*
 * Outer class with no members of its own that only scopes the nested AchieveTaskBean. That bean is
 * a read-only record of one achievement task: name, description and icon, two int counts, an extra
 * prize string, an int status, and time and progress kept as strings.
 */
package com.welvidor.natives.ivp.common.bean.mainpage;

public class AchieveTaskResponse {

    /**
     * Has only getters and nothing in the class assigns the fields, so each getter returns 0 or
     * null unless the object is filled from outside the class.
     */
    public static class AchieveTaskBean {
        private String achieveName;
        private String achieveDesc;
        private String achieveIcon;
        private int achieveNum;
        private int achieveAward;
        private String extraPrize;
        private int achieveStatus;
        private String achieveTime;
        private String progress;

        public String getAchieveName() {
            return achieveName;
        }

        public String getAchieveDesc() {
            return achieveDesc;
        }

        public String getAchieveIcon() {
            return achieveIcon;
        }

        public int getAchieveNum() {
            return achieveNum;
        }

        public int getAchieveAward() {
            return achieveAward;
        }

        public String getExtraPrize() {
            return extraPrize;
        }

        public int getAchieveStatus() {
            return achieveStatus;
        }

        public String getAchieveTime() {
            return achieveTime;
        }

        public String getProgress() {
            return progress;
        }
    }
}

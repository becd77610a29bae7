/*
 * Holds one room-info result as public fields. Each field also has a getter and setter that read
 * and write that same field, so callers can use either path. The nested PkLockInfo groups three
 * more values and is attached through pkHome, which stays null until something sets it. Both
 * classes have a toString that lists all their fields in one line.
 */
package com.welvidor.natives.ivp.common.bean.response;

public class RoomCommonInfoResponse {

    public int result;

    /**
     * Kept as a raw string. Nothing here parses it or checks its format, and it is null until set.
     */
    public String regTime;

    public int weekGiftTip;

    public int surplusDay;

    public String firstChargeImg;

    /**
     * Stored as a long, unlike the int counters around it, so values beyond the int range fit
     * without overflow.
     */
    public long rayTime;

    public int loveOpen;

    /**
     * Like regTime, this is a plain string that is not parsed or checked here.
     */
    public String loveEndTime;

    public String loveName;

    /**
     * Nested object that is null until set; toString then prints the text null for it.
     */
    public PkLockInfo pkHome;

    public int rewardNum;

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public String getRegTime() {
        return regTime;
    }

    public void setRegTime(String regTime) {
        this.regTime = regTime;
    }

    public int getWeekGiftTip() {
        return weekGiftTip;
    }

    public void setWeekGiftTip(int weekGiftTip) {
        this.weekGiftTip = weekGiftTip;
    }

    public int getSurplusDay() {
        return surplusDay;
    }

    public void setSurplusDay(int surplusDay) {
        this.surplusDay = surplusDay;
    }

    public String getFirstChargeImg() {
        return firstChargeImg;
    }

    public void setFirstChargeImg(String firstChargeImg) {
        this.firstChargeImg = firstChargeImg;
    }

    public long getRayTime() {
        return rayTime;
    }

    public void setRayTime(long rayTime) {
        this.rayTime = rayTime;
    }

    public int getLoveOpen() {
        return loveOpen;
    }

    public void setLoveOpen(int loveOpen) {
        this.loveOpen = loveOpen;
    }

    public String getLoveEndTime() {
        return loveEndTime;
    }

    public void setLoveEndTime(String loveEndTime) {
        this.loveEndTime = loveEndTime;
    }

    public String getLoveName() {
        return loveName;
    }

    public void setLoveName(String loveName) {
        this.loveName = loveName;
    }

    public PkLockInfo getPkHome() {
        return pkHome;
    }

    public void setPkHome(PkLockInfo pkHome) {
        this.pkHome = pkHome;
    }

    public int getRewardNum() {
        return rewardNum;
    }

    public void setRewardNum(int rewardNum) {
        this.rewardNum = rewardNum;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes and numbers are printed bare. pkHome is
        // rendered through PkLockInfo.toString. A null string or null pkHome appears as the text
        // null, because string concatenation converts null that way instead of throwing.
        return "RoomCommonInfoResponse{" +
                "result=" + result +
                ", regTime='" + regTime + '\'' +
                ", weekGiftTip=" + weekGiftTip +
                ", surplusDay=" + surplusDay +
                ", firstChargeImg='" + firstChargeImg + '\'' +
                ", rayTime=" + rayTime +
                ", loveOpen=" + loveOpen +
                ", loveEndTime='" + loveEndTime + '\'' +
                ", loveName='" + loveName + '\'' +
                ", pkHome=" + pkHome +
                ", rewardNum=" + rewardNum +
                '}';
    }

    /**
     * PK功能锁相关信息
     */
    public static class PkLockInfo {

        /**
         * No validation on these three: any int or long, including negatives, is stored as given.
         */
        public int failNum;
        public long leftTimes;
        public int pkLock;

        public int getFailNum() {
            return failNum;
        }

        public void setFailNum(int failNum) {
            this.failNum = failNum;
        }

        public long getLeftTimes() {
            return leftTimes;
        }

        public void setLeftTimes(long leftTimes) {
            this.leftTimes = leftTimes;
        }

        public int getPkLock() {
            return pkLock;
        }

        public void setPkLock(int pkLock) {
            this.pkLock = pkLock;
        }

        @Override
        public String toString() {
            // Uses the same format as the outer toString, so a dump of the outer object shows this
            // text inside its pkHome entry.
            return "PkLockInfo{" +
                    "failNum=" + failNum +
                    ", leftTimes=" + leftTimes +
                    ", pkLock=" + pkLock +
                    '}';
        }
    }
}

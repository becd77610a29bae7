/*
 * Serializable description of one skill. Level, type, name, description, status and the next-level
 * money, description and prop text are strings. It also holds an int nextTime, an int headIvStr,
 * an int skillGiftOneNum and a showHowToUpgrade flag. Some fields have setters, but skillType,
 * status and the three nextLevel strings can only be read.
 */
package com.welvidor.natives.ivp.common.bean.mainpage;

public class SkillBean implements java.io.Serializable {
    /**
     * level is kept as a String, so numeric comparisons need parsing first.
     */
    private String level;
    private String skillType;
    private int nextTime;
    private String name;
    private String desc;
    /**
     * headIvStr is an int, not a String, and its getter and setter use int as well.
     */
    private int headIvStr;
    private boolean showHowToUpgrade;
    private String status;
    private int skillGiftOneNum;
    private String nextLevelMoney;
    private String nextLevelDesc;
    private String nextLevelProp;

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getSkillType() {
        return skillType;
    }

    public int getNextTime() {
        return nextTime;
    }

    public void setNextTime(int nextTime) {
        this.nextTime = nextTime;
    }

    public String getName() {
        return name;
    }

    public String getDesc() {
        return desc;
    }

    public void setHeadIvStr(int headIvStr) {
        this.headIvStr = headIvStr;
    }

    public boolean isShowHowToUpgrade() {
        return showHowToUpgrade;
    }

    public String getStatus() {
        return status;
    }

    public void setSkillGiftOneNum(int skillGiftOneNum) {
        this.skillGiftOneNum = skillGiftOneNum;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getHeadIvStr() {
        return headIvStr;
    }

    public void setShowHowToUpgrade(boolean showHowToUpgrade) {
        this.showHowToUpgrade = showHowToUpgrade;
    }

    public int getSkillGiftOneNum() {
        return skillGiftOneNum;
    }

    public String getNextLevelMoney() {
        return nextLevelMoney;
    }

    public String getNextLevelDesc() {
        return nextLevelDesc;
    }

    public String getNextLevelProp() {
        return nextLevelProp;
    }
}

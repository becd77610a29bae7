/*
 * One badge record serves every badge kind, with shared fields (type, names, images, icon ids,
 * progress) next to kind-specific counters. It is Serializable, so it can go into a Bundle or
 * Intent whole. All its fields are primitives, int arrays or Strings, which serialize without
 * extra work. Setters exist only for type, badgeName, icon, smallIcon, giftSn, giftBgIndex and
 * num, so callers can fill in those seven after the record exists.
 */
package com.welvidor.natives.ivp.chatroom.entity;

/**
 * One honour badge of a host: its kind (type), names and images, progress, and the counts each kind
 * shows (gifts, cars, lover gifts, spirit ranking).
 */
public class HonorBadgeResponseInfo implements java.io.Serializable {
    private int type;
    private String badgeName;
    private String badgeDesc;
    private String badgeImgLight;
    private String badgeImgGray;
    /**
     * icon and smallIcon are ints with setters, kept apart from the two String image fields above.
     * The class does not tie the two forms together.
     */
    private int icon;
    private int smallIcon;
    private int giftSn;
    private int giftBgIndex;
    private int num;
    /**
     * process is a double and progress an int. Both have getters only, and nothing here keeps them
     * in step.
     */
    private double process;
    private int progress;
    /**
     * These three int arrays are returned as the stored references, so a caller that writes into
     * one changes this object. Nothing here checks that their lengths match.
     */
    private int[] giftId;
    private int[] giftLimit;
    private int[] giftNum;
    private int carCategoryType;
    private String roomAttr;
    /**
     * carConsumeCoin and hadConsumeCoin are longs, so coin totals beyond the int range still fit.
     */
    private long carConsumeCoin;
    private long hadConsumeCoin;
    private int carCount;
    private int carFleetNum;
    private int chariotNum;
    private int carNum;
    private int spiritNum;
    private int proposeNum;
    private int roseNum;
    private int kissNum;
    private int rankNum;
    /**
     * scores and diffScores are longs as well; a difference is stored as given, not computed from
     * scores.
     */
    private long scores;
    private long diffScores;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getBadgeName() {
        return badgeName;
    }

    public void setBadgeName(String badgeName) {
        this.badgeName = badgeName;
    }

    public String getBadgeDesc() {
        return badgeDesc;
    }

    public String getBadgeImgLight() {
        return badgeImgLight;
    }

    public String getBadgeImgGray() {
        return badgeImgGray;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public int getSmallIcon() {
        return smallIcon;
    }

    public void setSmallIcon(int smallIcon) {
        this.smallIcon = smallIcon;
    }

    public int getGiftSn() {
        return giftSn;
    }

    public void setGiftSn(int giftSn) {
        this.giftSn = giftSn;
    }

    public int getGiftBgIndex() {
        return giftBgIndex;
    }

    public void setGiftBgIndex(int giftBgIndex) {
        this.giftBgIndex = giftBgIndex;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public double getProcess() {
        return process;
    }

    public int getProgress() {
        return progress;
    }

    public int[] getGiftId() {
        return giftId;
    }

    public int[] getGiftLimit() {
        return giftLimit;
    }

    public int[] getGiftNum() {
        return giftNum;
    }

    public int getCarCategoryType() {
        return carCategoryType;
    }

    public String getRoomAttr() {
        return roomAttr;
    }

    public long getCarConsumeCoin() {
        return carConsumeCoin;
    }

    public long getHadConsumeCoin() {
        return hadConsumeCoin;
    }

    public int getCarCount() {
        return carCount;
    }

    public int getCarFleetNum() {
        return carFleetNum;
    }

    public int getChariotNum() {
        return chariotNum;
    }

    public int getCarNum() {
        return carNum;
    }

    public int getSpiritNum() {
        return spiritNum;
    }

    public int getProposeNum() {
        return proposeNum;
    }

    public int getRoseNum() {
        return roseNum;
    }

    public int getKissNum() {
        return kissNum;
    }

    public int getRankNum() {
        return rankNum;
    }

    public long getScores() {
        return scores;
    }

    public long getDiffScores() {
        return diffScores;
    }
}

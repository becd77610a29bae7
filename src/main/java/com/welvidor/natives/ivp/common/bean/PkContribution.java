package com.welvidor.natives.ivp.common.bean;

/**
 * Mutable record of one contribution in a PK, holding the sender and receiver nicknames and the
 * gift name. Gift count and PK score are both strings, and the setters store them unparsed and
 * unchecked. Callers that format, compare or sum them must convert them first.
 */
public class PkContribution {
    private String sendUserNick;
    private String receiveUserNick;
    private String giftName;
    private String giftNumStr;
    private String pkScoreStr;

    public String getSendUserNick() {
        return sendUserNick;
    }

    public void setSendUserNick(String sendUserNick) {
        this.sendUserNick = sendUserNick;
    }

    public String getReceiveUserNick() {
        return receiveUserNick;
    }

    public void setReceiveUserNick(String receiveUserNick) {
        this.receiveUserNick = receiveUserNick;
    }

    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public String getGiftNumStr() {
        return giftNumStr;
    }

    public void setGiftNumStr(String giftNumStr) {
        this.giftNumStr = giftNumStr;
    }

    public String getPkScoreStr() {
        return pkScoreStr;
    }

    public void setPkScoreStr(String pkScoreStr) {
        this.pkScoreStr = pkScoreStr;
    }
}

package com.welvidor.natives.ivp.common.bean.mainpage;

/**
 * One claimable gift bag of the Found tab's list (ACID 2315): the packet id and settle type that
 * the claim request (2316) sends back, and the name and description the list shows.
 */
public class FoundGiftBean {
    private int packetId;
    private int settleType;
    private String packetName;
    private String packetDesc;

    public int getPacketId() {
        return packetId;
    }

    public int getSettleType() {
        return settleType;
    }

    public String getPacketName() {
        return packetName;
    }

    public String getPacketDesc() {
        return packetDesc;
    }
}

/*
 * Event holding a seal id and a gold amount; the two-argument constructor takes gold first and
 * then sealId.
 */
package com.welvidor.natives.ivp.common.bean.event;

public class SealSuccessEvent {
    private int sealId;
    private long gold;

    public SealSuccessEvent() {
    }

    public SealSuccessEvent(long gold, int sealId) {
        this.gold = gold;
        this.sealId = sealId;
    }

    public int getSealId() {
        return sealId;
    }
}

/*
 * Holds six HonorBadgeResponseInfo references, one per badge kind, with getters only. Nothing in
 * the shown code assigns them, so any getter can return null and callers should check before use.
 */
package com.welvidor.natives.ivp.chatroom.entity;

/**
 * The host's honour badges by kind (angel, car race, car fleet, guard, lover, spirit).
 */
public class BadgeResponse {
    private HonorBadgeResponseInfo angelInfo;
    private HonorBadgeResponseInfo biaoInfo;
    private HonorBadgeResponseInfo carInfo;
    private HonorBadgeResponseInfo guardInfo;
    private HonorBadgeResponseInfo loverInfo;
    private HonorBadgeResponseInfo spiritInfo;

    public HonorBadgeResponseInfo getAngelInfo() {
        return angelInfo;
    }

    public HonorBadgeResponseInfo getBiaoInfo() {
        return biaoInfo;
    }

    public HonorBadgeResponseInfo getCarInfo() {
        return carInfo;
    }

    public HonorBadgeResponseInfo getGuardInfo() {
        return guardInfo;
    }

    public HonorBadgeResponseInfo getLoverInfo() {
        return loverInfo;
    }

    public HonorBadgeResponseInfo getSpiritInfo() {
        return spiritInfo;
    }
}

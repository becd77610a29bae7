/*
 * Holds a host's whole honour page with getters only. It carries a grouped BadgeResponse, a flat
 * honorBadgeInfoList, four FansRankResponseInfo lists for hour, day, week and month, and four int
 * arrays named for the same periods. Nothing here ties an array's length to its rank list or
 * replaces an absent list, so any getter may return null.
 */
package com.welvidor.natives.ivp.chatroom.entity;

import java.util.List;

/**
 * A host's honour page: badges, the fan rankings per period and the data of each period.
 */
public class HonorResponseInfo {
    private BadgeResponse badgeResponse;
    private List<HonorBadgeResponseInfo> honorBadgeInfoList;
    private List<FansRankResponseInfo> hourRankList;
    private List<FansRankResponseInfo> dayRankList;
    private List<FansRankResponseInfo> weekRankList;
    private List<FansRankResponseInfo> monthRankList;
    /**
     * The arrays are returned as stored, so writes by a caller land in this object.
     */
    private int[] hourDataList;
    private int[] dayDataList;
    private int[] weekDataList;
    private int[] monthDataList;

    public BadgeResponse getBadgeResponse() {
        return badgeResponse;
    }

    public List<HonorBadgeResponseInfo> getHonorBadgeInfoList() {
        return honorBadgeInfoList;
    }

    public List<FansRankResponseInfo> getHourRankList() {
        return hourRankList;
    }

    public List<FansRankResponseInfo> getDayRankList() {
        return dayRankList;
    }

    public List<FansRankResponseInfo> getWeekRankList() {
        return weekRankList;
    }

    public List<FansRankResponseInfo> getMonthRankList() {
        return monthRankList;
    }

    public int[] getHourDataList() {
        return hourDataList;
    }

    public int[] getDayDataList() {
        return dayDataList;
    }

    public int[] getWeekDataList() {
        return weekDataList;
    }

    public int[] getMonthDataList() {
        return monthDataList;
    }
}

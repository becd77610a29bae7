/*
 * Serializable ranking page holding day, week, last-week and month lists of RankTabBean, plus
 * banner entries. Java serialization walks into each list, so RankTabBean and LiveBannerBean both
 * being Serializable lets the whole page serialize, as long as the list objects themselves are
 * serializable too.
 */
package com.welvidor.natives.ivp.common.bean.mainpage;

import java.util.List;

public class RankTabPageResponse implements java.io.Serializable {
    private List<RankTabBean> lastWeekRankList;
    private List<RankTabBean> dayRankList;
    private List<RankTabBean> weekRankList;
    private List<RankTabBean> monthRankList;
    private List<LiveBannerBean> banner;

    public List<RankTabBean> getLastWeekRankList() {
        return lastWeekRankList;
    }

    public List<RankTabBean> getDayRankList() {
        return dayRankList;
    }

    public List<RankTabBean> getWeekRankList() {
        return weekRankList;
    }

    public List<RankTabBean> getMonthRankList() {
        return monthRankList;
    }

    public List<LiveBannerBean> getBanner() {
        return banner;
    }
}

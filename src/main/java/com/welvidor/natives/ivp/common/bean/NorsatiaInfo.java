package com.welvidor.natives.ivp.common.bean;

import java.util.List;

/**
 * Read-only state: a VIP limit, a remaining time, an integer current status and the same
 * HistoryLotteryInfoBean list that NorsatiaBetResult carries. No code here assigns any field.
 */
public class NorsatiaInfo {
    private int vipLimit;
    private int remainingTime;
    private List<HistoryLotteryInfoBean> historyLotteryInfo;
    private int currentStatus;

    public int getVipLimit() {
        return vipLimit;
    }

    public int getRemainingTime() {
        return remainingTime;
    }

    public List<HistoryLotteryInfoBean> getHistoryLotteryInfo() {
        return historyLotteryInfo;
    }

    public int getCurrentStatus() {
        return currentStatus;
    }
}

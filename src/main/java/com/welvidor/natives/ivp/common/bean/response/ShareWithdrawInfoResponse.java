/*
 * Holds two int totals and a list of ListBean rows, each with a String addTime and an int
 * depositNum; all fields can only be read.
 */
package com.welvidor.natives.ivp.common.bean.response;

import java.util.List;

public class ShareWithdrawInfoResponse {
    /**
     * totalNum and curAmount are stored as given and are not computed from the list.
     */
    private int totalNum;
    private int curAmount;
    private List<ListBean> list;

    public int getTotalNum() {
        return totalNum;
    }

    public int getCurAmount() {
        return curAmount;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String addTime;
        private int depositNum;

        public String getAddTime() {
            return addTime;
        }

        public int getDepositNum() {
            return depositNum;
        }
    }
}

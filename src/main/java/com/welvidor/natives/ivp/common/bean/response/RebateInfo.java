/*
 * Holds an int result and a list of ListBean rows, each with three ints; all fields can only be
 * read.
 */
package com.welvidor.natives.ivp.common.bean.response;

import java.util.List;

public class RebateInfo {
    private int result;
    private List<ListBean> list;

    public int getResult() {
        return result;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private int rNum;
        private int vipLevel;
        private int status;

        /**
         * The getter is named getRNum, with a capital R, although the field is rNum.
         */
        public int getRNum() {
            return rNum;
        }

        public int getVipLevel() {
            return vipLevel;
        }

        public int getStatus() {
            return status;
        }
    }
}

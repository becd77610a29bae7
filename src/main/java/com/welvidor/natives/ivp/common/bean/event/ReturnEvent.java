package com.welvidor.natives.ivp.common.bean.event;

import java.util.List;

public class ReturnEvent {
    private String returnDesc;
    private List<ReturnPrizeBean> returnPrizeList;

    public String getReturnDesc() {
        return returnDesc;
    }

    public void setReturnDesc(String returnDesc) {
        this.returnDesc = returnDesc;
    }

    public List<ReturnPrizeBean> getReturnPrizeList() {
        return returnPrizeList;
    }

    public void setReturnPrizeList(List<ReturnPrizeBean> returnPrizeList) {
        this.returnPrizeList = returnPrizeList;
    }

    public static class ReturnPrizeBean {
        private int type;
        private String desc;

        public int getType() {
            return type;
        }

        public String getDesc() {
            return desc;
        }
    }
}

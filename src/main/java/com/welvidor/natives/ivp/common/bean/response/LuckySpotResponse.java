package com.welvidor.natives.ivp.common.bean.response;

import com.welvidor.natives.ivp.common.bean.message.SpotMessage;
import java.util.List;

public class LuckySpotResponse {
    private String startTime;
    private String endTime;
    private int result;
    private List<SpotMessage> list;
    private int luckNum;
    private String addTerm;

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public int getResult() {
        return result;
    }

    public List<SpotMessage> getList() {
        return list;
    }

    public int getLuckNum() {
        return luckNum;
    }

    public String getAddTerm() {
        return addTerm;
    }
}

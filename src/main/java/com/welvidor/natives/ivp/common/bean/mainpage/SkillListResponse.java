package com.welvidor.natives.ivp.common.bean.mainpage;

import java.util.List;

public class SkillListResponse {
    private List<String> list;
    private int skillGiftOneNum;

    public List<String> getList() {
        return list;
    }

    public int getSkillGiftOneNum() {
        return skillGiftOneNum;
    }
}

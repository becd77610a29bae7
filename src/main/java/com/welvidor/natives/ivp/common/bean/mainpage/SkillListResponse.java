/*
 * Skill list response: the SkillBean list plus one int skillGiftOneNum, a value that SkillBean
 * also stores on each entry.
 */
package com.welvidor.natives.ivp.common.bean.mainpage;

import java.util.List;

public class SkillListResponse {
    private List<SkillBean> list;
    private int skillGiftOneNum;

    public List<SkillBean> getList() {
        return list;
    }

    public int getSkillGiftOneNum() {
        return skillGiftOneNum;
    }
}

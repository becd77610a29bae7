package listener;

import com.welvidor.natives.ivp.common.bean.mainpage.SkillBean;

/**
 * Actions on a row of the skill list: open the skill, or activate / upgrade the skill of the given
 * type to the given level.
 */
public interface SkillActionListener {
    void onSkillClick(SkillBean skillBean);

    void onActivateClick(String skillId, String skillLevel);
}

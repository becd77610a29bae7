package jobs;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.smallmike.weimai.R;
import com.welvidor.natives.ivp.mainpage.mine.IvpAchieveActivity;
import com.welvidor.natives.ivp.mainpage.mine.IvpSkillActivity;
import com.welvidor.natives.ivp.mainpage.mine.IvpSkillDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import stubs.server.Store;

/**
 * Job 32: from the Mine tab, the achievement summary's reached level has its prize claimed, my achievements show the one
 * reached, the ranking lists me, and the personal skill it unlocks is activated and its detail shown.
 */
public class AchieveSkillTest extends JobTest {
    @Test
    public void achievementUnlocksSkill() throws Exception {
        Store.User me = server.store().register("13900000132", "pw132", "成就者");
        server.store().follow(me, server.store().findByAccount("host1").uid);
        logIn(me.account, "pw132");

        IvpAchieveActivity achieve = Robolectric.buildActivity(IvpAchieveActivity.class).setup().get();
        // the summary: following a host earned the points of level 1, whose prize is claimed
        TextView points = achieve.findViewById(R.id.tv_progress_current), needed = achieve.findViewById(R.id.tv_progress_total);
        await("the summary", () -> points.getText().toString().equals("10") && needed.getText().toString().equals("10"));
        achieve.findViewById(R.id.btn_take_reward).performClick();
        await("level 1 claimed", () -> me.achieveLevel == 1 && needed.getText().toString().equals("20"));
        achieve.tabLayout.getTabAt(1).select();
        RecyclerView daily = achieve.findViewById(R.id.recycler_achieve_task);
        await("my daily achievements", () -> daily.getChildCount() == 2);
        View follow = daily.getChildAt(1);
        assertEquals("关注主播", ((TextView) follow.findViewById(R.id.tv_task_name)).getText().toString());
        assertEquals(View.VISIBLE, follow.findViewById(R.id.iv_task_done).getVisibility());
        assertEquals("0/1", ((TextView) daily.getChildAt(0).findViewById(R.id.tv_task_progress)).getText().toString());
        achieve.tabLayout.getTabAt(2).select();
        RecyclerView rank = achieve.findViewById(R.id.recycler_achieve_rank);
        await("the ranking", () -> rank.getChildCount() == 1);
        assertEquals("成就者", ((TextView) rank.getChildAt(0).findViewById(R.id.tv_item_achieve_rank_nick)).getText().toString());
        assertEquals("1", ((TextView) achieve.findViewById(R.id.tv_achieve_rank_rank)).getText().toString());

        IvpSkillActivity skills = Robolectric.buildActivity(IvpSkillActivity.class).setup().get();
        RecyclerView rows = skills.findViewById(R.id.recycler);
        await("the skills", () -> rows.getChildCount() == 2);
        rows.getChildAt(0).findViewById(R.id.imi_item_skill_btn_activating).performClick();
        await("the skill activated", () -> me.skillsActivated.contains("1") && ((TextView) rows.getChildAt(0)
                .findViewById(R.id.imi_item_skill_btn_activating)).getText().toString().equals("已激活"));
        // its detail: a skill with no gold cost for its next level shows the waiting word as its cost
        rows.getChildAt(0).performClick();
        IvpSkillDetailActivity detail = (IvpSkillDetailActivity) startNext("the skill's detail");
        assertEquals("敬请期待", detail.countItem.countTv.getText().toString());
    }
}

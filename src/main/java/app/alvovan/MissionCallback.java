/*
 * Callback that the task list uses to report a row tap or a reward claim back to its host.
 */
package app.alvovan;

import com.welvidor.natives.ivp.chatroom.entity.AlvoVanBean;

public interface MissionCallback {
    void onMissionClick(int position, int childPosition, AlvoVanBean missionBean);

    void onRewardClaim(int position, int missionId);
}

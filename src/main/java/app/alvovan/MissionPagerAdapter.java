/*
 * Pager source for three task tabs built for one room.
 */
package app.alvovan;

import androidx.fragment.app.Fragment;

import com.welvidor.natives.ivp.mission.FestivalMissionFragment;

import org.jetbrains.annotations.NotNull;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class MissionPagerAdapter extends FragmentPagerAdapter {

    public String roomId;

    public MissionPagerAdapter(String roomId, FragmentManager fragmentManager) {
        // Behavior value 1 is FragmentPagerAdapter's resume-only-current-fragment mode, so only
        // the visible tab reaches the resumed state.
        super(fragmentManager, 1);
        this.roomId = roomId;
    }

    @NotNull
    @Override
    public Fragment getItem(int position) {
        // Positions 0 and 1 become AlvoVanFragment types 0 and 1; position 2 always shows the
        // festival fragment.
        if (position == 2) {
            return FestivalMissionFragment.newInstance(roomId);
        } else {
            return AlvoVanFragment.newInstance(roomId, position);
        }

    }

    @Override
    public int getCount() {
        return 3;
    }
}

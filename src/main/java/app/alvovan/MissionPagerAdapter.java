package app.alvovan;

import androidx.fragment.app.Fragment;

import com.welvidor.natives.ivp.mission.FestivalMissionFragment;

import org.jetbrains.annotations.NotNull;

import q1.k_2;
import q1.p_2;

/**
 * Fixed three pages. Positions 0 and 1 pass straight through as TYPE_DEFAULT and TYPE_SPECIAL, and
 * position 2 is the festival fragment.
 */
public class MissionPagerAdapter extends p_2 {

    public String roomId;

    public MissionPagerAdapter(String roomId, k_2 fragmentManager) {
        super(fragmentManager, 1);
        this.roomId = roomId;
    }

    @NotNull
    @Override
    public Fragment getItem(int position) {
        if (position == 2) {
            return FestivalMissionFragment.newInstance(roomId);
        } else {
            return AlvoVanFragment.newInstance(roomId, position);
        }

    }

    @Override
    public int getCount() {
        // Must match the positions handled in getItem.
        return 3;
    }
}

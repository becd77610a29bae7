package adapter;

import androidx.fragment.app.Fragment;

import com.welvidor.natives.ivp.chatroom.fragment.room.HostMissionPagerFragment;

import java.util.List;

import q1.k_2;
import q1.p_2;

public class HostMissionPagerAdapter extends p_2 {
    public final List<HostMissionPagerFragment> fragments;

    public HostMissionPagerAdapter
            (k_2 dialogManager, List<HostMissionPagerFragment> fragments) {
        super(dialogManager);
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        // With a null list the count is 0, so this empty Fragment is only a fallback.
        return fragments == null ? new Fragment() : fragments.get(position);
    }
}

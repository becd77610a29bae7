/*
 * Pages through a list of host-mission fragments using FragmentPagerAdapter; a null list gives
 * zero pages.
 */
package adapter;

import androidx.fragment.app.Fragment;

import com.welvidor.natives.ivp.chatroom.fragment.room.HostMissionPagerFragment;

import java.util.List;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class HostMissionPagerAdapter extends FragmentPagerAdapter {
    public final List<HostMissionPagerFragment> fragments;

    public HostMissionPagerAdapter
            (FragmentManager dialogManager, List<HostMissionPagerFragment> fragments) {
        super(dialogManager);
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        // A null list yields a new blank Fragment instead of throwing, although with a null list
        // getCount is zero.
        return fragments == null ? new Fragment() : fragments.get(position);
    }
}

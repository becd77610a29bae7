/*
 * Supplies two tabs to a ViewPager: position 0 creates a RollerGameFragment for the stored room
 * id, and any other position creates a RollerCountFragment. The titles array sets both the page
 * count and the tab labels, so it must stay in step with getItem.
 */
package app.roller;

import androidx.fragment.app.Fragment;

import com.welvidor.natives.ivp.game.roller.RollerCountFragment;
import com.welvidor.natives.ivp.game.roller.RollerGameFragment;

import org.jetbrains.annotations.NotNull;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class RollerPagerAdapter extends FragmentPagerAdapter {
    public String[] titles = new String[]{"幸运大转盘", "获取次数"};
    public String roomId;

    public RollerPagerAdapter(FragmentManager manager, String roomId) {
        super(manager);
        this.roomId = roomId;
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @NotNull
    @Override
    public Fragment getItem(int i) {
        if (i == 0) {
            return RollerGameFragment.newInstance(roomId);
        }

        return RollerCountFragment.newInstance();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}

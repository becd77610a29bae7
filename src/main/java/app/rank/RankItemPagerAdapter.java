/*
 * Gives a state-saving pager one page per entry in a caller-supplied list of rank item fragments,
 * in list order.
 */
package app.rank;

import androidx.fragment.app.Fragment;

import com.welvidor.natives.ivp.mainpage.rank.RankItemFragment;

import java.util.List;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

public class RankItemPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Stored by reference, not copied, so changes the caller makes to the list change the page
     * count and the pages returned.
     */
    public final List<RankItemFragment> fragments;

    public RankItemPagerAdapter(FragmentManager fragmentManager,
            List<RankItemFragment> fragments) {
        super(fragmentManager);
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }
}

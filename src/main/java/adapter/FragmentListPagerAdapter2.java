/*
 * Pages through a caller-supplied list of fragments using FragmentStatePagerAdapter; the page
 * count and each page come straight from that list, and its order decides the page order.
 */
package adapter;

import androidx.fragment.app.Fragment;

import java.util.List;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

public class FragmentListPagerAdapter2 extends FragmentStatePagerAdapter {
    public final List<Fragment> fragments;

    public FragmentListPagerAdapter2(FragmentManager dialogManager, List<Fragment> fragments) {
        super(dialogManager);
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

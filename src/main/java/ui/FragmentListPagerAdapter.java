/*
 * Feeds a ViewPager from a caller-supplied fragment list. The page count is the list size,
 * position n returns the list's nth fragment, and the list is held by reference.
 */
package ui;

import androidx.fragment.app.Fragment;

import java.util.List;

import androidx.fragment.app.FragmentPagerAdapter;

public class FragmentListPagerAdapter extends FragmentPagerAdapter {

    public final List<Fragment> fragments;

    public FragmentListPagerAdapter(androidx.fragment.app.FragmentManager manager, List<Fragment> fragments) {
        super(manager);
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

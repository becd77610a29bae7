package ui;

import androidx.fragment.app.Fragment;

import java.util.List;

import q1.p_2;

/**
 * Pages are served straight from the list passed in. It is stored as given, so count and items
 * follow later changes to it.
 */
public class FragmentListPagerAdapter extends p_2 {

    public final List<Fragment> fragments;

    public FragmentListPagerAdapter(q1.k_2 manager, List<Fragment> fragments) {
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

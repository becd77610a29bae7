package adapter;

import androidx.fragment.app.Fragment;

import q1.k_2;
import q1.r_2;

import java.util.List;

/**
 * Pager over a list that is held by reference, not copied. The list must not be null, because
 * getCount reads its size.
 */
public class FragmentListPagerAdapter extends r_2 {
    public final List<Fragment> fragments;

    public FragmentListPagerAdapter(k_2 fm, List<Fragment> data) {
        super(fm);
        fragments = data;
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

package adapter;

import androidx.fragment.app.Fragment;

import java.util.List;

import q1.k_2;
import q1.r_2;

/**
 * The list must not be null, because getCount reads its size directly.
 */
public class FragmentListPagerAdapter2 extends r_2 {
    public final List<Fragment> fragments;

    public FragmentListPagerAdapter2(k_2 dialogManager, List<Fragment> fragments) {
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

/*
 * Pager adapter that serves fragments from a list that may be null. A null list counts as zero
 * pages, and getItem returns null for a null or empty list instead of indexing into it.
 */
package adapter;

import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class NullableFragmentPagerAdapter extends FragmentPagerAdapter {

    public List<Fragment> fragments;

    public NullableFragmentPagerAdapter(FragmentManager fm, List<Fragment> data) {
        super(fm);
        fragments = data;
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        if (fragments == null || fragments.size() == 0) {
            return null;
        }
        return fragments.get(position);
    }
}
